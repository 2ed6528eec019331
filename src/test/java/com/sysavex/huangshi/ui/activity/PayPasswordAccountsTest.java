/*
 * Covers the pay password and no-password payment against the backend, reusing login, row, shows
 * and confirm from CarsMessagesFeedbackTest. payPassword drives ResetPayPwdActivity through its
 * SMS-code step and two entries of the password. verify gives a password to
 * AuthenticationActivity, which finishes only when it accepts it. State kept by the server is read
 * back either from UserUtils' stored user info or by building the screen again, and every test
 * logs in with its own phone and sets a password first.
 */
package com.sysavex.huangshi.ui.activity;

import static com.sysavex.huangshi.ui.activity.CarsMessagesFeedbackTest.confirm;
import static com.sysavex.huangshi.ui.activity.CarsMessagesFeedbackTest.login;
import static com.sysavex.huangshi.ui.activity.CarsMessagesFeedbackTest.row;
import static com.sysavex.huangshi.ui.activity.CarsMessagesFeedbackTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.Backend;
import com.sysavex.huangshi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.util.UserUtils;
import host.HostDriver;
import server.ParkingServer;

/** The pay password (set, reset, verified) and no-password payment: accounts, order, limit, switches. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordAccountsTest {
    /**
     * Kept for lastSmsCode, which gives the tests the code the backend sent to a phone.
     */
    private ParkingServer backend;

    @Before
    public void backend() throws Exception {
        backend = Backend.start();
    }

    private static void type(Activity screen, int id, String text) throws Exception {
        // The field may appear only after an earlier step, so the test waits until it exists and
        // is shown; a missing field fails here rather than at the cast.
        assertTrue(Backend.await(() -> screen.findViewById(id) != null && screen.findViewById(id).isShown()));
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The SMS-code step of ResetPayPwdActivity: asks for a code and enters the one the backend sent. */
    private void enterCode(ResetPayPwdActivity screen, String phone) throws Exception {
        // Cleared so the success toast awaited below comes from this click.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_getcode).performClick();
        assertTrue(Backend.await(() -> ShadowToast.showedToast("验证码发送成功")));
        type(screen, R.id.et_code, backend.lastSmsCode(phone));
        screen.findViewById(R.id.btn_next).performClick();
    }

    /** Sets (or resets) the pay password; the last typed confirmation is the one given. */
    private ResetPayPwdActivity payPassword(boolean set, String phone, String pwd, String confirmation) throws Exception {
        // The setPwd extra chooses between setting a first password (true) and resetting one
        // (false). Both go through the same SMS step.
        ResetPayPwdActivity screen = Robolectric.buildActivity(ResetPayPwdActivity.class,
                new Intent().putExtra("setPwd", set)).setup().get();
        enterCode(screen, phone);
        type(screen, R.id.pv_pwd, pwd);
        // tv_complete is awaited before the second entry, so the confirmation is not typed while
        // the screen still takes the first one.
        assertTrue(Backend.await(() -> screen.findViewById(R.id.tv_complete) != null));
        type(screen, R.id.pv_pwd, confirmation);
        screen.findViewById(R.id.tv_complete).performClick();
        // The screen is returned as it is. Callers wait for it to finish on success, or read the
        // toast when the entries differ.
        return screen;
    }

    /** The text of a view in a shown row, or null. */
    private static String label(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a position not laid out, so callers poll
        // this inside Backend.await.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    private AuthenticationActivity verify(String pwd) throws Exception {
        AuthenticationActivity gate = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // Cleared before the password is entered, so any toast read afterwards is the gate's
        // reply.
        ShadowToast.reset();
        gate.pv_pwd.setText(pwd);
        return gate;
    }

    @Test
    public void thePayPasswordIsSetAndResetBySmsCode() throws Exception {
        login(backend, "13800000151");
        ResetPayPwdActivity set = payPassword(true, "13800000151", "135790", "135790");
        assertTrue(Backend.await(set::isFinishing));
        // A stored isPettyPayPass of "1" shows the server recorded a pay password. The mismatch
        // test expects "0" after a failed set.
        assertEquals("1", UserUtils.getUserInfo(set).get("isPettyPayPass"));

        ResetPayPwdActivity reset = payPassword(false, "13800000151", "246802", "246802");
        assertTrue(Backend.await(reset::isFinishing));
        assertEquals("支付密码重置成功", ShadowToast.getTextOfLatestToast());
        // Verifying with the new password shows the reset replaced the old one.
        AuthenticationActivity gate = verify("246802");
        assertTrue(Backend.await(gate::isFinishing));
    }

    @Test
    public void theRightPayPasswordOpensTheNoPasswordSettings() throws Exception {
        login(backend, "13800000152");
        assertTrue(Backend.await(payPassword(true, "13800000152", "135790", "135790")::isFinishing));
        AuthenticationActivity gate = verify("135790");
        assertTrue(Backend.await(gate::isFinishing));
        // An accepted password leads on to LittleCashWithoutPwdActivity, read as the next activity
        // the gate started.
        assertEquals(LittleCashWithoutPwdActivity.class.getName(),
                shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDifferentConfirmationOrAWrongPayPasswordIsRefused() throws Exception {
        login(backend, "13800000153");
        ResetPayPwdActivity set = payPassword(true, "13800000153", "135790", "135791");
        // The mismatch (135790 against 135791) is caught on the screen: the toast is read at once,
        // and the screen stays open with the flag still "0".
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        assertEquals("0", UserUtils.getUserInfo(set).get("isPettyPayPass"));

        assertTrue(Backend.await(payPassword(true, "13800000153", "135790", "135790")::isFinishing));
        AuthenticationActivity gate = verify("111111");
        // Any toast counts as the reply to a wrong password, and the gate must still be open.
        assertTrue(Backend.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertFalse(gate.isFinishing());
    }

    @Test
    public void noPasswordAccountsAreNamedAddedReorderedAndRemoved() throws Exception {
        login(backend, "13800000154");
        assertTrue(Backend.await(payPassword(true, "13800000154", "135790", "135790")::isFinishing));
        ActivityController<AcctActivity> accounts = Robolectric.buildActivity(AcctActivity.class).setup();
        RecyclerView list = accounts.get().rv_acct;
        // The account list loads from the backend, so all four account names must appear before
        // any row is clicked.
        assertTrue(Backend.await(() -> shows(accounts.get(), "账户余额") && shows(accounts.get(), "微信")
                && shows(accounts.get(), "支付宝") && shows(accounts.get(), "银联")));

        row(list, 1).performClick();
        // AddPayActivity is built from the exact intent AcctActivity started when row 1 was
        // clicked.
        AddPayActivity add = Robolectric.buildActivity(AddPayActivity.class,
                shadowOf(accounts.get()).getNextStartedActivity()).setup().get();
        ((CheckBox) add.findViewById(R.id.cb_commit)).setChecked(true);
        // The agreement box is checked before commit, then the pay password goes into pv_pwd. The
        // screen finishing marks the binding done.
        add.findViewById(R.id.btn_commit).performClick();
        ((EditText) add.findViewById(R.id.pv_pwd)).setText("135790");
        assertTrue(Backend.await(add::isFinishing));
        // Pause and resume stand for returning to the accounts screen, after which row 1's status
        // is awaited.
        accounts.pause().resume();
        assertTrue(Backend.await(() -> "已开通".equals(label(list, 1, R.id.tv_status))));

        AcctOrderActivity order = Robolectric.buildActivity(AcctOrderActivity.class).setup().get();
        assertTrue(Backend.await(() -> order.rv_acct_order.getChildCount() == 2));
        // Long-presses row 1, moves it in ten steps onto row 0 and lifts. The label at index 0 is
        // checked at once, before saving.
        HostDriver.drag(order.rv_acct_order, order.rv_acct_order.getChildAt(1), order.rv_acct_order.getChildAt(0));
        assertEquals("微信", label(order.rv_acct_order, 0, R.id.type_text));
        order.findViewById(R.id.tv_save).performClick();
        // Saving must finish the order screen. The reloaded accounts list then shows the moved
        // account first, with its no-password status.
        assertTrue(Backend.await(order::isFinishing));
        accounts.pause().resume();
        assertTrue(Backend.await(() -> "已开通无感支付".equals(label(list, 0, R.id.tv_status))
                && "微信".equals(label(list, 0, R.id.tv_name))));

        row(list, 0).performClick();
        // Clicking the top row and confirming unbinds it, after which the balance account is
        // awaited at the top.
        confirm();
        assertTrue(Backend.await(() -> ShadowToast.showedToast("解绑成功")));
        assertTrue(Backend.await(() -> "账户余额".equals(label(list, 0, R.id.tv_name))));
        row(list, 0).performClick();
        // The same click and confirm on the balance account yields the refusal toast instead of an
        // unbinding.
        confirm();
        assertTrue(Backend.await(() -> ShadowToast.showedToast("账户余额支付不能解绑")));
    }

    @Test
    public void theLimitTheNoPasswordSwitchAndDirectDebitAreKeptByTheServer() throws Exception {
        login(backend, "13800000155");
        assertTrue(Backend.await(payPassword(true, "13800000155", "135790", "135790")::isFinishing));
        LittleCashWithoutPwdActivity cash = Robolectric.buildActivity(LittleCashWithoutPwdActivity.class).setup().get();
        // A new user's switch starts off.
        assertFalse(cash.sw_little_cash.isChecked());
        cash.findViewById(R.id.ll_price).performClick();
        // ll_price starts LittleCashPriceActivity. That intent is taken from the shadow so the
        // chooser can be built from it and its result fed back.
        Intent choose = shadowOf(cash).getNextStartedActivity();
        LittleCashPriceActivity prices = Robolectric.buildActivity(LittleCashPriceActivity.class, choose).setup().get();
        row(prices.rv_price, 2).findViewById(R.id.rl_car_plate).performClick();
        // Choosing row 2 finishes the chooser at once, without waiting.
        assertTrue(prices.isFinishing());
        // The chooser's result is handed back to cash by hand with RESULT_OK, standing for the
        // return from the chooser.
        shadowOf(cash).receiveResult(choose, Activity.RESULT_OK, shadowOf(prices).getResultIntent());
        // The chosen row stores pettyPayAmount "5000". The reopened screen shows it as ¥50.00, so
        // 5000 / 100 = 50.00.
        assertTrue(Backend.await(() -> "5000".equals(UserUtils.getUserInfo(cash).get("pettyPayAmount"))));

        LittleCashWithoutPwdActivity again = Robolectric.buildActivity(LittleCashWithoutPwdActivity.class).setup().get();
        // A newly built screen reads the stored state, so the switch is now on.
        assertTrue(again.sw_little_cash.isChecked());
        assertEquals("¥50.00/笔", again.tv_price.getText().toString());
        again.sw_little_cash.setChecked(false);
        // Turning the switch off is sent to the server, and a stored pettyPayState of "0" confirms
        // it.
        assertTrue(Backend.await(() -> "0".equals(UserUtils.getUserInfo(again).get("pettyPayState"))));

        AcctActivity accounts = Robolectric.buildActivity(AcctActivity.class).setup().get();
        assertTrue(Backend.await(() -> shows(accounts, "账户余额")));
        // the user turns it on again if the state the screen loads turned it back
        assertTrue(Backend.await(() -> {
            // Each pass of the wait checks the switch again, so if a late load turns it off after
            // the first setChecked, it is turned on once more.
            if (!accounts.sw_direct_debit.isChecked()) accounts.sw_direct_debit.setChecked(true);
            return ShadowToast.showedToast("已开启自动扣费");
        }));
        AcctActivity reopened = Robolectric.buildActivity(AcctActivity.class).setup().get();
        // A newly built AcctActivity must load direct debit as on, which shows the server kept the
        // setting.
        assertTrue(Backend.await(() -> reopened.sw_direct_debit.isChecked()));
    }
}
