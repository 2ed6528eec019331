package com.sysavex.huangshi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** A job whose presenter answered off the main thread: setting a first login password. */
@RunWith(RobolectricTestRunner.class)
public class ResultsOnMainThreadTest {
    /** A seeded user with no login password, kept for this test. */
    private static final String PHONE = "13800000009";
    private ParkingServer backend;

    @Before
    public void logIn() throws Exception {
        backend = Backend.start();
        LoginActivity login = LoginAndCarsTest.askForCode(PHONE);
        ((EditText) login.findViewById(R.id.et_code)).setText(backend.lastSmsCode(PHONE));
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Backend.await(() -> UserUtils.isLogin(RuntimeEnvironment.getApplication())));
        ShadowToast.reset();
    }

    @Test
    public void aFirstLoginPasswordIsSetAndToasted() throws Exception {
        SetLoginPsdForOldUserActivity set = Robolectric.buildActivity(SetLoginPsdForOldUserActivity.class).setup().get();
        ((EditText) set.findViewById(R.id.psd_old)).setText("abc12345");
        ((EditText) set.findViewById(R.id.psd_old_again)).setText("abc12345");
        set.findViewById(R.id.btn_submit).performClick();
        assertTrue(Backend.await(set::isFinishing));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }
}
