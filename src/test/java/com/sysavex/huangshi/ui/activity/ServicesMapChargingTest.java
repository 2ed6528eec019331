/*
 * Robolectric tests drive the app's services tab, map, park lists, navigation dialogs and
 * charging-station screens against a ParkingServer that Backend.start returns before each test,
 * with both location permissions granted. Each test builds an activity, taps its views, and then
 * waits through Backend.await for text loaded from the server. Where a tap starts another screen,
 * the test takes the intent from the shadow activity and builds that screen from it. Shared
 * helpers do the repeated steps: they log in the seed account, supply one fixed location, find
 * list rows, find the newest showing dialog of a class and close countdown dialogs. Tests that
 * change server data (free spaces, an offered version) put the old value back in a finally block.
 */
package com.sysavex.huangshi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.Backend;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.PoiBean;
import com.sysavex.huangshi.ui.dialog.DialogAbduction;
import com.sysavex.huangshi.ui.dialog.DialogNoAbduction;
import com.sysavex.huangshi.ui.dialog.DialogUpdate;
import com.sysavex.huangshi.ui.navi.SimpleNaviActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.util.UserUtils;
import server.ParkingServer;

/** The services tab, the map, park lists, navigation and charging stations, then their rules. */
@RunWith(RobolectricTestRunner.class)
public class ServicesMapChargingTest {
    /**
     * One fixed point that nearHere sends as both the map centre and the device fix, so distances,
     * the nearest lot and sort orders come out the same in every test.
     */
    private static final double LAT = 31.502507, LNG = 120.365970;
    /**
     * Kept so that single tests can read and change server data, such as a lot's free spaces or an
     * offered version, and restore it afterwards.
     */
    private ParkingServer backend;

    @Before
    public void backend() throws Exception {
        // Called before every test; the returned server is the one the screens built in that test
        // talk to.
        backend = Backend.start();
        // the user of this device lets the app locate it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    // ---- services tab (9-14) ----

    @Test
    public void theServicesTabShowsAUsersBalanceAndItsNotice() throws Exception {
        // Logging in first makes the services tab show a user's balance; the visitor test below
        // shows that without a login the notice sends the user to the login screen.
        logIn();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Tapping rl_find moves the pager to the services page, which the visitor test checks
        // through mPager's current item being 1.
        index.findViewById(R.id.rl_find).performClick();
        // The balance arrives from the server, so the check is polled; the message argument shows
        // the text actually displayed if the wait fails.
        assertTrue(text(index, R.id.tv_money_service), Backend.await(() -> "¥55.00".equals(text(index, R.id.tv_money_service))));
        index.findViewById(R.id.ll_notice).performClick();
        // The notice opens an AlertDialog, and shown returns the newest such dialog still showing,
        // so its window's texts can be searched for the notice wording.
        Dialog notice = shown(androidx.appcompat.app.AlertDialog.class);
        assertTrue(Backend.texts(notice.getWindow().getDecorView()).toString().contains("赠送余额不可提现"));
    }

    @Test
    public void aNewsRowShowsItsPublisherAndOpensItsPage() throws Exception {
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        assertTrue(Backend.await(() -> Backend.texts(news.getWindow().getDecorView()).contains("智慧停车运营中心")));
        // clickRow waits for row 0 to be bound, taps it and hands back the intent that the tap
        // started.
        Intent page = clickRow(news, R.id.recycle, 0);
        assertEquals(WebViewActivityWithTitle.class.getName(), page.getComponent().getClassName());
        // The page address travels in the "path" extra, and only its prefix is checked.
        assertTrue(page.getStringExtra("path").startsWith("http://news.citypark.example/"));
    }

    @Test
    public void anActivityOfTheListOpensItsDetails() throws Exception {
        HomeActivityListActivity list = Robolectric.buildActivity(HomeActivityListActivity.class).setup().get();
        Intent details = clickRow(list, R.id.rv_detials, 0);
        assertEquals(ActivityDetialsActivity.class.getName(), details.getComponent().getClassName());
        // Building the details screen from the row's intent gives it the extras of the tapped
        // activity, and the screen must then show some text.
        Activity shown = Robolectric.buildActivity(ActivityDetialsActivity.class, details).setup().get();
        assertFalse(Backend.texts(shown.getWindow().getDecorView()).isEmpty());
    }

    @Test
    public void busStopsAreListedAndTheSearchBoxChoosesAPlace() throws Exception {
        // The "queryStr" extra picks which kind of place the map looks up; here it asks for bus
        // stops.
        Intent bus = new Intent(RuntimeEnvironment.getApplication(), QueryMapActivity.class).putExtra("queryStr", "公交车");
        QueryMapActivity map = Robolectric.buildActivity(QueryMapActivity.class, bus).setup().get();
        // The results appear in a bottom sheet once loaded, so the condition first needs the sheet
        // to exist and then needs it to list the expected stop.
        assertTrue(Backend.await(() -> shown(com.google.android.material.bottomsheet.BottomSheetDialog.class) != null
                && Backend.texts(shown(com.google.android.material.bottomsheet.BottomSheetDialog.class).getWindow().getDecorView())
                .contains("人民医院(公交车站)")));
        map.findViewById(R.id.tv_search).performClick();
        // getNextStartedActivity consumes the search intent, which is then passed to receiveResult
        // so the result matches that request.
        Intent search = shadowOf(map).getNextStartedActivity();
        assertEquals(PoiSearchActivity.class.getName(), search.getComponent().getClassName());
        // The result is built by hand in the same shape PoiSearchActivity returns, a PoiBean under
        // "poi", as the search test below reads it.
        PoiBean place = new PoiBean();
        place.setPoi("市民中心(公交车站)");
        place.setLat(31.4987);
        place.setLng(120.3612);
        // receiveResult delivers RESULT_OK and the place to the map's result handler, which must
        // put the place name in tv_search.
        shadowOf(map).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("poi", place));
        assertEquals("市民中心(公交车站)", text(map, R.id.tv_search));
    }

    @Test
    public void aPlatesViolationsAreListed() throws Exception {
        ViolationsActivity query = Robolectric.buildActivity(ViolationsActivity.class).setup().get();
        // The city label loads first, and the query depends on it being set.
        assertTrue(Backend.await(() -> text(query, R.id.tv_city).contains("黄石")));
        ((EditText) query.findViewById(R.id.et_car_number)).setText("鄂B6F789");
        ((EditText) query.findViewById(R.id.et_engine)).setText("123456");
        query.findViewById(R.id.btn_query).performClick();
        // The query finishes asynchronously, so the test waits until a started activity exists
        // before consuming it.
        assertTrue(Backend.await(() -> shadowOf(query).peekNextStartedActivity() != null));
        Activity list = Robolectric.buildActivity(ViolationsListActivity.class, shadowOf(query).getNextStartedActivity()).setup().get();
        assertTrue(Backend.await(() -> Backend.texts(list.getWindow().getDecorView()).contains("150元")));
    }

    @Test
    public void aReviewedCertificationApplicationOpensItsResult() throws Exception {
        logIn();
        RegisterInfoListActivity list = Robolectric.buildActivity(RegisterInfoListActivity.class).setup().get();
        // Waiting for a reviewed entry ensures the list has loaded before row 0 is tapped.
        assertTrue(Backend.await(() -> Backend.texts(list.getWindow().getDecorView()).contains("驳回")));
        Intent result = clickRow(list, R.id.recycle, 0);
        // Whatever intent row 0 started is used to build RegisterShopOkActivity, which must show
        // the approved wording.
        Activity ok = Robolectric.buildActivity(RegisterShopOkActivity.class, result).setup().get();
        assertTrue(Backend.texts(ok.getWindow().getDecorView()).contains("审核通过"));
    }

    // ---- map, search, park lists, details, navigation (15-19) ----

    @Test
    public void theMapShowsTheNearestParkAndTheSeedUsersCurrentOrder() throws Exception {
        logIn();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // the seed user has one car in a lot and two unpaid orders: the home screen counts them all
        assertTrue(Backend.texts(index.getWindow().getDecorView()).toString(), Backend.await(() -> "3".equals(text(index, R.id.count_order))
                && "磁湖路停车场".equals(text(index, R.id.tv_park_name))
                && index.findViewById(R.id.ll_order).isShown() && index.findViewById(R.id.ll_pay_back).isShown()));
    }

    @Test
    public void aSearchedPlaceKeepsItsAddress() throws Exception {
        // The "city" extra tells the search screen which city to search in.
        PoiSearchActivity search = Robolectric.buildActivity(PoiSearchActivity.class,
                new Intent().putExtra("city", "无锡市")).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("医院");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(Backend.await(() -> Backend.texts(search.getWindow().getDecorView()).contains("人民医院(公交车站)")));
        RecyclerView found = search.findViewById(R.id.recyclerview);
        // Only child views that the list has created are scanned, and rl_poi is tapped on each
        // child that shows the place.
        for (int i = 0; i < found.getChildCount(); i++) {
            if (Backend.texts(found.getChildAt(i)).contains("人民医院(公交车站)")) found.getChildAt(i).findViewById(R.id.rl_poi).performClick();
        }
        // getResultIntent reads the intent the screen set as its result when the place was chosen.
        PoiBean chosen = shadowOf(search).getResultIntent().getParcelableExtra("poi");
        assertEquals("人民医院(公交车站)", chosen.getPoi());
        // The chosen place must carry its address as well as its name.
        assertNotNull(chosen.getPoiaddress());
    }

    @Test
    public void theParkListsSeparateRoadsideAndClosedLots() throws Exception {
        ParkListNewActivity lists = Robolectric.buildActivity(ParkListNewActivity.class, nearHere(ParkListNewActivity.class)).setup().get();
        assertTrue(Backend.await(() -> Backend.texts(lists.getWindow().getDecorView()).containsAll(List.of("磁湖路停车场", "黄石港路侧泊位"))));
        // Taken only after both lots appear, so the count below sees fully loaded tabs.
        List<String> shown = Backend.texts(lists.getWindow().getDecorView());
        // the tab titles and one label a row: the roadside lot alone on the first tab
        assertEquals(shown.toString(), 2, shown.stream().filter("路侧停车场"::equals).count());
    }

    @Test
    public void parkDetailsOpenTheBerths() throws Exception {
        ParkListNewActivity lists = Robolectric.buildActivity(ParkListNewActivity.class, nearHere(ParkListNewActivity.class)).setup().get();
        // rowOf returns the RecyclerView child holding the lot name, so ll_more_info is the one
        // inside that lot's row.
        rowOf(lists, "黄石港路侧泊位").findViewById(R.id.ll_more_info).performClick();
        ParkInfoActivity info = Robolectric.buildActivity(ParkInfoActivity.class, shadowOf(lists).getNextStartedActivity()).setup().get();
        // The details screen loads the lot by the intent's extras, and its title must become the
        // tapped lot's name.
        assertTrue(Backend.await(() -> "黄石港路侧泊位".equals(text(info, R.id.tv_title_right))));
        info.findViewById(R.id.ll_berth).performClick();
        Activity berths = Robolectric.buildActivity(BerthInfoActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // tv_all is the lot's total berth count from the server's seed data.
        assertTrue(Backend.await(() -> "20".equals(text(berths, R.id.tv_all))));
    }

    @Test
    public void aFarParkOffersTheNearerFreeOneAndConfirmingNavigatesThere() throws Exception {
        ParkListNewActivity lists = Robolectric.buildActivity(ParkListNewActivity.class, nearHere(ParkListNewActivity.class)).setup().get();
        // Navigating to the far roadside lot opens DialogAbduction, which offers a nearer lot with
        // free spaces.
        rowOf(lists, "黄石港路侧泊位").findViewById(R.id.ll_navi).performClick();
        assertTrue(Backend.await(() -> shown(DialogAbduction.class) != null));
        // The spoken answer is handed to the recognizer, and the open dialog takes it as
        // confirming the offer.
        com.iflytek.cloud.SpeechRecognizer.hear("确认");
        assertTrue(Backend.await(() -> shadowOf(lists).peekNextStartedActivity() != null));
        Intent navi = shadowOf(lists).getNextStartedActivity();
        assertEquals(SimpleNaviActivity.class.getName(), navi.getComponent().getClassName());
        // The navigation target is the offered nearer lot, not the lot whose row was tapped.
        assertEquals("磁湖路停车场", navi.getStringExtra("parkName"));
    }

    @Test
    public void aCountdownDialogClosedWithTheBackKeyNavigatesNowhere() throws Exception {
        // The controller is kept so the screen can be paused, stopped and destroyed at the end.
        ActivityController<ParkListNewActivity> screen = Robolectric.buildActivity(ParkListNewActivity.class, nearHere(ParkListNewActivity.class)).setup();
        ParkListNewActivity lists = screen.get();
        // the far roadside lot offers the nearer free one; the nearest lot is offered alone
        rowOf(lists, "黄石港路侧泊位").findViewById(R.id.ll_navi).performClick();
        // backDuringCountdown waits for the countdown, closes the dialog with the back key and
        // lets eleven seconds of main-looper time pass, so a countdown that had not been stopped
        // would already have started navigation.
        backDuringCountdown(DialogAbduction.class, R.id.tv_count_down);
        // Null means neither the back key nor the passed countdown time started navigation.
        assertNull(shadowOf(lists).getNextStartedActivity());
        // the voice answer the closed dialog asked for comes too late to navigate
        com.iflytek.cloud.SpeechRecognizer.hear("确认");
        // settle gives the late answer time to be handled before checking that nothing started.
        Backend.settle();
        assertNull(shadowOf(lists).getNextStartedActivity());
        rowOf(lists, "磁湖路停车场").findViewById(R.id.ll_navi).performClick();
        // The nearest lot opens DialogNoAbduction, whose countdown view has a different id,
        // tv_countdown.
        backDuringCountdown(DialogNoAbduction.class, R.id.tv_countdown);
        assertNull(shadowOf(lists).getNextStartedActivity());
        // leaving the screen ends the voice answer the first dialog still listens for
        screen.pause().stop().destroy();
    }

    @Test
    public void aNearlyFullOtherLotOffersTheFreeOneAndCountsDown() throws Exception {
        // The lot's current free count is saved so the finally block can restore it for later
        // tests.
        int free = backend.freeSpaces("P006");
        // Setting three free spaces makes lot P006 nearly full, which is what makes navigating to
        // it offer another lot.
        backend.setFreeSpaces("P006", 3);
        try {
            ParkListActivity list = Robolectric.buildActivity(ParkListActivity.class, nearHere(ParkListActivity.class)).setup().get();
            // ParkListActivity uses the list id rv, not the list ids of ParkListNewActivity.
            RecyclerView rows = list.findViewById(R.id.rv);
            // all six lots listed, laid out as a device display would
            assertTrue(Backend.await(() -> rows.getAdapter().getItemCount() == 6));
            // A 720-pixel width and up to 4000 pixels of height give the list room, so rows
            // further down are created and can be searched.
            rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rows.layout(0, 0, 720, rows.getMeasuredHeight());
            // showing may return a text view deep inside a row, so the loop climbs to the row that
            // is a direct child of the list.
            View row = showing(rows, "新港商业街停车场");
            while (row.getParent() != rows) row = (View) row.getParent();
            row.findViewById(R.id.ll_navi).performClick();
            assertTrue(Backend.await(() -> shown(DialogAbduction.class) != null
                    && ((TextView) shown(DialogAbduction.class).findViewById(R.id.tv_count_down)).getText().toString().endsWith("s")));
            assertTrue(shown(DialogAbduction.class).findViewById(R.id.countdown).isShown());
        } finally {
            // Runs even when an assertion fails, so P006 gets its free spaces back.
            backend.setFreeSpaces("P006", free);
        }
    }

    // ---- charging stations (40) ----

    @Test
    public void chargingStationsNearTheFixAreListedHighestPriceFirstAndOpenTheirHours() throws Exception {
        CDZListActivity list = Robolectric.buildActivity(CDZListActivity.class, nearHere(CDZListActivity.class)).setup().get();
        assertTrue(Backend.await(() -> Backend.texts(list.getWindow().getDecorView()).contains("团城山充电站")));
        List<String> shown = Backend.texts(list.getWindow().getDecorView());
        // Sorting highest price first puts the Cihu Road station before the Tuanchengshan one.
        assertTrue(shown.toString(), shown.indexOf("磁湖路充电站") < shown.indexOf("团城山充电站"));
        // Tapping row 1 opens that station's details screen, where the "open now" status must
        // show.
        Intent details = clickRow(list, R.id.rcv_list, 1);
        Activity station = Robolectric.buildActivity(ParkCDZInfoActivity.class, details).setup().get();
        assertTrue(Backend.await(() -> Backend.texts(station.getWindow().getDecorView()).contains("营业中")));
    }

    @Test
    public void aStationAndTheParkListsBuiltAgainByTheSystemShowTheirDataAndNavigate() throws Exception {
        CDZListActivity list = Robolectric.buildActivity(CDZListActivity.class, nearHere(CDZListActivity.class)).setup().get();
        assertTrue(Backend.await(() -> Backend.texts(list.getWindow().getDecorView()).contains("团城山充电站")));
        ActivityController<ParkCDZInfoActivity> station = Robolectric.buildActivity(ParkCDZInfoActivity.class, clickRow(list, R.id.rcv_list, 1)).setup();
        // settle lets the station's loads finish before the screen is rebuilt, so the rebuild
        // starts from a loaded screen.
        Backend.settle();
        // Backend.restored rebuilds the screen from the controller, and the rebuilt screen must
        // still show the details tab and the spots tab.
        Activity stationAgain = Backend.restored(station).get();
        // the details tab and the spots tab of the station
        assertTrue(Backend.await(() -> Backend.texts(stationAgain.getWindow().getDecorView()).containsAll(List.of("营业中", "1号交流桩"))));

        ActivityController<ParkListNewActivity> lists = Robolectric.buildActivity(ParkListNewActivity.class, nearHere(ParkListNewActivity.class)).setup();
        // Called only to wait until the lot row is showing; the returned row is not needed.
        rowOf(lists.get(), "磁湖路停车场");
        Backend.settle();
        // A snapshot of every text before the rebuild, compared whole with the rebuilt screen.
        List<String> shown = Backend.texts(lists.get().getWindow().getDecorView());
        ParkListNewActivity listsAgain = Backend.restored(lists).get();
        // the same lots at the same distances from the same fix
        assertTrue(Backend.await(() -> shown.equals(Backend.texts(listsAgain.getWindow().getDecorView()))));
        rowOf(listsAgain, "磁湖路停车场").findViewById(R.id.ll_navi).performClick();
        // The nearest lot still opens DialogNoAbduction after the rebuild, which shows that the
        // restored screen kept the same fix.
        assertTrue(Backend.await(() -> shown(DialogNoAbduction.class) != null));
    }

    // ---- rules and error paths ----

    @Test
    public void aVisitorTappingTheBalanceNoticeIsSentToLogIn() throws Exception {
        // No logIn here, so the services tab belongs to a visitor.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.rl_find).performClick();
        // Only a wait for the pager to reach the services page; its result is not asserted.
        Backend.await(() -> index.mPager.getCurrentItem() == 1);
        // Started activities left over from building the screen are cleared, so the next one comes
        // from the notice tap.
        shadowOf(index).clearNextStartedActivities();
        index.findViewById(R.id.ll_notice).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void navigatingToTheNearestParkWithFreeSpacesOffersNoOther() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Without a login the home screen must still name the nearest lot, with the shown name as
        // the failure message.
        assertTrue(text(index, R.id.tv_park_name), Backend.await(() -> "磁湖路停车场".equals(text(index, R.id.tv_park_name))));
        // That lot has free spaces, so navigating there must offer no other lot and opens
        // DialogNoAbduction.
        index.findViewById(R.id.ll_navi2).performClick();
        assertTrue(Backend.await(() -> shown(DialogNoAbduction.class) != null));
    }

    @Test
    public void aChargingFilterThatMatchesNoStationShowsTheEmptyNote() throws Exception {
        CDZListActivity list = Robolectric.buildActivity(CDZListActivity.class, nearHere(CDZListActivity.class)).setup().get();
        assertTrue(Backend.await(() -> Backend.texts(list.getWindow().getDecorView()).contains("磁湖路充电站")));
        // Star filter choice 2 is applied with btn_ok, and no listed station matches it, so the
        // empty note must show.
        list.starFilter.select(2);
        list.findViewById(R.id.btn_ok).performClick();
        assertTrue(Backend.await(() -> list.findViewById(R.id.tv_empty).isShown()));
    }

    @Test
    public void anOptionalUpdateClosesOnceTheDownloadIsOpened() throws Exception {
        // Makes the server offer a new version; the finally block turns the offer off again for
        // later tests.
        backend.offerNewVersion(true);
        try {
            Robolectric.buildActivity(IndexActivity.class).setup();
            assertTrue(Backend.await(() -> shown(DialogUpdate.class) != null));
            Dialog update = shown(DialogUpdate.class);
            // Confirming opens the download, and the optional update dialog must close right away.
            update.findViewById(R.id.btn_confirm).performClick();
            assertFalse(update.isShowing());
        } finally {
            backend.offerNewVersion(false);
        }
    }

    // ---- helpers ----

    private static void logIn() throws Exception {
        // Logs in the seed account by the same screen a user uses, with cb_admin ticked before the
        // login tap.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_admin)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("park1234");
        login.findViewById(R.id.btn_login).performClick();
        // If the login never lands, the failure message is the latest toast, which carries the
        // app's reason.
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()),
                Backend.await(() -> UserUtils.isLogin(RuntimeEnvironment.getApplication())));
    }

    /**
     * Both the map centre extras and the device fix extras get the same point, so screens that
     * read either see one location.
     */
    private static Intent nearHere(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("latitude", LAT).putExtra("longitude", LNG)
                .putExtra("locLatitude", LAT).putExtra("locLongitude", LNG);
    }

    /** Waits for the row of the list, taps it and returns the screen it starts. */
    private static Intent clickRow(Activity screen, int listId, int row) throws Exception {
        // Rows bind only after the data loads, so the helper waits for a view holder at that
        // adapter position before tapping it.
        RecyclerView list = screen.findViewById(listId);
        assertTrue(Backend.await(() -> list.findViewHolderForAdapterPosition(row) != null));
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // peekNextStartedActivity only looks without consuming, so the loop can wait;
        // getNextStartedActivity then takes the intent.
        assertTrue(Backend.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Waits for a list row that shows the text and returns it. */
    private static View rowOf(Activity screen, String text) throws Exception {
        // A one-element array lets the lambda store the view it finds, since a lambda can only
        // capture effectively final locals.
        View[] found = new View[1];
        assertTrue(Backend.await(() -> (found[0] = showing(screen.getWindow().getDecorView(), text)) != null));
        View row = found[0];
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    private static View showing(View v, String text) {
        // Searches depth first in child order and returns the first text view whose whole text
        // equals the string, or null if none does.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // The instanceof test sits in the loop condition, so a view without children skips the
        // loop.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View in = showing(((android.view.ViewGroup) v).getChildAt(i), text);
            if (in != null) return in;
        }
        return null;
    }

    private static String text(Activity screen, int id) {
        View v = screen.findViewById(id);
        // A missing view gives "" instead of an exception, so polled conditions simply stay false
        // until the view exists.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    /** Waits for the dialog's countdown to run, closes it with the back key and lets the countdown time pass. */
    private static void backDuringCountdown(Class<? extends Dialog> kind, int countdownId) throws Exception {
        // Waits until the countdown text ends in "s", meaning counting is running before the
        // dialog is closed.
        assertTrue(Backend.await(() -> shown(kind) != null
                && ((TextView) shown(kind).findViewById(countdownId)).getText().toString().endsWith("s")));
        Dialog dialog = shown(kind);
        // A dialog acts on the back key when the key is released, so both the down and the up
        // event are sent.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        // idleFor runs every main-looper task due within eleven seconds, so any countdown expiry
        // would have fired by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    }

    /** The newest dialog of that kind on the screen, or null. */
    private static Dialog shown(Class<? extends Dialog> kind) {
        Dialog found = null;
        // All dialogs ever shown are scanned, and the last one of the class that is still showing
        // wins, so closed dialogs are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (kind.isInstance(d) && d.isShowing()) found = d;
        return found;
    }
}
