/*
 * Checks under Robolectric that the launcher entry resolves to IndexActivity, that its three tabs
 * move the pager to the services, news and logged-out pages, and that an update dialog appears
 * only when the backend offers a newer version. Each test starts the backend first, and the offer
 * is switched off after each test so a later launch sees no update.
 */
package com.sysavex.huangshi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.sysavex.huangshi.Backend;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.dialog.DialogUpdate;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ParkingServer;

/** The start: the launcher's main screen, its three tabs and the update offer. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    private ParkingServer backend;

    @Before
    public void backend() throws Exception {
        // The started server is kept so a test can change what it offers, such as a newer version.
        backend = Backend.start();
    }

    @After
    public void noNewVersion() {
        // Reset so that the offer turned on by aNewerVersionOnTheBackendIsOffered does not carry
        // into the next test.
        backend.offerNewVersion(false);
    }

    private IndexActivity launch() throws Exception {
        // Built like the intent the home screen sends, limited to this app's package, so the
        // manifest lookup below checks which activity is the launcher entry.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The first activity resolved must be IndexActivity. If the manifest lists another
        // launcher first, the test fails here before any screen is built.
        assertEquals(IndexActivity.class.getName(), found.get(0).activityInfo.name);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class,
                main.setClassName(RuntimeEnvironment.getApplication(), IndexActivity.class.getName())).setup().get();
        // Launch waits until some dialog has been shown, so updateOffered is judged only after the
        // screen has shown one.
        Backend.await(() -> !ShadowDialog.getShownDialogs().isEmpty());
        return index;
    }

    @Test
    public void tabsShowTheServicesNewsAndTheLoggedOutMeTab() throws Exception {
        IndexActivity index = launch();
        assertTrue(Backend.texts(index.mRlFirst).contains("附近"));
        // With no newer version offered, none of the shown dialogs is a DialogUpdate that is still
        // showing.
        assertFalse(updateOffered());

        index.findViewById(R.id.rl_find).performClick();
        // The news page fills its list from the backend, so the wait polls the texts under ll_news
        // for the expected title. If the title never appears, those texts become the assertion
        // message.
        boolean news = Backend.await(() -> Backend.texts(index.findViewById(R.id.ll_news)).contains("端午假期公共停车场收费公告"));
        assertTrue(Backend.texts(index.findViewById(R.id.ll_news)).toString(), news);
        // Page index 1 is the second tab. rl_last below leads to page 2.
        assertEquals(1, index.mPager.getCurrentItem());

        index.findViewById(R.id.rl_last).performClick();
        Backend.await(() -> index.mPager.getCurrentItem() == 2);
        // The me tab shows the login prompt in tv_phone because no user has logged in during this
        // test.
        assertEquals("请登录", ((android.widget.TextView) index.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void aNewerVersionOnTheBackendIsOffered() throws Exception {
        backend.offerNewVersion(true);
        launch();
        // The update dialog may appear after launch returns, so the test waits for it rather than
        // checking once.
        assertTrue(Backend.await(IndexActivityTest::updateOffered));
    }

    private static boolean updateOffered() {
        // A dialog counts only while it is showing, so a dismissed DialogUpdate still in the
        // shown-dialogs list is ignored.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof DialogUpdate && d.isShowing()) return true;
        return false;
    }
}
