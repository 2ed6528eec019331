/*
 * Drives the personal center screen and switches it between a signed-in view and a logged-out
 * placeholder. initViews injects the two presenters, initListeners attaches this fragment to them
 * and registers it on the EventBus, and onDestroy undoes both. Presenter results come back through
 * the view callbacks here, which fill the header, the score and the dialogs. Views are looked up
 * by id through findCachedView, whose cache is cleared when the view is destroyed. onResume
 * reloads user info and refreshes the pay-password flag that the pay entry of onClick checks
 * later.
 */
package com.sysavex.huangshi.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.CustPersonBaseInfo;
import com.sysavex.huangshi.bean.FrgMyInfoNewEvent;
import com.sysavex.huangshi.bean.QuerySignInfoResponse;
import com.sysavex.huangshi.bean.UserInfoNowResponse;
import com.sysavex.huangshi.ui.activity.AboutUsActivity;
import com.sysavex.huangshi.ui.activity.AcctActivity;
import com.sysavex.huangshi.ui.activity.CardMineActivity;
import com.sysavex.huangshi.ui.activity.CertificateInfoListInfoActivity;
import com.sysavex.huangshi.ui.activity.CertificateMyActivity;
import com.sysavex.huangshi.ui.activity.IntegralDetialsActivity;
import com.sysavex.huangshi.ui.activity.LoginActivity;
import com.sysavex.huangshi.ui.activity.MessageActivity;
import com.sysavex.huangshi.ui.activity.PwdActivity;
import com.sysavex.huangshi.ui.activity.ResetPayPwdActivity;
import com.sysavex.huangshi.ui.activity.ShareActivity;
import com.sysavex.huangshi.ui.activity.SuggestActivity;
import com.sysavex.huangshi.ui.activity.UserInfoActivity;
import com.sysavex.huangshi.ui.dialog.DialogActivityForBindCar;
import com.sysavex.huangshi.ui.dialog.DialogMyInfoSign;
import com.sysavex.huangshi.ui.dialog.DialogMyInfoSignError;
import com.sysavex.huangshi.ui.view.CircleImageView;

import app.view.PersonInfoView;
import app.view.UserInfoView;

import app.presenter.UserInfoPresenter;
import app.presenter.SignaturePresenter;

import util.CacheManager;
import util.SharedPreferencesUtil;

import app.component.ActivityInjectorImpl;

import app.module.ActivityModule;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.BaseFragment;

/**
 * 个人中心首页
 */
public final class FrgMyInfoIndex extends BaseFragment implements PersonInfoView,UserInfoView {
  /**
   * Static holder for newInstance, reached as FrgMyInfoIndex.Companion.
   */
  public static final Companion Companion = new Companion();

  /**
   * Created on first use in showSignInfo and reused for later sign-ins, so its click and dismiss
   * listeners are attached only once.
   */
  public DialogMyInfoSign signDialog;

  public SignaturePresenter indexPresenter;
  public UserInfoPresenter myInfoPresenter;
  /**
   * Refreshed from the stored user map in each onResume and checked by the pay entry in onClick.
   */
  public String pettyPayPassFlag;

  /**
   * Maps view ids to views found under getView(). findCachedView fills it lazily, and
   * onDestroyView empties it.
   */
  public HashMap viewCache;

  @Override
  public int getLayoutId() {
    return R.layout.frg_myinfo_new;
  }

  @Override
  public void initViews() {
    // This fills indexPresenter and myInfoPresenter. It must run before initListeners, which calls
    // attachView on both and would fail on null fields.
    ActivityInjectorImpl.builder()
            .activityModule(new ActivityModule((AppCompatActivity) getActivity()))
            .appComponent(getAppComponent())
            .build()
            .injectMyInfoIndex(this);
  }

  @Override
  public void initListeners(View view) {
    indexPresenter.attachView(this);
    myInfoPresenter.attachView(this);
    // This is balanced by unregister in onDestroy. EventBus throws if the same subscriber
    // registers twice, so this must run once per fragment instance.
    EventBus.getDefault().register(this);
  }

  @Override
  public void showBaseInfo(CustPersonBaseInfo.DataEntity personInfo) {

    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.icon_header_default_myinfo);
    // The placeholder avatar shows while the header picture loads.
    Glide.with(requireActivity()).asBitmap().load(personInfo.getHeadPicUrl()).apply(options)
            .into((CircleImageView)findCachedView(R.id.img_header));
    TextView tv_n_l = (TextView)findCachedView(R.id.tv_name);
    // The name line gets a fixed prompt text, while the phone line shows the nickname.
    tv_n_l.setText("查看个人信息");

    TextView phone = (TextView)findCachedView(R.id.tv_phone);
    phone.setText(personInfo.getCustNickname());

    TextView logout = (TextView)findCachedView(R.id.img_logout);
    logout.setVisibility(View.VISIBLE);


  }

  @Override
  public void showError(String data) {
    // The error text is passed unchanged as the argument of querySign.
    indexPresenter.querySign(data);
  }


  public void onLoginExpired() {
    showToast("登录过期，请重新登录!");
    startActivity(new Intent(getActivity(), LoginActivity.class));

  }

  @Override
  public void showPersonInfo(CustPersonBaseInfo.DataEntity data) {
    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
    intent.putExtra("data", data);
    startActivity(intent);
  }

  @Override
  public void showSignInfo(QuerySignInfoResponse.DataBean data, String isSign) {
    // allowSign 0 shows the refusal dialog and 1 shows the sign-in dialog; any other value shows
    // nothing.
    if (data.getAllowSign() == 0) {
      (new DialogMyInfoSignError(requireActivity(), data)).show();
    } else if (1 == data.getAllowSign()) {
      if (this.signDialog == null) {
        this.signDialog = new DialogMyInfoSign(requireActivity(), new DialogMyInfoSign.OnSignClickListener() {
          @Override
          public final void onSignClick() {
            SignaturePresenter presenter = FrgMyInfoIndex.this.indexPresenter;
            // the sign-in is always submitted with these fixed coordinates
            presenter.saveSign("30.21944", "115.09066");
          }
        });
        DialogMyInfoSign dialogSign = this.signDialog;
        dialogSign.setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public final void onDismiss(DialogInterface dia) {
            // Closing the sign-in dialog reloads user info, whatever happened inside it.
            UserInfoPresenter presenter = FrgMyInfoIndex.this.myInfoPresenter;
            presenter.loadUserInfo();
          }
        });
      }

      // The dialog is shown first, then showSignInfo fills it with the latest data and sign state.
      Dialog dialog = this.signDialog;
      dialog.show();
      DialogMyInfoSign dialogSign = this.signDialog;
      dialogSign.showSignInfo(data, isSign);
    }

  }

  public final boolean isLoggedIn() {
    Boolean loginFlag = SharedPreferencesUtil.getLoginFlag(requireActivity());
    return loginFlag;
  }

  public final void showLoggedOutState() {
    // The default avatar is loaded as image, placeholder and error image, so the header drops the
    // previous user's picture.
    Glide.with(requireActivity()).asBitmap().load(R.mipmap.icon_header_default_myinfo).apply((new RequestOptions())
            .centerCrop().placeholder(R.mipmap.icon_header_default_myinfo)
            .error(R.mipmap.icon_header_default_myinfo))
            .into((CircleImageView)findCachedView(R.id.img_header));
    TextView phone = (TextView)findCachedView(R.id.tv_phone);
    phone.setText("请登录");

    TextView nickName = (TextView)findCachedView(R.id.tv_name);
    nickName.setText("");

    TextView score = (TextView)findCachedView(R.id.tv_jifen);
    score.setText("- -");

    TextView detailTv = (TextView)findCachedView(R.id.tv_content);
    detailTv.setText("");

    // tv_content is looked up twice, but findCachedView returns the same cached view both times,
    // so its text is cleared and then the view is hidden.
    TextView detailTv2 = (TextView)findCachedView(R.id.tv_content);
    detailTv2.setVisibility(View.GONE);

    TextView logout = (TextView)findCachedView(R.id.img_logout);
    logout.setVisibility(View.GONE);

    ImageView messageRed = (ImageView)findCachedView(R.id.img_message);
    messageRed.setVisibility(View.GONE);
  }

  /**
   * 显示用户信息
   */
  @Override
  public void showUserInfo(UserInfoNowResponse.DataBean data) {
    // Each user-info result also requests the person info when the presenter is present.
    if (indexPresenter!=null) {
      indexPresenter.loadPersonInfo();

    }
    TextView score = (TextView)findCachedView(R.id.tv_jifen);
    score.setText(data.getTotalScore());

    // The bind-car dialog is considered only when isPresent is 0. The preference defaults to true,
    // so if nothing is stored, a logged-in user sees the dialog on every such result.
    if(data.getIsPresent()==0) {

      SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(requireContext());
      Boolean key_index_activity = sharedPreferencesUtil.getBoolean("KEY_INDEX_ACTIVITY_0.0.1", true);

      if (key_index_activity && isLoggedIn()) {

        DialogActivityForBindCar dialogActivityForBindCar = new DialogActivityForBindCar(requireContext(), R.style.MyDialog);
        dialogActivityForBindCar.show();

      }

    }
  }

  @Override
  public void onRefresh() {
    // Refresh re-queries the sign state, passing "1".
    this.indexPresenter.querySign("1");
  }

  @Override
  public void showMessage(String msg) {
    this.showToast(msg);
  }

  @Override
  public void showLoading() {
    this.showLoading2();
  }

  @Override
  public void hideLoading() {
    this.dismissLoading();
  }

  @Override
  public void onFinish() {
    // Finishing a request only hides the loading indicator.
    this.hideLoading();
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Detaching here, paired with attachView in initListeners, stops presenter callbacks once the
    // fragment is destroyed.
    this.indexPresenter.detachView();
    this.myInfoPresenter.detachView();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onClear() {

  }

  /**
   * @param event FrgMyInfoNewEvent
   * @return void
   * @des 给消息中心显示红点
   */
  @Subscribe(
          threadMode = ThreadMode.MAIN
  )
  public final void onEventMainThread(FrgMyInfoNewEvent event) {
    showMessageBadge();
  }

  public final void showMessageBadge() {

    // findCachedView returns null once the view is gone. An event arriving then throws on
    // setVisibility, the exception is swallowed here, and no badge appears.
    try {
      ImageView messageRed = (ImageView)findCachedView(R.id.img_message);
      messageRed.setVisibility(View.VISIBLE);

    } catch (Exception ignored) {
    }

  }


  @Override
  public void onReset() {
    // The null check lets onReset run even before injection has filled myInfoPresenter.
    if (myInfoPresenter != null) {
      myInfoPresenter.dismissLoading();
    }
    showLoggedOutState();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Any failure, such as a missing user map, is swallowed, and the screen keeps its current
    // content.
    try {

      if (getActivity() != null) {

        Map<String, String> maps = SharedPreferencesUtil.getUserMap(getActivity());
        String payMark = maps.get("openAcctType");
        pettyPayPassFlag = maps.get("isPettyPayPass");

        // User info is reloaded on every resume, after pettyPayPassFlag has been refreshed.
        myInfoPresenter.loadUserInfo();

      }
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onLoggedOut() {

    showLoggedOutState();
  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }

  /**
   * Returns null when the fragment has no view. Otherwise it searches the view tree for an id once
   * per view lifetime. Example: the first call for R.id.tv_jifen walks the tree and caches the
   * TextView, and later calls return that cached view until clearCache runs.
   */
  public View findCachedView(int id) {

    if (viewCache == null) {
      viewCache = new HashMap();
    }

    View view;
    if ((view = (View)viewCache.get(id)) == null) {
      View root;
      if ((root = this.getView()) == null) {
        return null;
      }

      view = root.findViewById(id);
      // A null result is stored too, but since get then returns null, the id is searched again on
      // the next call.
      viewCache.put(id, view);
    }

    return view;
  }

  @Override
  public void clearCache() {

    if (viewCache != null)
      viewCache.clear();

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing here stops the cache from handing out views of the destroyed layout once a new view
    // is created.
    clearCache();
  }

  public static final class Companion {
    public final FrgMyInfoIndex newInstance() {
      return new FrgMyInfoIndex();
    }

    public Companion() {
    }
  }

  /**
   * Every entry except about-us, clear-cache and logout checks the login flag first and opens
   * LoginActivity when it is false.
   */
  @OnClick({R.id.ll_ticket_change, R.id.ll_jifen, R.id.tv_sign, R.id.ll_jifen_detial, R.id.ll_pay,
          R.id.ll_vip_card, R.id.ll_ticket, R.id.img_logout, R.id.ll_my_info, R.id.ll_share, R.id.ll_suggest,
          R.id.llmessage, R.id.ll_password, R.id.ll_clear, R.id.ll_aboutus})
  public void onClick(View view) {

    switch(view.getId()) {
      case R.id.ll_aboutus:
        startActivity(new Intent(getActivity(), AboutUsActivity.class));
        break;
      case R.id.ll_clear:



        new AlertDialog.Builder(requireActivity())
                .setTitle("提示")
                .setMessage("是否清除缓存?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                  @Override
                  public final void onClick(DialogInterface dialog, int which) {
                    // The toast is posted 300 ms after clearAll returns, on the thread that
                    // handled the dialog click.
                    CacheManager.getInstance().clearAll(getActivity());
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                      @Override
                      public void run() {
                        showToast("缓存已清除");

                      }

                    }, 300L);
                  }

                })
                .setNegativeButton("取消", ClearCacheCancelListener.INSTANCE)
                .create()
                .show();

        break;

        //退出登录
      case R.id.img_logout: {
        AlertDialog.Builder builder2 = (new AlertDialog.Builder(this.requireActivity()))
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("退出登录");
        builder2.setMessage("确定要退出登录吗?");
        builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {


          @Override
          public final void onClick(DialogInterface dialog, int which) {
            // submitData is run through runOnUiThread on the host activity after the user
            // confirms.
            FrgMyInfoIndex.this.requireActivity().runOnUiThread(
                    new Runnable() {
                      @Override
                      public final void run() {
                        UserInfoPresenter presenter = FrgMyInfoIndex.this.myInfoPresenter;
                        presenter.submitData();
                      }
                    });
          }
        });
        builder2.setNegativeButton("取消", FrgMyInfoIndex.LogoutCancelListener.INSTANCE);
        builder2.show();
        break;
      }
      case R.id.ll_my_info:{

        if(isLoggedIn()){
          indexPresenter.checkPersonInfo();

        }else {
          startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        break;
      }
      case R.id.tv_sign:{

        if(isLoggedIn()){
          indexPresenter.loadSignInfo();

        }else {
          startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        break;
      }

      case R.id.ll_jifen_detial:
      case R.id.ll_jifen:
        if(isLoggedIn()) {
          startActivity(new Intent(getActivity(), IntegralDetialsActivity.class));

        } else {
          startActivity(new Intent(getActivity(), LoginActivity.class));
        }

        break;

      case R.id.ll_ticket:{

        if(isLoggedIn()) {

          startActivity(new Intent(getActivity(), CertificateMyActivity.class));

        } else {
          startActivity(new Intent(getActivity(), LoginActivity.class));
        }

        break;
      }

      case R.id.llmessage://消息中心
        if(isLoggedIn()) {
          // Opening the message center hides the red dot that showMessageBadge set.
          ImageView messageRed = (ImageView)findCachedView(R.id.img_message);
          messageRed.setVisibility(View.GONE);
          startActivity(new Intent(getActivity(), MessageActivity.class));
        } else {
          startActivity(new Intent(getActivity(), LoginActivity.class));
        }

        break;

      case R.id.ll_vip_card:
        if(isLoggedIn()) {
          startActivity(new Intent(getActivity(), CardMineActivity.class));

        } else {
          startActivity(new Intent(getActivity(), LoginActivity.class));
        }

        break;

      case R.id.ll_ticket_change:
        if(isLoggedIn()) {
          startActivity(new Intent(getActivity(), CertificateInfoListInfoActivity.class));

        } else {
          startActivity(new Intent(getActivity(), LoginActivity.class));
        }

        break;
      case R.id.ll_pay:
        if (isLoggedIn()) {


          // Only the stored value "1" counts as having a pay password. Any other value, including
          // null, opens the reset screen with setPwd true and shows a toast asking for a password
          // first.
          if ("1".equals(pettyPayPassFlag)) {

            Intent intent = new Intent(getActivity(), AcctActivity.class);
            startActivity(intent);

          } else {

            Intent intent = new Intent(getActivity(), ResetPayPwdActivity.class);
            intent.putExtra("setPwd", true);
            startActivity(intent);
            showToast("请先设置支付密码");

          }

        } else {
          startActivity(new Intent(getActivity(), LoginActivity.class));

        }

        break;

      case R.id.ll_share:

        if(isLoggedIn()) {
          startActivity(new Intent(getActivity(), ShareActivity.class));

        } else {

          startActivity(new Intent(getActivity(), LoginActivity.class));

        }

        break;

      case R.id.ll_suggest://意见反馈
        if(isLoggedIn()) {
          startActivity(new Intent(getActivity(), SuggestActivity.class));

        } else {
          startActivity(new Intent(getActivity(), LoginActivity.class));
        }

        break;

      case R.id.ll_password:
        if (SharedPreferencesUtil.getLoginFlag(getActivity())) {

          startActivity(new Intent(getActivity(), PwdActivity.class));

        } else {

          startActivity(new Intent(getActivity(), LoginActivity.class));

        }
        break;

    }


  }

  /**
   * A no-op cancel handler shared as a singleton. The dialog still closes on the tap, because
   * AlertDialog dismisses itself after any button click.
   */
  public static final class LogoutCancelListener implements DialogInterface.OnClickListener {
    public static final LogoutCancelListener INSTANCE = new LogoutCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
  }

  /**
   * The same no-op singleton, used for the cancel button of the clear-cache dialog.
   */
  public static final class ClearCacheCancelListener implements DialogInterface.OnClickListener {
    public static final ClearCacheCancelListener INSTANCE = new ClearCacheCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
  }


}
