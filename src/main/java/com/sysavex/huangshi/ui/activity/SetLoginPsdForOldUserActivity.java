/*
 * Lets a user set a login password. On the submit click the two password fields are checked, and
 * the first one is passed to the injected CodePresenter's sendCode. The presenter's callbacks then
 * drive this screen: clearData and onFinish show and hide the progress dialog, and showMessage
 * shows an error as a toast. showEmpty records that the password is set, shows a toast and closes
 * the screen. The presenter is attached in initUiAndListener and detached in onDestroy, and views
 * are read through _$_findCachedViewById, which keeps each findViewById result in viewCache.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import app.presenter.CodePresenter;
import app.view.AccountActionView;

import butterknife.OnClick;

import app.module.ActivityModule;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;

import app.util.UserUtils;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.text.Regex;

public final class SetLoginPsdForOldUserActivity extends BaseActivity implements AccountActionView {

    @Inject
    public CodePresenter presenter;

    /**
     * Map from view id (boxed int) to the View found for it, created on first use. Only
     * _$_findCachedViewById fills it and _$_clearFindViewByIdCache empties it.
     */
    public HashMap viewCache;

    /**
     * The generated view binding routes both ids here. The first only closes the screen; the
     * second checks the input and submits it.
     */
    @OnClick({2131231831, 2131230858})
    public final void onClick(View view) {
        switch (view.getId()) {
            case 2131231831:
                finish();
                break;
            case 2131230858:
                // This captured text is the value that is checked for format below and sent to the
                // presenter. Checks run in this order: empty first field, empty second field,
                // fields not matching, then format. Each failure shows a toast and returns without
                // calling the presenter.
                final String pwd = ((EditText) _$_findCachedViewById(R.id.psd_old)).getText().toString();
                if (TextUtils.isEmpty(((EditText) _$_findCachedViewById(R.id.psd_old)).getText().toString())) {
                    showToast("请输入8~18位数字加字母密码");
                    return;
                }
                if (TextUtils.isEmpty(((EditText) _$_findCachedViewById(R.id.psd_old_again)).getText().toString())) {
                    showToast("请再次输入登录密码");
                    return;
                }
                String pwd1 = ((EditText) _$_findCachedViewById(R.id.psd_old)).getText().toString();
                String pwd2 = ((EditText) _$_findCachedViewById(R.id.psd_old_again)).getText().toString();
                if (!pwd1.equals(pwd2)) {
                    showToast("两次密码不一致");
                    return;
                }

                // Kotlin Regex.matches tests the whole string, so the last pattern allows only
                // ASCII letters and digits, while the two middle patterns need at least one letter
                // and one digit. Example: "abc12345" has 8 characters, a letter, a digit and
                // nothing else, so it passes. "abcdefgh" fails the digit check, and "abc 1234"
                // fails the last pattern.
                if (pwd.length() < 8 || pwd.length() > 18
                        || !new Regex(".*[a-zA-z].*").matches(pwd) || !new Regex(".*[0-9].*").matches(pwd) || !new Regex("[a-zA-Z0-9]+").matches(pwd)) {
                    showToast("请设置8～18位数字加字母密码");
                    return;
                }

                // Reached only after every check above has passed.
                presenter.sendCode(pwd);
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_set_login_psd_for_old_user;
    }


    @Override
    public void showEmpty() {
        // Records through UserUtils that the login password is set, then shows a toast and closes
        // the screen.
        UserUtils.markLoginPwdSet(this);
        showToast("设置成功");
        finish();
    }

    @Override
    public void showMessage(String error) {
        showToast(error);
    }

    @Override
    public void clearData() {
        showSpotDialog();
    }

    @Override
    public void onFinish() {
        dismissSpotDialog();
    }

    @Override
    public void initUiAndListener() {
        // Attached first so presenter callbacks reach this view; onDestroy detaches it.
        presenter.attachView(this);

        //  切换密码可见性
        ((CheckBox) _$_findCachedViewById(R.id.cb_show_psd)).setOnCheckedChangeListener((v, isChecked) -> {
            // Checked shows the first field's text with the visible-password variation, and
            // unchecked masks it again. Either way, the cursor is then placed at the end of the
            // current text.
            if (isChecked) {
                ((EditText) _$_findCachedViewById(R.id.psd_old)).setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                ((EditText) _$_findCachedViewById(R.id.psd_old)).setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            }
            ((EditText) _$_findCachedViewById(R.id.psd_old)).setSelection(((EditText) _$_findCachedViewById(R.id.psd_old)).getText().length());
        });
        ((CheckBox) _$_findCachedViewById(R.id.cb_show_psd2)).setOnCheckedChangeListener((v, isChecked) -> {
            // Same toggle as the one above, driven by the second checkbox and applied to the
            // confirmation field.
            if (isChecked) {//显示密码
                ((EditText) _$_findCachedViewById(R.id.psd_old_again)).setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                ((EditText) _$_findCachedViewById(R.id.psd_old_again)).setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            }
            ((EditText) _$_findCachedViewById(R.id.psd_old_again)).setSelection(((EditText) _$_findCachedViewById(R.id.psd_old_again)).getText().length());
        });
    }

    @Override
    public void setupActivityComponent() {
        // Builds the injector from the application component and an ActivityModule for this
        // activity, then injects the presenter field, which stays null until this runs.
        ActivityInjectorImpl.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .injectSetLoginPsdForOldUserActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Empties the cache so later lookups call findViewById again. Does nothing if no lookup has
     * run yet.
     */
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns the cached view for the id, calling findViewById on first use and storing the
     * result. A null result is stored too, so get returns null again and the lookup repeats on the
     * next call.
     */
    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
