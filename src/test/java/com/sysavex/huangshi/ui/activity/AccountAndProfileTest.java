/*
 * Robolectric tests that drive the account screens through their views against a local
 * ParkingServer, which Backend.start brings up before each test. Each helper types into fields and
 * taps views, then polls with Backend.await, because replies from the server arrive
 * asynchronously. A test waits until a screen finishes, a toast appears or the login state
 * changes. SMS codes are read straight from the server with lastSmsCode. Login state is read from
 * UserUtils on the application, and logOut clears it locally without going through any screen.
 */
package com.sysavex.huangshi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sysavex.huangshi.Backend;
import com.sysavex.huangshi.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import app.util.UserUtils;
import server.ParkingServer;

/** Account and profile: register, password login, reset, quick login, first password, profile, the PDF screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountAndProfileTest {
    /**
     * Static and shared by every test in the run, so each newPhone call yields a number not handed
     * out before in this JVM.
     */
    private static int nextPhone = 100;
    private ParkingServer backend;

    @Before
    public void backend() throws Exception {
        backend = Backend.start();
        ShadowToast.reset();
    }

    /**
     * First call: nextPhone is 100, so the result is "139000" + 10100 = "13900010100", and the
     * next call gives "13900010101". The number stays 11 digits while the counter is below 90000.
     * synchronized keeps the post-increment from handing two callers the same value.
     */
    private static synchronized String newPhone() {
        return "139000" + (10000 + nextPhone++);
    }

    private static boolean loggedIn() {
        return UserUtils.isLogin(RuntimeEnvironment.getApplication());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Resetting first keeps a toast from an earlier step from ending the wait. If no toast
     * appears, the await result is ignored and this returns whatever getTextOfLatestToast gives,
     * null when nothing was shown.
     */
    private static String toastAfter(Runnable action) throws Exception {
        ShadowToast.reset();
        action.run();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The register screen (reset mode or not) with the phone typed and a code asked for and sent. */
    private RegisterActivity registerScreen(boolean reset, String phone) throws Exception {
        // The "isRest" extra puts RegisterActivity into reset mode, the mode the reset tests drive
        // with the same screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("isRest", reset);
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(screen, R.id.et_phone, phone);
        ((CheckBox) screen.findViewById(R.id.cb_admin)).setChecked(true);
        TextView getCode = screen.findViewById(R.id.btn_getcode);
        // Cleared so that only a toast caused by this click can end the wait below.
        ShadowToast.reset();
        getCode.performClick();
        // A button text ending in " S" means the countdown started, so the code was sent. A toast
        // means the request was refused, as with an unregistered number in reset mode.
        Backend.await(() -> getCode.getText().toString().endsWith(" S") || ShadowToast.getTextOfLatestToast() != null);
        return screen;
    }

    private void register(String phone, String password) throws Exception {
        RegisterActivity screen = registerScreen(false, phone);
        // The code the server recorded for this phone, so no real SMS is involved.
        type(screen, R.id.et_code, backend.lastSmsCode(phone));
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_password_again, password);
        screen.findViewById(R.id.btn_register).performClick();
        // await returns whether the condition became true. Asserting it makes a failed
        // registration fail here rather than in a later step.
        assertTrue(Backend.await(screen::isFinishing));
    }

    /**
     * Does not wait. Callers either await loggedIn or wrap the call in toastAfter to read the
     * refusal.
     */
    private LoginActivity passwordLogin(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_admin)).setChecked(true);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /**
     * Clears only the local login state and tells the server nothing.
     */
    private void logOut() {
        UserUtils.clearLogin(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aNewPhoneRegistersThenLogsInWithItsPassword() throws Exception {
        String phone = newPhone();
        register(phone, "abc12345");
        assertTrue(loggedIn());
        logOut();

        LoginActivity login = passwordLogin(phone, "abc12345");
        assertTrue(Backend.await(AccountAndProfileTest::loggedIn));
        assertTrue(Backend.await(login::isFinishing));
    }

    @Test
    public void aForgottenPasswordIsResetByCodeAndOnlyTheNewOneLogsIn() throws Exception {
        String phone = newPhone();
        register(phone, "old12345");
        logOut();

        // Same phone, now in reset mode. registerScreen's wait ends once the code countdown
        // starts.
        RegisterActivity reset = registerScreen(true, phone);
        type(reset, R.id.et_code, backend.lastSmsCode(phone));
        // Only the first password field is filled on the reset screen, and the reset is still
        // reported as successful.
        type(reset, R.id.et_password, "new12345");
        assertEquals("重置成功", toastAfter(() -> reset.findViewById(R.id.btn_register).performClick()));

        // The old password must now be refused with a toast and leave the user logged out.
        assertEquals("手机号或密码错误", toastAfter(() -> passwordLogin(phone, "old12345")));
        assertFalse(loggedIn());
        passwordLogin(phone, "new12345");
        assertTrue(Backend.await(AccountAndProfileTest::loggedIn));
    }

    @Test
    public void quickLoginFromTheBalanceListReturnsLoggedIn() throws Exception {
        // Opened while logged out. Tapping ll_yue starts the quick login screen here, and after
        // login the same tap starts BalanceChargeActivity.
        BalanceListActivity balance = Robolectric.buildActivity(BalanceListActivity.class).setup().get();
        balance.findViewById(R.id.ll_yue).performClick();
        Intent toQuick = shadowOf(balance).getNextStartedActivity();
        QuickLoginActivity quick = Robolectric.buildActivity(QuickLoginActivity.class, toQuick).setup().get();
        ((CheckBox) quick.findViewById(R.id.cb_commit)).setChecked(true);
        type(quick, R.id.et_phone, "13800000001");
        // Awaiting an always-true condition gives the app's queued work a turn before the next
        // tap. The same pattern is used throughout these tests.
        Backend.await(() -> true);
        quick.findViewById(R.id.btn_getcode).performClick();
        // peek waits without consuming the intent, and the next line then takes it.
        Backend.await(() -> shadowOf(quick).peekNextStartedActivity() != null);
        Intent toNext = shadowOf(quick).getNextStartedActivity();

        QuickLoginNextActivity next = Robolectric.buildActivity(QuickLoginNextActivity.class, toNext).setup().get();
        type(next, R.id.et_code, backend.lastSmsCode("13800000001"));
        // Typing the code alone finishes the screen; no button is tapped.
        assertTrue(Backend.await(next::isFinishing));
        assertTrue(loggedIn());
        assertEquals(Activity.RESULT_OK, shadowOf(next).getResultCode());

        // Feeding RESULT_OK back to the quick login screen makes it finish and start
        // IndexActivity.
        shadowOf(quick).receiveResult(toNext, Activity.RESULT_OK, null);
        assertTrue(quick.isFinishing());
        assertEquals(IndexActivity.class.getName(), shadowOf(quick).getNextStartedActivity().getComponent().getClassName());
        balance.findViewById(R.id.ll_yue).performClick();
        assertEquals(BalanceChargeActivity.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSeedUserWithoutAPasswordSetsOneAndLogsInWithIt() throws Exception {
        // Seed user who has no password: after the code login the stored user info has
        // "passwordExits" set to "0".
        String phone = "13800000003";
        LoginActivity login = LoginAndCarsTest.askForCode(phone);
        type(login, R.id.et_code, backend.lastSmsCode(phone));
        Backend.await(() -> true);
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Backend.await(() -> login.isFinishing() && "0".equals(UserUtils.getUserInfo(login).get("passwordExits"))));

        PwdActivity entry = Robolectric.buildActivity(PwdActivity.class).setup().get();
        // PwdActivity shows 未设置 for a user in that state.
        assertEquals("未设置", ((TextView) entry.findViewById(R.id.tv_pwd_state)).getText().toString());
        entry.findViewById(R.id.ll_login_pwd).performClick();
        Intent toSet = shadowOf(entry).getNextStartedActivity();
        SetLoginPsdForOldUserActivity set = Robolectric.buildActivity(SetLoginPsdForOldUserActivity.class, toSet).setup().get();
        // Both password fields get the same value. Submitting finishes the screen, and the new
        // password then works for a password login.
        type(set, R.id.psd_old, "first123");
        type(set, R.id.psd_old_again, "first123");
        set.findViewById(R.id.btn_submit).performClick();
        assertTrue(Backend.await(set::isFinishing));
        logOut();

        passwordLogin(phone, "first123");
        assertTrue(Backend.await(AccountAndProfileTest::loggedIn));
    }

    @Test
    public void theProfileIsSavedAndShownOnTheMeTabAndOnReopening() throws Exception {
        String phone = newPhone();
        register(phone, "abc12345");
        ActivityController<IndexActivity> tabs = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity index = tabs.get();
        index.findViewById(R.id.rl_last).performClick();
        UserInfoActivity profile = openProfile(index);
        // Grants the permissions listed in the profile's permissions field, so choosing a photo
        // does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(profile.permissions);
        profile.findViewById(R.id.img_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_photo).performClick();
        // A real 40x40 PNG is written to the cache directory, and its file Uri is returned below
        // as the picker's result, as if chosen from the gallery.
        File picture = new File(profile.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // The upload is done once headPicUrl ends in ".png".
        assertTrue(Backend.await(() -> profile.headPicUrl.endsWith(".png")));
        Backend.await(() -> true);
        profile.findViewById(R.id.ll_edit_name).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.edt_name)).setText("赵小姐");
        name.findViewById(R.id.btn_ok).performClick();
        Backend.await(() -> true);
        profile.findViewById(R.id.ll_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_female).performClick();
        Backend.await(() -> true);
        profile.findViewById(R.id.ll_birth_date).performClick();
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (1990, 4, 20) is May 20, which the profile later
        // shows as "1990-5-20".
        birth.updateDate(1990, 4, 20);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> true);
        profile.onBackPressed();
        assertTrue(Backend.await(profile::isFinishing));

        // Pausing and resuming the tabs makes the Me tab reload the user info and show the new
        // name.
        tabs.pause().resume();
        assertTrue(Backend.await(() -> texts(index).contains("赵小姐")));
        UserInfoActivity reopened = openProfile(index);
        List<String> shown = texts(reopened);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("赵小姐", "女", "1990-5-20")));
        // The reopened profile must carry the same uploaded head picture URL.
        assertEquals(profile.headPicUrl, reopened.headPicUrl);
    }

    @Test
    public void leavingTheProfileOfAUserWithoutASexUnchangedSendsNoUpdate() throws Exception {
        // Seed user with no sex set. The test checks that simply opening and leaving the profile
        // does not write one.
        String phone = "13800000009";
        LoginActivity login = LoginAndCarsTest.askForCode(phone);
        type(login, R.id.et_code, backend.lastSmsCode(phone));
        Backend.await(() -> true);
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Backend.await(() -> login.isFinishing() && loggedIn()));
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.rl_last).performClick();
        UserInfoActivity profile = openProfile(index);
        profile.onBackPressed();
        assertTrue(profile.isFinishing());
        // Lets outstanding requests finish, so an update sent when the profile was left would
        // already be stored when the profile is reopened.
        assertTrue(Backend.settle());
        UserInfoActivity reopened = openProfile(index);
        // An empty sex text shows that no update set one.
        assertEquals("", ((TextView) reopened.findViewById(R.id.tv_sex)).getText().toString());
    }

    private UserInfoActivity openProfile(IndexActivity index) throws Exception {
        // Drains every intent started so far, with at least one wait, so the next
        // getNextStartedActivity returns the profile intent and not an earlier one.
        do {
            Backend.await(() -> true);
        } while (shadowOf(index).getNextStartedActivity() != null);
        index.findViewById(R.id.ll_my_info).performClick();
        // Waits for the click's intent without consuming it, and the return line then takes it.
        Backend.await(() -> shadowOf(index).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(UserInfoActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
    }

    private static List<String> texts(Activity a) {
        return Backend.texts(a.getWindow().getDecorView());
    }

    @Test
    public void loggingOutEndsTheSessionOnTheMeTab() throws Exception {
        // Seed user, and park1234 is the seed password used across these tests.
        passwordLogin("13800000001", "park1234");
        assertTrue(Backend.await(AccountAndProfileTest::loggedIn));
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.rl_last).performClick();
        assertTrue(Backend.await(() -> index.findViewById(R.id.img_logout).isShown()));
        assertTrue(Backend.settle()); // the tab's user info loads twice; a reply after the logout would show the name again
        index.findViewById(R.id.img_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Backend.await(() -> !loggedIn()));
        // After logout the Me tab shows 请登录 in place of the user's name.
        assertTrue(Backend.await(() -> texts(index).contains("请登录")));
    }

    @Test
    public void theShareScreenGetsTheServersShareText() throws Exception {
        passwordLogin("13800000001", "park1234");
        assertTrue(Backend.await(AccountAndProfileTest::loggedIn));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The share field is filled when the server's reply arrives, so it is null until then.
        assertTrue(Backend.await(() -> share.share != null));
        assertEquals("查车位、缴停车费、办月卡，一个应用全搞定", share.share.getContent());
    }

    @Test
    public void clearingTheCacheEmptiesItAndAboutShowsTheVersion() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        File cached = new File(index.getCacheDir(), "page.tmp");
        // createNewFile returning true proves the file did not exist before, so its absence after
        // clearing is due to the clear.
        assertTrue(cached.createNewFile());
        index.findViewById(R.id.rl_last).performClick();
        Backend.await(() -> true);
        index.findViewById(R.id.ll_clear).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // showedToast matches any toast shown since the last reset, not only the latest one.
        assertTrue(Backend.await(() -> ShadowToast.showedToast("缓存已清除")));
        assertFalse(cached.exists());

        Backend.await(() -> true);
        index.findViewById(R.id.ll_aboutus).performClick();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        assertTrue(texts(about).contains("版本号：V1.0"));
    }

    @Test
    public void aQqAccountBoundToAPhoneLogsInByItsOpenId() throws Exception {
        String phone = newPhone();
        // The openid is built from the fresh phone, so every run binds an openid no earlier test
        // used.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("openid", "qq-" + phone).putExtra("bindingType", "3");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        type(bind, R.id.et_phone, phone);
        bind.findViewById(R.id.btn_getcode).performClick();
        // Waits until the server has recorded a code for this phone before typing it.
        Backend.await(() -> backend.lastSmsCode(phone) != null);
        type(bind, R.id.et_code, backend.lastSmsCode(phone));
        bind.findViewById(R.id.btn_bind).performClick();
        assertTrue(Backend.await(() -> bind.isFinishing() && loggedIn()));
        logOut();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Calls the login presenter's QQ listener directly with an auth reply carrying the same
        // openid, skipping the QQ SDK.
        login.getPresenter().uiListener.onComplete(new JSONObject()
                .put("access_token", "token").put("expires_in", "7776000").put("openid", "qq-" + phone));
        // the phone comes with the user info that the app asks for once logged in
        assertTrue(Backend.await(() -> loggedIn() && phone.equals(UserUtils.getPhone(login))));
    }

    @Test
    public void thePdfScreenShowsTheBundledFile() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class).putExtra("title", "电子发票");
        PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class, intent).setup().get();
        // The page-count text "（共1页）" appears only once the bundled PDF has been opened and its
        // pages counted.
        assertTrue(Backend.await(() -> Backend.texts(pdf.getWindow().getDecorView()).contains("rnt_sample2.pdf（共1页）")));
    }

    @Test
    public void loginAndRegisterRefuseEmptyFieldsAndWrongValues() throws Exception {
        // An empty password is refused with the format message, before any wrong-password reply
        // could arrive.
        assertEquals("请输入8~18位数字加字母密码！", toastAfter(() -> passwordLogin("13800000001", "")));
        assertEquals("手机号或密码错误", toastAfter(() -> passwordLogin("13800000001", "park9999")));
        assertFalse(loggedIn());

        String phone = newPhone();
        RegisterActivity screen = registerScreen(false, phone);
        type(screen, R.id.et_password, "abc12345");
        // With the code empty and the second password not typed yet, it is the code check that is
        // reported.
        assertEquals("验证码不能为空！", toastAfter(() -> screen.findViewById(R.id.btn_register).performClick()));
        type(screen, R.id.et_code, backend.lastSmsCode(phone));
        type(screen, R.id.et_password_again, "abc12346");
        assertEquals("两次密码不一致", toastAfter(() -> screen.findViewById(R.id.btn_register).performClick()));
        type(screen, R.id.et_password_again, "abc12345");
        // Picks a code sure to differ from the one sent: "000000" unless the server sent exactly
        // that, then "111111".
        type(screen, R.id.et_code, "000000".equals(backend.lastSmsCode(phone)) ? "111111" : "000000");
        assertEquals("验证码错误或已过期", toastAfter(() -> screen.findViewById(R.id.btn_register).performClick()));
        assertFalse(loggedIn());
    }

    @Test
    public void resettingTheNumberOfNoAccountTurnsTheScreenToRegistering() throws Exception {
        // A never-registered number in reset mode. registerScreen's wait ends on the refusal
        // toast, and the screen switches to registering.
        RegisterActivity reset = registerScreen(true, newPhone());
        assertEquals("该手机号未注册,请先完成注册!", ShadowToast.getTextOfLatestToast());
        assertEquals("注 册", ((TextView) reset.findViewById(R.id.btn_register)).getText().toString());
    }
}
