/*
 * Drives SMS login end to end against the backend. askForCode fills the login form and waits for
 * the send countdown, the test types back the code the server recorded for the phone, and
 * UserUtils confirms the login. The first test then binds a plate and finds it in the car list.
 * The second sends a code other than the real one and expects the backend's refusal toast with no
 * login.
 */
package com.sysavex.huangshi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.sysavex.huangshi.Backend;
import com.sysavex.huangshi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.UserUtils;
import server.ParkingServer;

/** Logging in with the SMS code the backend sent, binding a car, and seeing it listed. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndCarsTest {
    /**
     * Both tests use the same phone, and each calls Backend.start before it runs.
     */
    private static final String PHONE = "13800000002";
    private ParkingServer backend;

    @Before
    public void backend() throws Exception {
        backend = Backend.start();
    }

    /** Opens the login screen in SMS mode and has the backend send phone a code. */
    static LoginActivity askForCode(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_change)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.cb_admin)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        // The get-code button's own label is polled; the assertion fails if no countdown label
        // appears.
        android.widget.TextView getCode = login.findViewById(R.id.btn_getcode);
        getCode.performClick();
        // the countdown starts once the backend has sent the code
        assertTrue(Backend.await(() -> getCode.getText().toString().endsWith(" S")));
        return login;
    }

    @Test
    public void logsInWithTheSmsCodeThenBindsACarAndSeesItListed() throws Exception {
        LoginActivity login = askForCode(PHONE);
        ((EditText) login.findViewById(R.id.et_code)).setText(backend.lastSmsCode(PHONE));
        // Waits on a condition that is true from the start, between typing the code and pressing
        // login, so one pass of Backend.await runs before the click.
        Backend.await(() -> true);
        login.findViewById(R.id.btn_login).performClick();
        // Login finishes asynchronously, so success is judged by UserUtils.isLogin becoming true.
        assertTrue(Backend.await(() -> UserUtils.isLogin(RuntimeEnvironment.getApplication())));

        CarAddActivity add = Robolectric.buildActivity(CarAddActivity.class).setup().get();
        // The plate goes straight through submitPlate rather than being typed, and the screen
        // finishing marks the binding as done.
        add.submitPlate("鄂B7Q2K9");
        Backend.await(add::isFinishing);

        CarManagerActivity cars = Robolectric.buildActivity(CarManagerActivity.class).setup().get();
        // A fresh CarManagerActivity loads its list from the backend, so the plate is searched for
        // among all texts in its window.
        boolean listed = Backend.await(() -> Backend.texts(cars.getWindow().getDecorView()).contains("鄂B7Q2K9"));
        assertTrue(Backend.texts(cars.getWindow().getDecorView()).toString(), listed);
    }

    @Test
    public void aWrongCodeIsRefusedWithTheBackendsMessage() throws Exception {
        LoginActivity login = askForCode(PHONE);
        // Picks whichever of two six-digit codes differs from the one sent. For example, if the
        // backend sent "000000", "111111" is typed, so the code is always wrong.
        String wrong = "000000".equals(backend.lastSmsCode(PHONE)) ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_code)).setText(wrong);
        Backend.await(() -> true);
        // Cleared so the toast awaited below can only be the reply to this login click, not a
        // toast left from askForCode.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Backend.await(() -> ShadowToast.getTextOfLatestToast() != null));
        // The exact text is the backend's error message, shown as a toast.
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the user logged out.
        assertFalse(UserUtils.isLogin(RuntimeEnvironment.getApplication()));
    }
}
