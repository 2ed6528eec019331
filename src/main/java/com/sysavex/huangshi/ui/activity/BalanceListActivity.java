/*
 * Shows the account balance and sends each tap on the screen's tiles to a related screen.
 * Injection fills the presenter, and initUiAndListener then attaches this activity to it. Every
 * onResume re-reads the stored petty-pay flag and asks the presenter for the balance. The
 * presenter answers through showBalance, which writes the formatted amount into a TextView found
 * through findCachedView. Each tile opens its target screen for a logged-in user and
 * QuickLoginActivity otherwise. The cv_wugan tile also needs the petty-pay flag to equal "1".
 */
package com.sysavex.huangshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.NormalActivity;
import com.sysavex.huangshi.bean.AccountBalanceResponse;
import com.sysavex.huangshi.di.component.ComponentHolder;
import app.module.ActivityModule;
import com.sysavex.huangshi.ui.presenter.BalancePresenter;
import com.sysavex.huangshi.ui.view.BalanceView;
import com.sysavex.huangshi.util.MoneyFormatter;
import com.sysavex.huangshi.util.PrefsUtil;

import java.util.HashMap;

import javax.inject.Inject;

public final class BalanceListActivity extends NormalActivity implements BalanceView{

    @Inject
    public BalancePresenter presenter;
    /**
     * Created lazily by findCachedView and maps a boxed view id to the view found for it.
     */
    private HashMap viewCache;

    /**
     * Called by the presenter with the balance data; the amount goes through MoneyFormatter and
     * gets the yuan sign in front of it.
     */
    @Override
    public void showBalance(AccountBalanceResponse.DataBean data) {
        TextView moneyText = (TextView) findCachedView(R.id.tv_money);
        moneyText.setText((CharSequence)("¥" + MoneyFormatter.format(data.getAcctBalance())));
    }

    /**
     * Copy of the "isPettyPayPass" user-info entry, refreshed on every onResume and read only by
     * the cv_wugan branch; it is null before the first resume, which fails the "1" check.
     */
    private String pettyPayPass;

    @Override
    public void setupActivityComponent() {
        // The presenter field stays null until this inject call runs, and initUiAndListener and
        // onDestroy both dereference it.
        ComponentHolder.builder().activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);

    }

    @Override
    public void initUiAndListener() {
        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is re-read on every resume so that the cv_wugan check sees a flag changed while
        // another screen, such as ResetPayPwdActivity, was on top.
        pettyPayPass = (String) PrefsUtil.getUserInfo(this).get("isPettyPayPass");
        // The balance is fetched again each time the screen returns to the foreground, so a top-up
        // made elsewhere shows up without a manual refresh.
        presenter.queryAccountBalance("-1", PrefsUtil.getUserId(this));

    }

    @Override
    protected void onDestroy() {
        presenter.detachView();

        super.onDestroy();
    }

    @OnClick({R.id.ll_yue, R.id.ll_yue_detials, R.id.cv_wugan, R.id.cv_vip,R.id.cv_youhuiquan})
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_vip:
                if (this.isLoggedIn()) {
                    this.startActivity(new Intent(this, CardNewActivity.class));
                } else {
                    this.startActivity(new Intent(this, QuickLoginActivity.class));
                }
                break;
            case R.id.cv_wugan:
                Context context = (Context)this;
                Boolean loggedIn = PrefsUtil.isLogin(context);
                if (loggedIn) {

                    // Only the exact string "1" opens AcctActivity. Null or any other value sends
                    // the user to set a payment password, and a toast asks them to do so.
                    if ("1".equals(pettyPayPass)){
                        this.startActivity(new Intent(context, AcctActivity.class));
                    }else {
                        Intent intent = new Intent(context, ResetPayPwdActivity.class);
                        intent.putExtra("setPwd",true);
                        startActivity(intent);
                        showToast("请先设置支付密码");
                    }

                } else {
                    this.startActivity(new Intent(context, QuickLoginActivity.class));
                }
                break;
            case R.id.cv_youhuiquan:
                if (this.isLoggedIn()) {
                    this.startActivity(new Intent(this, CertificateMyActivity.class));
                } else {
                    this.startActivity(new Intent(this, QuickLoginActivity.class));
                }

                break;
            case R.id.ll_yue:
                if (this.isLoggedIn()) {
                    this.startActivity(new Intent(this, BalanceChargeActivity.class));
                } else {
                    this.startActivity(new Intent(this, QuickLoginActivity.class));
                }
                break;
            // This is the last case, so it needs no break. Ids not listed in the switch do
            // nothing.
            case R.id.ll_yue_detials:
                if (this.isLoggedIn()) {
                    this.startActivity(new Intent(this, BalanceDetialsActivity.class));
                } else {
                    this.startActivity(new Intent(this, QuickLoginActivity.class));
                }
        }


    }

    /**
     * Returns the stored login flag; every tile except cv_wugan uses it, and cv_wugan calls
     * PrefsUtil.isLogin directly.
     */
    public final boolean isLoggedIn() {
        Boolean loggedIn = PrefsUtil.isLogin(this);
        return loggedIn;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_balance_list;
    }

    /**
     * Messages from the presenter are ignored on this screen.
     */
    @Override
    public void showMessage(String message) {
    }

    /**
     * The first lookup of an id calls findViewById and stores the result, and later lookups return
     * the stored view. A null result is stored as well, but get then returns null again, so that
     * id is searched again on the next call.
     */
    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }


}
