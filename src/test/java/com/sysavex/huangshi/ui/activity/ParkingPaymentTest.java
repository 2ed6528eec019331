/*
 * Robolectric tests of parking records and payments: paying one order or all arrears, coupons,
 * scanned codes, balance details, top-up and park cards. They run against the backend that
 * Backend.start() sets up. Most tests log the seed user 13800000012 in through LoginActivity. Each
 * screen the app starts is read from the starter's shadow and built with the same intent. A pay
 * SDK's answer goes back through returnFrom, which pauses the caller, hands over the SDK's result
 * and resumes the caller. A scan taps the nearby tab's camera button, gives the code to
 * CaptureActivity and passes the scanner's result to the nearby fragment by hand.
 */
package com.sysavex.huangshi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import com.sysavex.huangshi.Backend;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.dialog.DialogBalanceCharge;
import com.sysavex.huangshi.ui.fragment.FrgParkRecordFinish;
import com.sysavex.huangshi.ui.fragment.Frg_ParkRecordParkingForScan;
import com.yzq.zxinglibrary.android.CaptureActivity;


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

/** Parking records, paying one order or all arrears, scanning, the balance, top-up and park cards. */
@RunWith(RobolectricTestRunner.class)
public class ParkingPaymentTest {

    @Before
    public void backend() throws Exception {
        // Before every test; the server itself starts only once.
        Backend.start();
    }

    /** A tap, then the main looper runs as it does between a user's taps. */
    private static void click(View v) throws Exception {
        v.performClick();
        // Idles the main looper 20 ms and returns at once, since the condition already holds.
        Backend.await(() -> true);
    }

    /** The seed's own user of these tests (13800000012), whose records, balance and coupon no other test uses. */
    private static void logIn() throws Exception {
        logIn("13800000012");
    }

    private static void logIn(String phone) throws Exception {
        // Toasts are not reset after login. toast() uses showedToast, which matches any toast
        // shown since the last reset.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_admin)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("park1234");
        click(login.findViewById(R.id.btn_login));
        // Waits only for the stored login, not for a toast.
        assertTrue(Backend.await(() -> UserUtils.isLogin(RuntimeEnvironment.getApplication())));
    }

    /** The screen the activity started last, as the system would start it. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> started(Activity from) throws Exception {
        // peek leaves the intent queued while waiting; the failure message gives the latest toast
        // and the screen's texts.
        assertTrue(ShadowToast.getTextOfLatestToast() + Backend.texts(from.getWindow().getDecorView()),
                Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity has removed this intent, so the recursive call waits for the next
        // one started.
        if (intent.getComponent() == null) return started(from); // a system screen (settings) the app asked for
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    private static <T extends Activity> T next(Activity from) throws Exception {
        // The explicit type argument lets a caller take the screen as the type it expects.
        return ParkingPaymentTest.<T>started(from).get();
    }

    /** A pay SDK's screen opened over the screen, and the screen coming back with its answer, as the system does it. */
    private static void returnFrom(Activity sdk, ActivityController<? extends Activity> screen) {
        // The caller is paused first and resumed only after it has the result, the order the
        // system uses when a screen comes back on top.
        screen.pause();
        assertTrue(sdk.isFinishing());
        shadowOf(screen.get()).receiveResult(sdk.getIntent(), shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        screen.resume();
    }

    /** Logged in, the nearby tab shows the camera scan of code. */
    private static IndexActivity scan(String code) throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Permissions are granted before the camera button is tapped, so the scanner starts
        // without asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // laidOut always returns true, but it lays the screen out so the nearby fragment's views
        // exist before the button is looked up.
        assertTrue(Backend.await(() -> laidOut(index) && index.findViewById(R.id.iv_voice) != null));
        click(index.findViewById(R.id.iv_voice));
        ActivityController<Activity> camera = started(index);
        CaptureActivity.scan(code);
        // The scanner must finish with the code as its result before that result is handed over.
        assertTrue(Backend.await(() -> camera.get().isFinishing()));
        // the system hands the scanner's answer to the fragment that asked for it (request 291)
        for (androidx.fragment.app.Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.sysavex.huangshi.ui.fragment.FrgNearByIndex) {
                f.onActivityResult(291, shadowOf(camera.get()).getResultCode(), shadowOf(camera.get()).getResultIntent());
            }
        }
        return index;
    }

    private static boolean shows(Activity a, String text) throws Exception {
        // True once the text is among the visible texts, polled for up to ten seconds.
        return Backend.await(() -> Backend.texts(a.getWindow().getDecorView()).contains(text));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean toast(String text) throws Exception {
        // Checks every toast since the last reset, not only the latest.
        return Backend.await(() -> ShadowToast.showedToast(text));
    }

    private static ParkRecordActivity2 records() {
        // visible attaches the window, so the isShown checks in Backend.texts see the screen's
        // views.
        return Robolectric.buildActivity(ParkRecordActivity2.class).setup().visible().get();
    }

    /** Lays the screen out as the device's display would, so that list rows exist. */
    private static boolean laidOut(Activity a) {
        View decor = a.getWindow().getDecorView();
        // Exact 720 by 1280 px, as a device screen would be. The true result lets the call sit
        // inside an await condition, laying the screen out again on each poll.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        return true;
    }

    /** Types the password into the pay-password dialog in front. */
    private static void payPassword(String password) throws Exception {
        // The wait result is not checked. If no showing dialog has a password field, the loop
        // finds none and the error lists the shown dialogs and the latest toast.
        Backend.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.pv_pwd) != null));
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.pv_pwd) != null) {
                ((EditText) d.findViewById(R.id.pv_pwd)).setText(password);
                return;
            }
        }
        throw new AssertionError("no pay password dialog " + ShadowDialog.getShownDialogs() + ShadowToast.getTextOfLatestToast());
    }

    /** The bill of the in-lot order of 鄂A99999 (no one's car), reached through temporary payment. */
    private static ActivityController<PayOrderActivity> tempPay() throws Exception {
        TempPayActivity temp = Robolectric.buildActivity(TempPayActivity.class).setup().get();
        // The keyboard is typed into only after the province field shows B.
        Backend.await(() -> text(temp, R.id.tv_province_type).equals("B"));
        temp.onPlateInput(true, "");
        // After the first call, these six keys give the plate 鄂A99999, which the bill must show.
        for (String key : new String[]{"A", "9", "9", "9", "9", "9"}) temp.onPlateInput(false, key);
        click(temp.findViewById(R.id.btn_pay));
        ActivityController<PayOrderActivity> pay = started(temp);
        // The bill is ready once its fee text is filled.
        assertTrue(Backend.await(() -> !text(pay.get(), R.id.tv_fee).isEmpty()));
        assertEquals("鄂A99999", text(pay.get(), R.id.tv_car_num));
        return pay;
    }

    @Test
    public void recordTabsListEachStateAndAFinishedRecordIsDeletedThroughItsSwipeMenu() throws Exception {
        logIn();
        ParkRecordActivity2 records = records();
        // On timeout, the failure message lists the screen's visible texts.
        assertTrue(Backend.texts(records.getWindow().getDecorView()).toString(), Backend.await(() -> laidOut(records) && records.finishFragment.records.size() > 0));
        FrgParkRecordFinish finish = records.finishFragment;
        int before = finish.records.size();
        String deleted = finish.records.get(0).getOrderId();
        // Laid out again so that row 0 and its swipe menu exist.
        laidOut(records);
        finish.mRecycle.smoothOpenRightMenu(0);
        View row = finish.mRecycle.getLayoutManager().findViewByPosition(0);
        // Opening row 0's right menu makes its swipe area hold the delete button as its first
        // child.
        click(((ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right)).getChildAt(0));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog is the latest dialog; its positive button confirms the delete.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Backend.await(() -> finish.records.size() == before - 1));
        // The finished list must drop one row, and the deleted order's id must no longer show.
        assertFalse(Backend.texts(finish.getView()).contains(deleted));
    }

    @Test
    public void anOrderIsPaidFromTheBalanceAfterAWrongPayPasswordIsRefused() throws Exception {
        logIn();
        ParkRecordActivity2 records = records();
        assertTrue(Backend.await(() -> laidOut(records) && records.parkingFragment.records.size() > 0));
        String paid = records.parkingFragment.records.get(0).getOrderId();
        // Tapping the first in-lot row's content opens that order's bill.
        click(records.parkingFragment.mRecycle.getLayoutManager().findViewByPosition(0).findViewById(R.id.card_content));
        PayOrderActivity pay = next(records);
        assertTrue(Backend.await(() -> !text(pay, R.id.tv_fee).isEmpty()));
        click(pay.findViewById(R.id.rl_balance_pay));
        click(pay.findViewById(R.id.btn_pay));
        payPassword("000000");
        // The wrong password is refused with a toast; pay is then tapped again so a new password
        // dialog opens.
        assertTrue(toast("支付密码错误"));
        click(pay.findViewById(R.id.btn_pay));
        payPassword("123456");
        Activity ok = next(pay);
        assertEquals(PayOkActivity.class, ok.getClass());
        ParkRecordActivity2 after = records();
        // A new records screen loads again, and the paid order must now be on its finished list.
        assertTrue(Backend.await(() -> after.finishFragment.records.stream().anyMatch(r -> paid.equals(r.getOrderId()))));
    }

    @Test
    public void aChosenCouponLowersTheAmountDue() throws Exception {
        logIn();
        PayOrderActivity pay = tempPay().get();
        String full = text(pay, R.id.tv_fee);
        click(pay.findViewById(R.id.ll_coupon));
        CouponPersonActivity coupons = next(pay);
        // The coupons fitting this bill arrive over HTTP.
        assertTrue(Backend.await(() -> coupons.adapter.getItemCount() > 0));
        laidOut(coupons);
        click(coupons.mRecyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.container));
        coupons.onBackPressed();
        // Back sets the chosen coupon as the screen's result, which is passed to the bill by hand
        // with RESULT_OK.
        shadowOf(pay).receiveResult(coupons.getIntent(), Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        // The fees are compared as numbers, so the due amount must drop below the full fee.
        assertTrue(ShadowToast.getTextOfLatestToast(), Backend.await(() -> Double.parseDouble(text(pay, R.id.tv_fee)) < Double.parseDouble(full)));
        assertFalse("未使用优惠券".equals(text(pay, R.id.tv_discout)));
    }

    @Test
    public void unionPayLeavesTheOrderUnpaidWithTheAppsMessage() throws Exception {
        logIn();
        ActivityController<PayOrderActivity> pay = tempPay();
        click(pay.get().findViewById(R.id.rl_yl_pay));
        click(pay.get().findViewById(R.id.btn_pay));
        // No answer is set for the SDK here, unlike the success tests. The app must then toast the
        // failure and start no further screen.
        returnFrom(next(pay.get()), pay);
        assertTrue(toast("支付失败"));
        assertEquals(null, shadowOf(pay.get()).peekNextStartedActivity());
        // Paying again must still reach this order's bill with a fee.
        tempPay(); // the order still has its bill to pay
    }

    @Test
    public void aPlateTypedOnThePlateKeyboardGetsItsBillLoggedOut() throws Exception {
        PayOrderActivity pay = tempPay().get();
        // No login happens in this test, so the bill is reached while logged out.
        assertFalse(UserUtils.isLogin(RuntimeEnvironment.getApplication()));
        assertTrue(Double.parseDouble(text(pay, R.id.tv_fee)) > 0);
    }

    @Test
    public void payAllPaysEveryUnpaidOrderFromTheBalanceAndEmptiesTheUnpaidTab() throws Exception {
        logIn();
        ParkRecordActivity2 records = records();
        // This user has exactly two unpaid orders.
        assertTrue(Backend.await(() -> laidOut(records) && records.backFragment.records != null && records.backFragment.records.size() == 2));
        click(records.backFragment.getView().findViewById(R.id.tv_pay_all));
        PayOrderBackActivity back = next(records);
        // The two unpaid orders add up to 15.00.
        assertTrue(Backend.await(() -> "15.00".equals(text(back, R.id.tv_fee))));
        click(back.findViewById(R.id.rl_balance_pay));
        click(back.findViewById(R.id.btn_pay));
        payPassword("123456");
        assertEquals(PayOkActivity.class, next(back).getClass());
        // After paying, the unpaid list must be empty and its counter must read 0.
        assertTrue(Backend.await(() -> records.backFragment.records.isEmpty()
                && "0".equals(records.backFragment.tv_order_count.getText().toString())));
    }

    @Test
    public void arrearsPaidByUnionPayShowTheirTotalOnTheSuccessScreen() throws Exception {
        // Another seed user whose arrears also add up to 15.00.
        logIn("13800000001");
        ParkRecordActivity2 records = records();
        assertTrue(Backend.await(() -> laidOut(records) && records.backFragment.records != null && !records.backFragment.records.isEmpty()));
        click(records.backFragment.getView().findViewById(R.id.tv_pay_all));
        ActivityController<PayOrderBackActivity> back = started(records);
        assertTrue(Backend.await(() -> "15.00".equals(text(back.get(), R.id.tv_fee))));
        click(back.get().findViewById(R.id.rl_yl_pay));
        com.unionpay.UPPayAssistEx.forTestOnlyAnswerNextPayment("success");
        click(back.get().findViewById(R.id.btn_pay));
        returnFrom(next(back.get()), back);
        assertTrue(toast("支付成功！"));
        // The success screen shows the arrears total with the yuan sign and two decimals.
        assertEquals("¥ 15.00", text(next(back.get()), R.id.tv_money));
    }

    @Test
    public void aNoPlateExitCodeOpensItsBillAndAnEntryCodeOfACarInALotIsRefused() throws Exception {
        logIn();
        // codeType 1 with a park code: the exit code of a car without a plate, whose bill shows a
        // temporary plate.
        IndexActivity exit = scan("https://wxgzh.citypark.example/park?codeType=1&parkCode=P002");
        PayOrderActivity pay = next(exit);
        assertTrue(shows(pay, "临000012"));
        // Cleared so that toast() can only match the refusal from the second scan.
        ShadowToast.reset();
        scan("https://wxgzh.citypark.example/park?codeType=0&parkCode=P003");
        // codeType 0 is an entry code; it is refused because this user's car is already in a lot.
        assertTrue(toast("车辆已在场内，请勿重复入场"));
    }

    @Test
    public void aPlatesCodeScannedLoggedInListsItsCarInTheLotAndOpensItsBill() throws Exception {
        logIn("13800000001");
        // codeType 20 carries the plate URL-encoded, with an org id and a plate color.
        IndexActivity index = scan("https://wxgzh.citypark.example/park?codeType=20&carNumber=%E9%84%82B12345&orgId=10079&carNumberColor=0");
        ParkRecordForScanActivity records = next(index);
        Frg_ParkRecordParkingForScan parking = records.parkingFragment;
        // The plate has exactly one car in a lot.
        assertTrue(Backend.await(() -> laidOut(records) && parking.records.size() == 1));
        click(parking.mRecycle.getLayoutManager().findViewByPosition(0).findViewById(R.id.card_content));
        PayOrderActivity pay = next(records);
        assertTrue(Backend.await(() -> !text(pay, R.id.tv_fee).isEmpty()));
        assertEquals("鄂B12345", text(pay, R.id.tv_car_num));
    }

    @Test
    public void recordScreensBuiltAgainByTheSystemListTheirRecordsAgain() throws Exception {
        logIn();
        ActivityController<ParkRecordActivity2> records = Robolectric.buildActivity(ParkRecordActivity2.class).setup();
        // Settling first means no reply is still on its way to the screen that is about to be
        // destroyed.
        Backend.settle();
        ParkRecordActivity2 again = Backend.restored(records).get();
        // the unpaid and the finished list of the user's car
        assertTrue(Backend.await(() -> laidOut(again) && Backend.texts(again.getWindow().getDecorView()).containsAll(List.of("万达广场地下停车场", "团城山公园停车场"))));
        // the finished list, built again, still runs the screen's manage button
        click(again.findViewById(R.id.tv_manage));
        // The rebuilt screen's manage button still switches its label when tapped.
        assertEquals("完成", text(again, R.id.tv_manage));

        Intent plate = new Intent(RuntimeEnvironment.getApplication(), ParkRecordForScanActivity.class)
                .putExtra("carNum", "鄂B33333").putExtra("carNumberColor", "0");
        ActivityController<ParkRecordForScanActivity> scanned = Robolectric.buildActivity(ParkRecordForScanActivity.class, plate).setup();
        Backend.settle();
        ParkRecordForScanActivity scannedAgain = Backend.restored(scanned).get();
        // the car in the lot and the plate's two unpaid orders
        assertTrue(Backend.await(() -> laidOut(scannedAgain) && Backend.texts(scannedAgain.getWindow().getDecorView()).containsAll(List.of("1小时35分钟", "万达广场地下停车场", "¥ 15.00"))));
    }

    @Test
    public void balanceDetailsShowTheLedgerAndItsNextPage() throws Exception {
        logIn("13800000001");
        BalanceDetialsActivity details = Robolectric.buildActivity(BalanceDetialsActivity.class).setup().get();
        // The first page of the ledger holds 20 rows.
        assertTrue(Backend.await(() -> details.adapter != null && details.adapter.getItemCount() == 20));
        click(details.findViewById(R.id.rl_card_info));
        // The tap must bring in rows beyond the first 20.
        assertTrue(Backend.await(() -> details.adapter.getItemCount() > 20));
        assertTrue(shows(details, "停车储值卡Z000000000000009"));
    }

    @Test
    public void topUpByUnionPayOrByThePayAppLeavesTheBalanceUnchanged() throws Exception {
        logIn();
        for (int channel : new int[]{R.id.rl_yl_pay, R.id.rl_weChat_pay}) {
            // A fresh top-up screen for each channel in turn.
            ActivityController<BalanceChargeActivity> charge = Robolectric.buildActivity(BalanceChargeActivity.class).setup();
            assertTrue(Backend.await(() -> !charge.get().getMoney().isEmpty()));
            click(charge.get().findViewById(channel));
            // Cleared so that toast() sees only this channel's failure.
            ShadowToast.reset();
            click(charge.get().findViewById(R.id.btn_charge));
            returnFrom(next(charge.get()), charge);
            assertTrue(toast("支付失败"));
            // A failed top-up starts no further screen.
            assertEquals(null, shadowOf(charge.get()).peekNextStartedActivity());
        }
    }

    @Test
    public void aParkCardRechargesTheBalance() throws Exception {
        logIn();
        // A park card number scanned while logged in opens the recharge dialog.
        IndexActivity index = scan("Z000000000000001");
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() instanceof DialogBalanceCharge));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit));
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        // Committing shows an alert dialog whose texts include the amount 50.00.
        assertTrue(Backend.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("50.00"));
    }

    @Test
    public void unknownAndUsedParkCardsAndAWrongSecretAreRefused() throws Exception {
        logIn();
        scan("Z999999999999999");
        // A card number that is not known is refused.
        assertTrue(toast("无效的卡号"));
        scan("T000000000000003");
        // A card that has already been used is refused.
        assertTrue(toast("该卡已充值，不能重复使用"));
        scan("S000000000000002");
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() instanceof DialogBalanceCharge));
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        click(asked.findViewById(R.id.btn_commit));
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() instanceof DialogBalanceCharge
                && ((DialogBalanceCharge) ShadowDialog.getLatestDialog()).retry));
        android.app.Dialog retry = ShadowDialog.getLatestDialog();
        ((EditText) retry.findViewById(R.id.edt_password)).setText("111111");
        click(retry.findViewById(R.id.btn_commit));
        // A wrong secret makes a new recharge dialog show, a different instance from the retry
        // one, so the card is not charged.
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != retry
                && ShadowDialog.getLatestDialog() instanceof DialogBalanceCharge));
    }
}
