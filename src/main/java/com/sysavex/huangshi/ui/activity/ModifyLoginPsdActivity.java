/*
 * Lets the user change the login password. Two checkboxes switch the input type of the
 * old-password field and of the two new-password fields. The OK button runs a chain of local
 * checks and then hands the old and new passwords to the injected RequestPresenter. The presenter
 * is attached in initUiAndListener and detached in onDestroy, and the ReloadView callbacks put its
 * results on screen: an error toast, a success toast that closes the screen, and a spot dialog
 * that is shown and dismissed. The forgot link opens RegisterActivity in reset mode, and this
 * screen closes once that activity returns RESULT_OK.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.RequestPresenter;
import app.view.ReloadView;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class ModifyLoginPsdActivity extends BaseActivity implements ReloadView {
    @Inject
    public RequestPresenter presenter;
    // views already looked up, keyed by id
    public HashMap findViewCache;

    @Override
    public void initUiAndListener() {
        RequestPresenter requestPresenter = this.presenter;
        Intrinsics.checkNotNull(requestPresenter);
        // Attached before any request can be submitted; onDestroy detaches it again.
        requestPresenter.attachView(this);
        ((CheckBox) _$_findCachedViewById(R.id.cb_show_psd)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Checked and unchecked each give psd_old one of two fixed input types, so the
            // checkbox state alone decides how the old password field behaves.
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    EditText editText = (EditText) ModifyLoginPsdActivity.this._$_findCachedViewById(R.id.psd_old);
                    Intrinsics.checkNotNullExpressionValue(editText, "psd_old");
                    editText.setInputType(144);
                } else {
                    EditText editText2 = (EditText) ModifyLoginPsdActivity.this._$_findCachedViewById(R.id.psd_old);
                    Intrinsics.checkNotNullExpressionValue(editText2, "psd_old");
                    editText2.setInputType(129);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // current text; with an empty field that is position 0.
                EditText editText3 = (EditText) ModifyLoginPsdActivity.this._$_findCachedViewById(R.id.psd_old);
                EditText editText4 = (EditText) ModifyLoginPsdActivity.this._$_findCachedViewById(R.id.psd_old);
                Intrinsics.checkNotNullExpressionValue(editText4, "psd_old");
                editText3.setSelection(editText4.getText().length());
            }
        });
        ((CheckBox) _$_findCachedViewById(R.id.cb_show_psd2)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // One checkbox drives both new-password fields together, so the two always share the
            // same input type.
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    EditText editText = (EditText) ModifyLoginPsdActivity.this._$_findCachedViewById(R.id.psd_new);
                    Intrinsics.checkNotNullExpressionValue(editText, "psd_new");
                    editText.setInputType(144);
                    EditText editText2 = (EditText) ModifyLoginPsdActivity.this._$_findCachedViewById(R.id.psd_new_again);
                    Intrinsics.checkNotNullExpressionValue(editText2, "psd_new_again");
                    editText2.setInputType(144);
                } else {
                    EditText editText3 = (EditText) ModifyLoginPsdActivity.this._$_findCachedViewById(R.id.psd_new);
                    Intrinsics.checkNotNullExpressionValue(editText3, "psd_new");
                    editText3.setInputType(129);
                    EditText editText4 = (EditText) ModifyLoginPsdActivity.this._$_findCachedViewById(R.id.psd_new_again);
                    Intrinsics.checkNotNullExpressionValue(editText4, "psd_new_again");
                    editText4.setInputType(129);
                }
                // Same cursor reset as above, once for each of the two fields.
                EditText editText5 = (EditText) ModifyLoginPsdActivity.this._$_findCachedViewById(R.id.psd_new);
                EditText editText6 = (EditText) ModifyLoginPsdActivity.this._$_findCachedViewById(R.id.psd_new);
                Intrinsics.checkNotNullExpressionValue(editText6, "psd_new");
                editText5.setSelection(editText6.getText().length());
                EditText editText7 = (EditText) ModifyLoginPsdActivity.this._$_findCachedViewById(R.id.psd_new_again);
                EditText editText8 = (EditText) ModifyLoginPsdActivity.this._$_findCachedViewById(R.id.psd_new_again);
                Intrinsics.checkNotNullExpressionValue(editText8, "psd_new_again");
                editText7.setSelection(editText8.getText().length());
            }
        });
    }

    @Override
    public void setupActivityComponent() {
        // Builds the injector from the application component and an ActivityModule for this
        // activity, then injects presenter; until this runs, presenter stays null.
        ActivityInjectorImpl.builder().appComponent(getApplicationComponent()).activityModule(new ActivityModule(this)).build().injectModifyLoginPsdActivity(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_modify_login_psd;
    }

    @OnClick({R.id.back, R.id.tv_forget, R.id.ok_button})
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        switch (view.getId()) {
            case R.id.ok_button: {
                EditText editText = (EditText) this._$_findCachedViewById(R.id.psd_new);
                Intrinsics.checkNotNull(editText);
                // Read up front and used only by the format check at the end; the checks in
                // between read the fields again.
                String newPassword = editText.getText().toString();
                EditText editText2 = (EditText) this._$_findCachedViewById(R.id.psd_old);
                Intrinsics.checkNotNull(editText2);
                // The checks run in a fixed order and stop at the first failure, each with its own
                // toast: empty old, empty new, empty confirmation, confirmation mismatch, new
                // equal to old, then format.
                if (TextUtils.isEmpty(editText2.getText().toString())) {
                    this.showToast("请输入原密码");
                    return;
                }
                EditText editText3 = (EditText) this._$_findCachedViewById(R.id.psd_new);
                Intrinsics.checkNotNull(editText3);
                if (TextUtils.isEmpty(editText3.getText().toString())) {
                    this.showToast("请输入账号新登录密码");
                    return;
                }
                EditText editText4 = (EditText) this._$_findCachedViewById(R.id.psd_new_again);
                Intrinsics.checkNotNull(editText4);
                if (TextUtils.isEmpty(editText4.getText().toString())) {
                    this.showToast("请再次输入账号新登录密码");
                    return;
                }
                EditText editText5 = (EditText) this._$_findCachedViewById(R.id.psd_new);
                Intrinsics.checkNotNull(editText5);
                String newPasswordCheck = editText5.getText().toString();
                EditText editText6 = (EditText) this._$_findCachedViewById(R.id.psd_new_again);
                Intrinsics.checkNotNull(editText6);
                // Exact string comparison, so letter case and trailing spaces both count.
                if (!newPasswordCheck.equals(editText6.getText().toString())) {
                    this.showToast("两次新密码不一致");
                    return;
                }
                EditText editText7 = (EditText) this._$_findCachedViewById(R.id.psd_new);
                Intrinsics.checkNotNull(editText7);
                String newPasswordCompare = editText7.getText().toString();
                EditText editText8 = (EditText) this._$_findCachedViewById(R.id.psd_old);
                Intrinsics.checkNotNull(editText8);
                // A new password identical to the old one is rejected before the format check is
                // reached.
                if (newPasswordCompare.equals(editText8.getText().toString())) {
                    this.showToast("新密码和原来密码一致，请修改");
                } else {
                    // Requires 8 to 18 characters, at least one letter, at least one digit, and
                    // only ASCII letters and digits. For example, abc12345 passes, abcdefgh fails
                    // the digit check and abc_1234 fails the last pattern. Regex.matches tests the
                    // whole string, hence the .* around the single-class patterns.
                    if (newPassword.length() < 8 || newPassword.length() > 18 || !new Regex(".*[a-zA-z].*").matches(newPassword) || !new Regex(".*[0-9].*").matches(newPassword) || !new Regex("[a-zA-Z0-9]+").matches(newPassword)) {
                        this.showToast("请设置8～18位数字加字母密码");
                        return;
                    }
                    RequestPresenter requestPresenter = this.presenter;
                    Intrinsics.checkNotNull(requestPresenter);
                    EditText editText9 = (EditText) this._$_findCachedViewById(R.id.psd_old);
                    Intrinsics.checkNotNull(editText9);
                    String oldPassword = editText9.getText().toString();
                    EditText editText10 = (EditText) this._$_findCachedViewById(R.id.psd_new);
                    Intrinsics.checkNotNull(editText10);
                    // Reached only when every check has passed; the old password goes first and
                    // the new one second.
                    requestPresenter.submitRequest(oldPassword, editText10.getText().toString());
                }
                return;
            }
            case R.id.tv_forget: {
                // Opens RegisterActivity with isRest set to true, under the request code that
                // onActivityResult waits for.
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("isRest", true);
                this.startActivityForResult(intent, 291);
                return;
            }
            case R.id.back: {
                this.finish();
                return;
            }
        }
    }

    @Override
    public void showMessage(String error) {
        // Shows the error text as a toast and leaves the screen open.
        Intrinsics.checkNotNullParameter(error, "error");
        this.showToast(error);
    }

    @Override
    public void showEmpty() {
        // Treated as success: the screen shows a toast and closes.
        this.showToast("修改成功");
        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result or request code leaves this screen open.
        if (requestCode == 291 && resultCode == RESULT_OK) {
            this.finish();
        }
    }

    @Override
    public void clearData() {
        // Shows the blocking spot dialog; onFinish is its counterpart that dismisses it.
        this.showSpotDialog();
    }

    @Override
    public void onFinish() {
        this.dismissSpotDialog();
    }

    @Override
    public void onDestroy() {
        // Detaching lets the presenter drop this activity as its view once the screen is
        // destroyed.
        super.onDestroy();
        RequestPresenter requestPresenter = this.presenter;
        Intrinsics.checkNotNull(requestPresenter);
        requestPresenter.detachView();
    }

    /**
     * Empties the view cache so the next lookups go back to findViewById; the map is created
     * lazily, so a null map means nothing has been cached yet.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns the cached view for id, or else calls findViewById and stores the result. A lookup
     * that returns null is stored as null, and get reports it as missing again, so it is retried
     * on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (findViewCache == null) {
            findViewCache = new HashMap<>();
        }
        View view = (View) findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            findViewCache.put(id, view);
        }
        return view;
    }
}
