/*
 * Backs the main tab screen: it builds the three tab fragments, restyles tab labels and icons on
 * selection, fetches free parking, activity and coupon data, and registers a JPush alias. Network
 * calls go through ApiClient, are observed on the main thread and reach the HomeView only if one
 * is still attached; most error paths are ignored. Alias setup loops between aliasHandler and
 * aliasCallback: generateAlias stores a fresh requestId and posts message 1001, the handler calls
 * JPushInterface.setAlias, and the callback either sends requestId to the server through bindAlias
 * or schedules another attempt.
 */
package app.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.ActivityListByJumpType;
import com.sysavex.huangshi.bean.FreeParkingSpace;
import com.sysavex.huangshi.bean.FrgMyInfoNewEvent;
import com.sysavex.huangshi.bean.NearByMapFragmentNewEvent;
import com.sysavex.huangshi.bean.NormalResponse;
import com.sysavex.huangshi.bean.ShowDialogCallBack;
import com.sysavex.huangshi.bean.UserPersoGetCouponAndOpenBean;
import com.sysavex.huangshi.ui.fragment.FrgMyInfoIndex;
import com.sysavex.huangshi.ui.fragment.FrgNearByIndex;
import com.sysavex.huangshi.ui.fragment.FrgServiceIndex;

import api.ApiClient;

import app.base.BaseView;

import app.view.HomeView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.log.AppLog;

import org.greenrobot.eventbus.EventBus;

import app.util.UserUtils;

public class MainTabPresenter {

    /**
     * Filled by initFragments in tab order; selectTab indexes into it, so it must be filled first.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public HomeView view;
    public Context context;
    public ApiClient api;
    /**
     * Written by generateAlias and read later by bindAlias when the alias callback succeeds, so a
     * newer generateAlias call changes the id that gets bound.
     */
    public String requestId = "";

    /**
     * Runs when JPush reports the alias result: code 0 binds the alias, 6002 retries, and any
     * other code only builds a log text.
     */
    public final TagAliasCallback aliasCallback = (code, alias, tags) -> {
        String log = "";
        try {
            switch (code) {
                case 0:
                    log = "Set tag and alias success";
                    new StringBuilder().append("result alias: ").append(alias);
                    try {
                        // Exceptions from starting the bind request are caught here so they cannot
                        // escape the callback.
                        bindAlias();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 6002:
                    log = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    // Retries by posting the same alias back as message 1001 after 1000 * 2 = 2000
                    // ms; each further timeout schedules another retry.
                    this.aliasHandler.sendMessageDelayed(this.aliasHandler.obtainMessage(1001, alias), 1000 * 2);
                    break;
                default:
                    log = "Failed with errorCode = " + code;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        new StringBuilder().append("log: ").append(log);
    };

    //设置 JPush 别名，超时后会重新发送此消息重试
    public final Handler aliasHandler = new Handler() {
        // The handler is created with the no-argument constructor, so it binds to the Looper of
        // the thread that builds the presenter, and that thread must have one.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1001 is acted on, and msg.obj must then be the alias String.
            switch (msg.what) {
                case 1001:
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAlias(context,
                            (String) msg.obj,
                            aliasCallback
                    );
                    break;
                default:
            }
        }
    };

    /**
     * Drawable ids for the three tabs; they stay zero until initIcons assigns them, and selectTab
     * passes them to showBanner.
     */
    public int findIconNormal, findIconPressed, nearIconNormal, nearIconPressed, myIconNormal, myIconPressed;

    public MainTabPresenter(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void initFragments(ShowDialogCallBack mCallback) {
        fragments.add(FrgNearByIndex.Companion.newInstance(mCallback));
        fragments.add(FrgServiceIndex.Companion.newInstance());
        fragments.add(FrgMyInfoIndex.Companion.newInstance());

        view.showFragments(fragments);
    }

    public void queryFreeSpace(String cityCode, String areaCode, String bizType, String longitude, String latitude) {
        view.showLoading();

        String token = UserUtils.getToken(context);
        api.queryFreeParkingSpace(context, token, cityCode, areaCode, bizType, longitude, latitude)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::handleFreeSpace, this::handleFreeSpaceError);
    }

    private void handleFreeSpace(FreeParkingSpace space) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        AppLog.log(new Gson().toJson(space));
        if ("0".equals(space.getCode()))
            view.locationMessage(space.getData());
        else
            view.showNotice(space.getMessage());
    }

    private void handleFreeSpaceError(Throwable e) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
    }

    public void selectTab(int index, boolean needCheckAuth) {
        // The fragment is resumed by hand only while it is attached to an activity; an index
        // outside the list throws before this check.
        if (null != fragments.get(index) && null != fragments.get(index).getActivity()) {
            fragments.get(index).onResume();
        }
        // 进行重新设置 textView 的文字及颜色操作

        switch (index) {
            // Index 0 puts the pressed colour and icon in the first slot, 1 and 2 move them to the
            // second and third, and any other index changes nothing.
            case 0:
                view.showNumbers(ContextCompat.getColor(context, R.color.text_index_press),
                        ContextCompat.getColor(context, R.color.text_index_no_press),
                        ContextCompat.getColor(context, R.color.text_index_no_press));
                view.showBanner(findIconPressed, nearIconNormal, myIconNormal);
                break;
            case 1:
                view.showNumbers(ContextCompat.getColor(context, R.color.text_index_no_press),
                        ContextCompat.getColor(context, R.color.text_index_press),
                        ContextCompat.getColor(context, R.color.text_index_no_press));
                view.showBanner(findIconNormal, nearIconPressed, myIconNormal);
                break;
            case 2:
                view.showNumbers(ContextCompat.getColor(context, R.color.text_index_no_press),
                        ContextCompat.getColor(context, R.color.text_index_no_press),
                        ContextCompat.getColor(context, R.color.text_index_press));
                view.showBanner(findIconNormal, nearIconNormal, myIconPressed);
                break;
            default:
        }
    }

    public void initIcons() {
        findIconNormal = R.mipmap.find_index_normal;
        findIconPressed = R.mipmap.find_index_pressed;

        nearIconNormal = R.mipmap.near_index_normal;
        nearIconPressed = R.mipmap.near_index_pressed;

        myIconNormal = R.mipmap.my_index_normal;
        myIconPressed = R.mipmap.my_index_pressed;
    }

    /**
     * Requests activities with jump type "8"; only a "0" code with a non-empty list reaches the
     * view, and errors are ignored.
     */
    public void loadJumpTypes() {
        String token = UserUtils.getToken(context);
        api.queryActivityByJumpType(context, token, "8")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleJumpTypeList, MainTabPresenter::ignoreJumpTypeError);
    }

    public static void ignoreJumpTypeError(Throwable e) throws Throwable {

    }

    private void handleJumpTypeList(ActivityListByJumpType type) throws Throwable {
        if (view == null) {
            return;
        }
        if ("0".equalsIgnoreCase(type.getCode())) {
            showActivities(type.getData());
        }
    }

    public final void showActivities(ArrayList<ActivityListByJumpType.DataBean> data) {
        // Null or empty lists are skipped, so the view is never asked to show an empty list.
        if (data != null && data.size() > 0) {
            view.showActivities(data);
        }
    }

    public void openNearbyMap() {
        EventBus.getDefault().post(new NearByMapFragmentNewEvent());
    }

    public void openMyInfo() {
        EventBus.getDefault().post(new FrgMyInfoNewEvent());
    }

    public void loadCouponDetail(String couponId) {
        String token = UserUtils.getToken(context);
        api.queryUserCouponAndOpen(context, token, couponId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleCouponResult, MainTabPresenter::ignoreCouponError);
    }

    public static void ignoreCouponError(Throwable e) throws Throwable {

    }

    private void handleCouponResult(UserPersoGetCouponAndOpenBean bean) throws Throwable {
        if (view == null) {
            return;
        }
        if ("0".equalsIgnoreCase(bean.getCode())) {
            view.showCouponOpen(bean.getData());
        }
    }

    public void loadUserCoupons() {
        String token = UserUtils.getToken(context);
        api.logout(context, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MainTabPresenter::ignoreUserResponse, MainTabPresenter::ignoreUserError);
    }

    public static void ignoreUserError(Throwable e) throws Throwable {

    }

    public static void ignoreUserResponse(NormalResponse response) throws Throwable {

    }

    /**
     * Dashes are removed, so the 36-character UUID string becomes 32 hex characters; requestId is
     * set before the message is posted so bindAlias later sends this same value.
     */
    public void generateAlias() {
        requestId = UUID.randomUUID().toString();
        requestId = requestId.replaceAll("-", "");

        aliasHandler.sendMessage(aliasHandler.obtainMessage(1001, requestId));

        loadUserCoupons();
    }

    /**
     * Sends requestId to the server with the user's token; both the response and any error are
     * discarded.
     */
    public final void bindAlias() {
        String token = UserUtils.getToken(context);
        api.setPushAlias(context, token, requestId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MainTabPresenter::ignoreBindResponse, MainTabPresenter::ignoreBindError);
    }

    public static void ignoreBindError(Throwable e) throws Throwable {

    }

    public static void ignoreBindResponse(NormalResponse response) throws Throwable {

    }

    public void attachView(BaseView view) {
        this.view = (HomeView) view;
    }

    /**
     * Only nulls the view; requests are not cancelled, which is why each response handler checks
     * for a null view.
     */
    public void detachView() {
        this.view = null;
    }
}
