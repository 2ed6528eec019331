/*
 * Drives the car, message centre, push, settings and feedback screens under Robolectric against
 * the local ParkingServer that Backend.start points the app at before each test. Each test first
 * registers and logs in its own phone number, so no two tests share a user or its cars. Helpers
 * build each next screen from the intent the previous one started, and hand activity results back
 * by hand, because Robolectric only records started activities. Every wait goes through
 * Backend.await, which turns the main looper until the condition holds or ten seconds pass, since
 * replies arrive over real HTTP.
 */
package com.sysavex.huangshi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.Backend;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.dialog.DialogActivityForIndex;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.UserUtils;
import cn.jpush.android.api.JPushInterface;
import server.ParkingServer;

/** Cars and their certification, the message centre and a tapped push, the push switch, feedback. */
@RunWith(RobolectricTestRunner.class)
public class CarsMessagesFeedbackTest {
    /**
     * The same server for every test, because Backend.start creates it only on its first call.
     */
    private ParkingServer backend;

    @Before
    public void backend() throws Exception {
        // Runs before any screen is built, so the app's network client picks up the base URL
        // properties Backend sets.
        backend = Backend.start();
        // Granted up front so screens that use the camera or storage go ahead without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** Registers this phone with the SMS code the backend sent, which logs the new user in. */
    static void login(ParkingServer backend, String phone) throws Exception {
        // setup() takes the screen through create, start, resume and visible, so its views and
        // presenter exist before the clicks.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_phone)).setText(phone);
        register.findViewById(R.id.btn_getcode).performClick();
        // The code is read from the backend's record of sent SMS; the wait covers the request's
        // round trip.
        assertTrue(Backend.await(() -> backend.lastSmsCode(phone) != null));
        // what the register button hands on (its binding is another issue's mend)
        register.presenter.quickLogin(phone, "park5678", backend.lastSmsCode(phone));
        // Login is confirmed by the flag UserUtils stores, not by anything on screen.
        assertTrue(Backend.await(() -> UserUtils.isLogin(RuntimeEnvironment.getApplication())));
    }

    /**
     * True only for an exact match with the whole text of a shown view; a phrase inside a longer
     * text does not count.
     */
    static boolean shows(Activity a, String text) {
        return Backend.texts(a.getWindow().getDecorView()).contains(text);
    }

    /**
     * Waits for a laid-out holder at that adapter position, which needs the list data first; a
     * position beyond the item count never gets one, and the assertion then fails.
     */
    static View row(RecyclerView list, int position) throws Exception {
        assertTrue(Backend.await(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * button1 is the positive button of a system dialog, so this accepts the latest dialog shown,
     * such as a delete confirmation.
     */
    static void confirm() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    /** Binds a car as CarManagerActivity's add button does, handing CarAddActivity's result back. */
    private static void addCar(ActivityController<CarManagerActivity> cars, String plate) throws Exception {
        cars.get().findViewById(R.id.ll_add).performClick();
        Intent started = shadowOf(cars.get()).getNextStartedActivity();
        ActivityController<CarAddActivity> add = Robolectric.buildActivity(CarAddActivity.class, started).setup();
        // The plate is submitted directly instead of being typed into the form.
        add.get().submitPlate(plate);
        // A refused plate leaves the add screen open, so finishing marks an accepted bind.
        assertTrue(Backend.await(add.get()::isFinishing));
        // The manager is paused and resumed around the result, as it is while the add screen lies
        // on top of it.
        cars.pause();
        shadowOf(cars.get()).receiveResult(started, shadowOf(add.get()).getResultCode(), shadowOf(add.get()).getResultIntent());
        cars.resume();
    }

    /**
     * Binds a plate without the manager screen, for tests that only need the car to exist on the
     * server.
     */
    private static void bindCar(String plate) throws Exception {
        CarAddActivity add = Robolectric.buildActivity(CarAddActivity.class).setup().get();
        add.submitPlate(plate);
        assertTrue(Backend.await(add::isFinishing));
    }

    /** A photo as the gallery hands it back: a picture file on the device. */
    static Intent pickedPhoto(String name) throws Exception {
        // A 40 by 30 blue JPEG written to the app's cache dir and returned as a file URI in the
        // result's data.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    /** Chooses a photo through the screen's photo dialog and the gallery it asks for. */
    static void choosePhoto(Activity screen, String name) throws Exception {
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.tv_choose_photo).performClick();
        // Peeking leaves the pick request in place; receiveResult then answers that very request.
        Intent pick = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, pickedPhoto(name));
    }

    @Test
    public void theFirstCarBringsTheGiftDialogAndADeletedCarLeavesTheList() throws Exception {
        login(backend, "13800000141");
        ActivityController<CarManagerActivity> cars = Robolectric.buildActivity(CarManagerActivity.class).setup();
        addCar(cars, "鄂B4C1D1");
        // The first car brings the gift dialog; its class is checked, not its text.
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() instanceof DialogActivityForIndex));
        assertTrue(Backend.await(() -> shows(cars.get(), "鄂B4C1D1")));

        // The delete asks for confirmation first; the list empties only once the server's reply is
        // handled.
        row(cars.get().recyclerView, 0).findViewById(R.id.img_car_delete).performClick();
        confirm();
        assertTrue(Backend.await(() -> cars.get().recyclerView.getAdapter().getItemCount() == 0));
    }

    @Test
    public void aPlateBoundAlreadyIsRefused() throws Exception {
        login(backend, "13800000142");
        bindCar("鄂B4C1D2");

        CarAddActivity again = Robolectric.buildActivity(CarAddActivity.class).setup().get();
        // Cleared so the wait below sees only the toast this submission causes, not one left by
        // login or binding.
        ShadowToast.reset();
        again.submitPlate("鄂B4C1D2");
        assertTrue(Backend.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("车牌鄂B4C1D2已绑定，请勿重复绑定", ShadowToast.getTextOfLatestToast());
        // After the refusal the form stays open for another plate.
        assertFalse(again.isFinishing());
    }

    @Test
    public void aCarIsCertifiedWithAPickedPhotoAndListedAsUnderReview() throws Exception {
        login(backend, "13800000143");
        bindCar("鄂B4C1D3");
        CarManagerActivity cars = Robolectric.buildActivity(CarManagerActivity.class).setup().get();
        // The certification screen is built from the intent this row's tap started.
        row(cars.recyclerView, 0).findViewById(R.id.ll_copy).performClick();

        ExamineActivity examine = Robolectric.buildActivity(ExamineActivity.class,
                shadowOf(cars).getNextStartedActivity()).setup().get();
        examine.findViewById(R.id.rl_car).performClick();
        choosePhoto(examine, "licence.jpg");
        // The picked photo's path is set only after the result is handled, which can take looper
        // turns.
        assertTrue(Backend.await(() -> examine.cerPicturePath != null));
        examine.findViewById(R.id.btn_charge).performClick();
        assertTrue(Backend.await(examine::isFinishing));
        assertEquals("提交成功，48小时内完成审核", ShadowToast.getTextOfLatestToast());

        // A fresh manager loads the cars from the server again, so 审核中 is the server's state, not
        // the earlier screen's.
        CarManagerActivity again = Robolectric.buildActivity(CarManagerActivity.class).setup().get();
        assertTrue(Backend.await(() -> shows(again, "审核中")));
    }

    @Test
    public void theMessageCentreListsOpensAndClearsMessages() throws Exception {
        login(backend, "13800000144");
        bindCar("鄂B4C1D4");

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The message expected here follows from the car bound above.
        assertTrue(Backend.await(() -> shows(messages, "绑车有礼")));
        row(messages.findViewById(R.id.recycle), 0).findViewById(R.id.rl_card_info).performClick();
        MessagedetailActivity detail = Robolectric.buildActivity(MessagedetailActivity.class,
                shadowOf(messages).getNextStartedActivity()).setup().get();
        // Checked within the joined texts, so the phrase can be part of a longer message body.
        assertTrue(Backend.await(() -> Backend.texts(detail.getWindow().getDecorView()).toString().contains("首次绑定车辆成功")));
        detail.findViewById(R.id.tv_delete).performClick();
        confirm();
        // Deleting the only message leaves the detail screen showing its empty-state view.
        assertTrue(Backend.await(() -> detail.findViewById(R.id.ll_park_null).isShown()));

        // A new message centre shows the deletion reached the server.
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertTrue(Backend.await(() -> again.findViewById(R.id.ll_park_null).isShown()));
    }

    @Test
    public void aTappedPushOpensTheMessageCentre() throws Exception {
        login(backend, "13800000145");
        // The push text and an empty extras bundle go to JPushInterface.deliver; the loop below
        // finds the notification with that text and sends its content intent, as a tap would.
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), "您有一条新消息", new Bundle());
        NotificationManager shade = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (StatusBarNotification shown : shade.getActiveNotifications()) {
            if ("您有一条新消息".equals(shown.getNotification().extras.getString(Notification.EXTRA_TEXT))) {
                shown.getNotification().contentIntent.send();
            }
        }
        // A one-element array lets the lambda hand out the intent it found.
        Intent[] opened = new Intent[1];
        assertTrue(Backend.await(() -> {
            // Each poll takes the next started intent; ones without the frompush extra are dropped
            // until the push's intent comes.
            opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return opened[0] != null && opened[0].getBooleanExtra("frompush", false);
        }));
        assertEquals(IndexActivity.class.getName(), opened[0].getComponent().getClassName());

        // The index screen opened with the push intent must in turn start MessageActivity; intents
        // with no component or for other screens are skipped.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, opened[0]).setup().get();
        assertTrue(Backend.await(() -> {
            Intent next = shadowOf(index).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && MessageActivity.class.getName().equals(next.getComponent().getClassName());
        }));
    }

    @Test
    public void thePushSwitchIsKeptByTheServer() throws Exception {
        login(backend, "13800000146");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A new user starts with push messages on.
        assertTrue(settings.sw_message_push.isChecked());
        settings.sw_message_push.setChecked(false);
        // A fixed pause lets the toggle's request run before the user info is reloaded below.
        Thread.sleep(500);
        // the stored user info is reloaded from the server, as the app does after a change of state
        settings.presenter.loadUserInfo();
        // msgPushState "0" in the stored user info is the off state the server now keeps.
        assertTrue(Backend.await(() -> "0".equals(UserUtils.getUserInfo(settings).get("msgPushState"))));

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A new screen takes the switch from the stored user info, so it is off with no further
        // wait.
        assertFalse(again.sw_message_push.isChecked());
    }

    private static SuggestActivity feedbackForm() throws Exception {
        SuggestActivity form = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        // The form is ready once the feedback types have loaded from the server; 缴费问题 is one of
        // them.
        assertTrue(Backend.await(() -> shows(form, "缴费问题")));
        return form;
    }

    @Test
    public void feedbackWithATypeTextAndTwoPhotosIsListedAndAnsweredInItsThread() throws Exception {
        login(backend, "13800000147");
        SuggestActivity form = feedbackForm();
        RecyclerView types = form.findViewById(R.id.rv_type);
        // Picks the second feedback type.
        row(types, 1).findViewById(R.id.tv_choose_title).performClick();
        ((EditText) form.findViewById(R.id.suggestedt)).setText("出场道闸抬杆太慢");
        for (int photo = 0; photo < 2; photo++) {
            // A final copy for the lambda: after photo 0 the counter reads (1 / 3), after photo 1
            // it reads (2 / 3).
            final int shown = photo + 1;
            // Tapping a photo slot opens the photo dialog that choosePhoto then uses.
            row(form.findViewById(R.id.rv_photo), photo).findViewById(R.id.img_photo).performClick();
            choosePhoto(form, "gate" + photo + ".jpg");
            assertTrue(Backend.await(() -> ("(" + shown + " / 3)").equals(
                    ((TextView) form.findViewById(R.id.tv_count_photo)).getText().toString())));
        }
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(Backend.await(form::isFinishing));
        // showedToast looks at every toast shown since the last reset, not just the latest.
        assertTrue(ShadowToast.showedToast("提交成功"));

        SuggestMyActivity mine = Robolectric.buildActivity(SuggestMyActivity.class).setup().get();
        // The list shows the question with its Q： prefix, and the whole text must match.
        assertTrue(Backend.await(() -> shows(mine, "Q： 出场道闸抬杆太慢")));
        // Tapping the first item starts its reply thread, built next from that intent.
        row(mine.findViewById(R.id.rv), 0).findViewById(R.id.root).performClick();
        SuggestResponseActivity thread = Robolectric.buildActivity(SuggestResponseActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        ((EditText) thread.findViewById(R.id.suggestedt)).setText("今天又遇到了");
        thread.findViewById(R.id.btn_commit).performClick();
        // The reply appears in the thread once the server has accepted it.
        assertTrue(Backend.await(() -> shows(thread, "今天又遇到了")));
    }

    @Test
    public void feedbackWithoutTextIsRefused() throws Exception {
        login(backend, "13800000148");
        SuggestActivity form = feedbackForm();
        form.findViewById(R.id.btn_submit).performClick();
        // An already true condition makes await turn the looper once for 20 ms and return.
        Backend.await(() -> true); // the click debouncer is enabled again on the main looper
        assertTrue(ShadowToast.showedToast("内容不能为空")); // a late reply of the login may toast after it
        // An empty submission leaves the form open.
        assertFalse(form.isFinishing());
    }
}
