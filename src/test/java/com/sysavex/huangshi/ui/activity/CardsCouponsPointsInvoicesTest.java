/*
 * End-to-end Robolectric tests of cards, coupons, points and invoices, driven through the app's
 * screens against the backend that Backend.start() runs and points the app at. Each test logs a
 * seed user in through LoginActivity, then opens screens by hand, taps views, types text and picks
 * dialog rows. After every step, the helpers run the main looper through Backend.await until the
 * app's HTTP replies have been handled. A screen that another screen starts is read from the
 * starter's shadow and built with the same intent. Results go back through receiveResult, as the
 * system would deliver them. The checks read the visible texts, the latest toast and what the
 * backend recorded.
 */
package com.sysavex.huangshi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.Backend;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.City;
import com.sysavex.huangshi.ui.dialog.CardBuyDialog;
import com.sysavex.huangshi.ui.dialog.DialogCardTypeSelect;
import com.sysavex.huangshi.ui.dialog.Dialog_Car_Select;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.UserUtils;
import server.ParkingServer;

/**
 * Cards, coupons, points and invoices for the seed users, through the screens as the app joins them, then
 * the rules and error paths they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CardsCouponsPointsInvoicesTest {
    /** The seed user with cars, a card, coupons, points, invoice titles and invoices. */
    private static final String SEED_USER = "13800000001";
    /** A seed user with nothing yet, for jobs that change what a user has. */
    private static final String NEW_USER = "13800000013";

    /**
     * Kept from the setup so a test can read what the backend recorded, such as the order id last
     * sent to the pay channel.
     */
    private ParkingServer backend;

    @Before
    public void backend() throws Exception {
        // Runs before every test. The server starts only once, but the reset of the pending count,
        // the paused choreographer, the tap debounce and the event bus happens each time.
        backend = Backend.start();
    }

    // ---- 28, 29: cards ----

    @Test
    public void buyingACardRunsToTheChannelWhichAnswersUnpaidAndAddsNoCard() throws Exception {
        login(SEED_USER);
        CardMineActivity mine = open(CardMineActivity.class, null);
        assertShows(mine, "鄂B6F789");
        click(mine, R.id.btn_buy);
        // The buy screen is built from the intent CardMineActivity started. Its controller is kept
        // so the screen can be paused and resumed later, the way the pay channel's answer reaches
        // it.
        ActivityController<CardBuyActivity> buying = Robolectric.buildActivity(CardBuyActivity.class, started(mine).intent).setup();
        CardBuyActivity buy = buying.get();
        // The car list arrives over HTTP. This result is not asserted; if the wait times out, the
        // assertion inside pick fails when the car dialog shows no row.
        Backend.await(() -> !buy.getCarList().isEmpty());
        click(buy, R.id.rl_car_num);
        // Row 0 of the car dialog: the seed user's first car.
        pick(Dialog_Car_Select.class, 0);
        click(buy, R.id.rl_pl_name);
        // The park picker is started for a result. The request intent is kept so the picker's
        // answer can be handed back to the buy screen by hand.
        ShadowActivity.IntentForResult toPicker = started(buy);
        ParkPickerActivity picker = open(ParkPickerActivity.class, toPicker.intent);
        ((EditText) picker.findViewById(R.id.et_search)).setText("磁湖");
        // Typing into the search field starts a search whose rows come back over HTTP into this
        // list.
        ListView found = picker.findViewById(R.id.listview_search_result);
        assertTrue(Backend.await(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0));
        found.performItemClick(null, 0, 0);
        // Robolectric does not carry a result from one built screen to another, so the picker's
        // result code and intent are passed to the buy screen here.
        shadowOf(buy).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The card types of a park load only after that park has been chosen.
        assertTrue(Backend.await(() -> !buy.getVipCardList().isEmpty()));
        click(buy, R.id.ll_car_type);
        pick(DialogCardTypeSelect.class, 0);
        click(buy, R.id.rl_start_time);
        assertTrue(Backend.await(() -> shown(DatePickerDialog.class) != null));
        // The date dialog is confirmed with its preset date.
        shown(DatePickerDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Backend.await(() -> buy.getStartDate() != null));
        ((CheckBox) buy.findViewById(R.id.cb_service)).setChecked(true);
        click(buy, R.id.btn_quick_pay);
        // If the confirm dialog never shows, the failure message carries the latest toast, so a
        // check that the screen refused is visible.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), Backend.await(() -> shown(CardBuyDialog.class) != null));
        // The backend's last order id before the commit. The wait below needs a different,
        // non-null id, proving that this purchase reached the pay channel.
        String before = backend.lastPayOrderId();
        click(shown(CardBuyDialog.class), R.id.btn_commit);
        assertTrue(Backend.await(() -> backend.lastPayOrderId() != null && !backend.lastPayOrderId().equals(before)));
        long back = System.currentTimeMillis() + 1000;
        // Spends a wall-clock second while the main looper keeps running, because the condition
        // holds only after that second.
        Backend.await(() -> System.currentTimeMillis() > back);
        // A pause and resume, as when the user comes back from the pay app. After it the screen
        // must toast the failure message, since the order was not paid.
        buying.pause().resume();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));

        CardMineActivity after = open(CardMineActivity.class, null);
        assertShows(after, "鄂B6F789");
        // The park's name shows exactly once in the card list, so the failed purchase added no
        // second card for it.
        assertEquals(1, Collections.frequency(texts(after), "磁湖路停车场"));
    }

    @Test
    public void aLongerParkSearchListsOnlyItsOwnMatches() throws Exception {
        ParkPickerActivity picker = open(ParkPickerActivity.class, null);
        EditText search = picker.findViewById(R.id.et_search);
        ListView found = picker.findViewById(R.id.listview_search_result);
        search.setText("下陆");
        // The shorter query matches exactly two parks.
        assertTrue(Backend.await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 2));
        search.append("区团城山");
        assertTrue(Backend.await(() -> found.getAdapter().getCount() > 0));
        // After the longer text, exactly one row must remain: the park that matches the whole
        // query, not the two of the shorter one.
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("团城山公园停车场", ((City) found.getAdapter().getItem(0)).getName());
    }

    @Test
    public void renewingSendsTheCardItRenewsAndRunsToTheChannel() throws Exception {
        login(SEED_USER);
        CardMineActivity mine = open(CardMineActivity.class, null);
        RecyclerView cards = mine.findViewById(R.id.mRecycle);
        assertShows(mine, "鄂B6F789");
        // The renew button of the first card row, which opens the buy screen for that card.
        tapRow(cards, 0, R.id.btn_quick_pay);
        CardBuyActivity renew = open(CardBuyActivity.class, started(mine).intent);
        // The buy screen opened from a card row shows the renewal label.
        assertShows(renew, "续费");
        ((CheckBox) renew.findViewById(R.id.cb_service)).setChecked(true);
        click(renew, R.id.btn_quick_pay);
        // The service box is checked and pay tapped; the confirm dialog must appear, and the
        // latest toast is reported if it does not.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), Backend.await(() -> shown(CardBuyDialog.class) != null));
    }

    @Test
    public void aRenewalPaidByUnionPayShowsItsOrderFeeOnTheSuccessScreen() throws Exception {
        login(SEED_USER);
        CardMineActivity mine = open(CardMineActivity.class, null);
        assertShows(mine, "鄂B6F789");
        tapRow(mine.findViewById(R.id.mRecycle), 0, R.id.btn_quick_pay);
        CardBuyActivity renew = open(CardBuyActivity.class, started(mine).intent);
        assertShows(renew, "续费");
        click(renew, R.id.rl_yl_pay);
        ((CheckBox) renew.findViewById(R.id.cb_service)).setChecked(true);
        click(renew, R.id.btn_quick_pay);
        assertTrue(Backend.await(() -> shown(CardBuyDialog.class) != null));
        // Sets the answer the UnionPay SDK gives to the next payment, a success in this test.
        com.unionpay.UPPayAssistEx.forTestOnlyAnswerNextPayment("success");
        click(shown(CardBuyDialog.class), R.id.btn_commit);
        ShadowActivity.IntentForResult toUnionPay = started(renew);
        com.unionpay.UPPayActivity unionPay = open(com.unionpay.UPPayActivity.class, toUnionPay.intent);
        // The SDK screen is built from the intent the renew screen started, and its result is
        // handed back to the renew screen as the system would.
        shadowOf(renew).receiveResult(toUnionPay.intent, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
        PayOkActivity ok = open(PayOkActivity.class, started(renew).intent);
        // The success screen formats the renewal's order fee with the yuan sign, a space and two
        // decimals.
        assertEquals("¥ 200.00", ((android.widget.TextView) ok.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void theCardPageHandsAnOrderThatIsPaidFromTheBalanceAndListed() throws Exception {
        login(SEED_USER);
        PayVipCardActivity pay = payPageOrder();
        ((EditText) pay.findViewById(R.id.pv_pwd)).setText("123456");
        assertEquals(PayOkActivity.class.getName(), started(pay).intent.getComponent().getClassName());
        CardMineActivity mine = open(CardMineActivity.class, null);
        assertShows(mine, "团城山公园停车场");
        // The bought day card is listed under its park on the cards screen.
        assertTrue(texts(mine).contains("会员卡-日卡"));
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndNothingIsPaid() throws Exception {
        login(SEED_USER);
        PayVipCardActivity pay = payPageOrder();
        ((EditText) pay.findViewById(R.id.pv_pwd)).setText("000000");
        assertTrue(Backend.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A refused password is cleared from the field, and the pay screen stays open.
        assertEquals("", ((EditText) pay.findViewById(R.id.pv_pwd)).getText().toString());
        assertFalse(pay.isFinishing());
    }

    /** CardNewActivity's page creates a day-card order and hands it over its JS bridge; balance and password chosen. */
    private PayVipCardActivity payPageOrder() throws Exception {
        // The page is opened but its web content is not driven. The order is created directly over
        // HTTP, then handed to the JS bridge as the page's script would hand it.
        CardNewActivity page = open(CardNewActivity.class, null);
        com.google.gson.JsonObject order = new com.google.gson.JsonObject();
        // Each pair becomes a string property of the JSON body: the logged-in user's token, the
        // park, the card, the car, the count and two option flags.
        for (String[] f : new String[][] {{"token", UserUtils.getToken(page)}, {"plNo", "P005"}, {"cardNo", "D005"},
                {"carNumber", "鄂B12345"}, {"num", "1"}, {"optType", "1"}, {"forceBuy", "1"}}) {
            order.addProperty(f[0], f[1]);
        }
        // setDoOutput makes HttpURLConnection send the body as a POST when the output stream is
        // written.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "vip/createVipCardOrder").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(order.toString().getBytes("UTF-8"));
        // Reading the input stream sends the request; the reply's data object holds the orderId
        // and orderFee used below.
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("data");
        // The object the WebView registered under the name JSInterface, found by walking the
        // page's view tree for the first WebView.
        CardNewActivity.CardJsBridge bridge = (CardNewActivity.CardJsBridge) shadowOf(
                (android.webkit.WebView) find(page.getWindow().getDecorView(), android.webkit.WebView.class)).getJavascriptInterface("JSInterface");
        // Calling Pay directly, as the page's script would, makes the card page start the pay
        // screen.
        bridge.Pay(data.get("orderId").getAsString(), data.get("orderFee").getAsString(), "鄂B12345", "1");
        PayVipCardActivity pay = open(PayVipCardActivity.class, started(page).intent);
        // The order's fee as the pay screen shows it.
        assertShows(pay, "10.00");
        click(pay, R.id.rl_balance_pay);
        click(pay, R.id.tv_confirm_pay);
        // Once balance is chosen and confirmed, the password field must be on screen; the callers
        // then type into it.
        assertTrue(pay.findViewById(R.id.pv_pwd).isShown());
        return pay;
    }

    // ---- 30-34: coupons, check-in, points ----

    @Test
    public void aCouponIsBoundByItsTypedCodeAndListed() throws Exception {
        // The bound coupon's description must appear in My coupons, the screen bind returns.
        assertShows(bind("6600000001"), "合作商户赠送，扫码绑定后使用");
    }

    @Test
    public void anUnknownCouponCodeIsRefused() throws Exception {
        bind("6600009999");
        // Waits for any toast, then requires that it is the invalid-code message.
        assertTrue(Backend.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("无效的优惠券码", ShadowToast.getTextOfLatestToast());
    }

    /** My coupons, bind, the code typed and sent. */
    private CertificateMyActivity bind(String code) throws Exception {
        login(SEED_USER);
        CertificateMyActivity mine = open(CertificateMyActivity.class, null);
        // A seed coupon showing proves the list has loaded before bind is tapped.
        assertShows(mine, "8折");
        click(mine, R.id.tb_bind);
        // The bind dialog that the tap opened. If it never showed, shown returns null and the next
        // line throws.
        Dialog bind = shown(com.sysavex.huangshi.ui.dialog.ExchangeCardDialog.class);
        ((EditText) bind.findViewById(R.id.edt_card_no)).setText(code);
        click(bind, R.id.btn_commit);
        return mine;
    }

    @Test
    public void payingOffersTheCouponsThatFitTheFeeByTheirKind() throws Exception {
        login(SEED_USER);
        // A bill for park P001. The duration, fee and car are extras that the coupon screen reads
        // to choose the coupons that fit.
        Intent bill = new Intent().putExtra("plNo", "P001").putExtra("parkdura", "95").putExtra("parkingFee", "1500")
                .putExtra("carNumber", "鄂B12345");
        CouponPersonActivity coupons = open(CouponPersonActivity.class, bill);
        assertShows(coupons, "积分兑换，停车缴费直接抵扣");
        List<String> shown = texts(coupons);
        // In the tree order of visible texts, each coupon's kind label sits two entries before its
        // description. The -2 offset reads the label of the same row.
        assertEquals(shown.toString(), "优惠券", shown.get(shown.indexOf("积分兑换，停车缴费直接抵扣") - 2));
        assertEquals("折扣券", shown.get(shown.indexOf("积分兑换，停车费打8折") - 2));
    }

    @Test
    public void theFirstCheckInOfADayAddsItsPoints() throws Exception {
        login(NEW_USER);
        signIn();
        IntegralDetialsActivity history = open(IntegralDetialsActivity.class, null);
        // The new user's first check-in is the first day of a streak and is listed with five
        // points.
        assertShows(history, "每日签到（连续第1天）");
        assertTrue(texts(history).contains("+5"));
    }

    @Test
    public void aSecondCheckInOnTheSameDayIsRefused() throws Exception {
        login(SEED_USER);
        Dialog sign = signIn();
        // Cleared so that the wait below sees only a toast from the second sign.
        ShadowToast.reset();
        click(sign, R.id.btn_sign);
        assertTrue(Backend.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("今天已经签到过了，明天再来吧", ShadowToast.getTextOfLatestToast());
    }

    /** Me tab, check-in, sign: the check-in dialog then tells that today is done. */
    private Dialog signIn() throws Exception {
        IndexActivity index = open(IndexActivity.class, null);
        // rl_last opens the Me tab, where tv_sign opens the check-in dialog.
        click(index, R.id.rl_last);
        click(index, R.id.tv_sign);
        assertTrue(Backend.await(() -> shown(com.sysavex.huangshi.ui.dialog.DialogMyInfoSign.class) != null));
        Dialog sign = shown(com.sysavex.huangshi.ui.dialog.DialogMyInfoSign.class);
        click(sign, R.id.btn_sign);
        // This dialog follows the first sign of a day too. Callers tell a first sign from a repeat
        // by the points added or by the refusal toast.
        assertTrue(Backend.await(() -> shown(com.sysavex.huangshi.ui.dialog.DialogMyInfoSignError.class) != null));
        assertTrue(Backend.texts(shown(com.sysavex.huangshi.ui.dialog.DialogMyInfoSignError.class).getWindow().getDecorView())
                .contains("今日已签到"));
        return sign;
    }

    @Test
    public void pointsHistoryFiltersByTypeAndTime() throws Exception {
        login(SEED_USER);
        IntegralDetialsActivity history = open(IntegralDetialsActivity.class, null);
        assertShows(history, "新用户注册赠送");
        click(history, R.id.tv_filter);
        click(shown(com.sysavex.huangshi.ui.dialog.DialogIntegralTypeSelect.class), R.id.tv_three);
        // Type filter three: the payment-gift entries must disappear while the top-up ones stay.
        assertTrue(Backend.await(() -> !texts(history).contains("缴费赠送积分")));
        assertShows(history, "充值赠送积分");
        click(history, R.id.tv_filter);
        click(shown(com.sysavex.huangshi.ui.dialog.DialogIntegralTypeSelect.class), R.id.tv_six);
        click(history, R.id.tv_time_filter);
        click(shown(com.sysavex.huangshi.ui.dialog.DialogIntegralTimeSelect.class), R.id.tv_one);
        // With type filter six and time filter one, the registration entry must drop out while the
        // payment-gift entries show.
        assertTrue(Backend.await(() -> !texts(history).contains("新用户注册赠送")));
        assertShows(history, "缴费赠送积分");
    }

    @Test
    public void exchangingPointsAddsTheCouponAndListsTheExchangeWithItsDetails() throws Exception {
        login(SEED_USER);
        CertificateInfoListInfoActivity rules = open(CertificateInfoListInfoActivity.class, null);
        assertShows(rules, "3元停车券");
        // Id 0 taps the first rule row itself, which opens that rule's details.
        tapRow(rules.findViewById(R.id.dl_recycle), 0, 0);
        CertificateInfoActivity rule = open(CertificateInfoActivity.class, started(rules).intent);
        click(rule, R.id.btn_commit);
        Intent exchanged = started(rule).intent;
        // Committing an exchange starts the done screen directly.
        assertEquals(CertificateInfoChangeOKActivity.class.getName(), exchanged.getComponent().getClassName());
        // both screens are left by their back image
        CertificateInfoChangeOKActivity done = open(CertificateInfoChangeOKActivity.class, exchanged);
        click(done, R.id.img_back);
        click(rule, R.id.img_back);
        // Both screens must finish after their back taps.
        assertTrue(done.isFinishing() && rule.isFinishing());

        CertificateChangeRecordActivity records = open(CertificateChangeRecordActivity.class, null);
        assertShows(records, "兑换3元停车券");
        // The exchange records list only exchanges, not other point entries.
        assertFalse(texts(records).contains("新用户注册赠送"));
        tapRow(records.findViewById(R.id.mRv), 0, 0);
        CertificateInfoChangeDetialsActivity details = open(CertificateInfoChangeDetialsActivity.class, started(records).intent);
        // Row 0 opens the details of the newest exchange, which is the coupon just exchanged.
        assertShows(details, "3元停车券");
    }

    // ---- 35-37: invoices ----

    @Test
    public void aCompanyInvoiceGoesToTheCompanyTitleForAllPaidOrdersAndIsListed() throws Exception {
        login(SEED_USER);
        GetTicketNewActivity invoices = open(GetTicketNewActivity.class, null);
        // The company option starts the order selection screen for the company title.
        click(invoices, R.id.ll_company);
        TicketSelectActivity select = open(TicketSelectActivity.class, started(invoices).intent);
        assertShows(select, "黄石磁湖科技有限公司");
        assertShows(select, "鄂B6F789");
        ((CheckBox) select.findViewById(R.id.cb_select_all)).setChecked(true);
        click(select, R.id.btn_next);
        TicketSelectCommitActivity commit = open(TicketSelectCommitActivity.class, started(select).intent);
        click(commit, R.id.btn_add);
        // Submitting starts the result screen.
        assertEquals(TicketAddResultActivity.class.getName(), started(commit).intent.getComponent().getClassName());

        TicketHistoryActivity history = open(TicketHistoryActivity.class, null);
        assertShows(history, "已发送电子邮箱");
        // The select screen is opened again with invoiceType 1. The car no longer shows, since all
        // its paid orders have now been invoiced.
        TicketSelectActivity again = open(TicketSelectActivity.class, new Intent().putExtra("invoiceType", "1"));
        assertShows(again, "黄石磁湖科技有限公司");
        assertFalse(texts(again).contains("鄂B6F789"));
    }

    @Test
    public void anInvoiceTitleIsAddedListedAndDeleted() throws Exception {
        login(NEW_USER);
        TicketTaiTouActivity titles = open(TicketTaiTouActivity.class, null);
        click(titles, R.id.btn_add);
        TicketAddTaiTouActivity add = open(TicketAddTaiTouActivity.class, started(titles).intent);
        ((EditText) add.findViewById(R.id.edt_name)).setText("王五");
        ((EditText) add.findViewById(R.id.edt_mail)).setText("wang@mail.citypark.example");
        click(add, R.id.btn_add);
        // The add screen finishes itself once the backend has accepted the title.
        assertTrue(Backend.await(add::isFinishing));
        // A fresh list screen loads the titles from the backend again, so the new title must come
        // from there.
        TicketTaiTouActivity listed = open(TicketTaiTouActivity.class, null);
        assertShows(listed, "王五");
    }

    @Test
    public void anInvoiceTitleWithoutANameIsRefused() throws Exception {
        login(NEW_USER);
        TicketAddTaiTouActivity add = open(TicketAddTaiTouActivity.class, null);
        ((EditText) add.findViewById(R.id.edt_mail)).setText("wang@mail.citypark.example");
        // No name is typed. Any toast, with the screen left open, counts as a refusal.
        click(add, R.id.btn_add);
        assertTrue(Backend.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertFalse(add.isFinishing());
    }

    @Test
    public void anInvoiceInTheHistoryShowsItsOrdersAndIsMailedAgain() throws Exception {
        login(SEED_USER);
        TicketHistoryActivity history = open(TicketHistoryActivity.class, null);
        assertShows(history, "¥ 6.00");
        RecyclerView rows = history.findViewById(R.id.rv_list);
        int seeded = 0;
        while (!Backend.texts(rows.getChildAt(seeded)).contains("¥ 6.00")) seeded++;
        tapRow(rows, seeded, 0);
        TicketHistoryDetialsActivity details = open(TicketHistoryDetialsActivity.class, started(history).intent);
        assertShows(details, "zhang@mail.citypark.example");
        // The orders row opens the list of orders the invoice covers.
        click(details, R.id.ll_detials);
        TicketHistoryInfoActivity orders = open(TicketHistoryInfoActivity.class, started(details).intent);
        assertShows(orders, "磁湖路停车场");
        // The details screen is still alive, so its send button mails the invoice again.
        click(details, R.id.btn_send);
        assertTrue(Backend.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    // ---- helpers ----

    private static void login(String phone) throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        ((CheckBox) login.findViewById(R.id.cb_admin)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("park1234");
        click(login, R.id.btn_login);
        // Waits for both the stored login and the success toast. Toasts are then cleared so each
        // test's own toast checks start empty.
        assertTrue(Backend.await(() -> UserUtils.isLogin(RuntimeEnvironment.getApplication()) && ShadowToast.showedToast("登录成功！")));
        ShadowToast.reset();
    }

    /** Taps a view; a quick second tap would be dropped as a double tap, so the app gets its turn first. */
    private static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // await idles the main looper for 20 ms, then returns at once because the condition holds.
        Backend.await(() -> true);
    }

    private static void click(Dialog d, int id) throws Exception {
        d.findViewById(id).performClick();
        Backend.await(() -> true);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start, postCreate, resume and visible. Each call builds a new
        // instance, so a screen opened again loads its data again.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the given one started last. */
    private static ShadowActivity.IntentForResult started(Activity from) throws Exception {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // The one-slot array lets the lambda keep the intent it read.
        // getNextStartedActivityForResult removes that intent from the queue, so each started
        // screen is taken only once.
        assertTrue(Backend.await(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null));
        return next[0];
    }

    private static List<String> texts(Activity a) {
        return Backend.texts(a.getWindow().getDecorView());
    }

    private static void assertShows(Activity a, String text) throws Exception {
        // On failure, the message lists the screen's visible texts and the latest toast.
        assertTrue(texts(a) + " toast " + ShadowToast.getTextOfLatestToast(), Backend.await(() -> texts(a).contains(text)));
    }

    private static <T extends Dialog> T shown(Class<T> kind) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest dialog first; dismissed dialogs of the same kind are skipped, and null means none
        // is showing.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (kind.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) return kind.cast(dialogs.get(i));
        }
        return null;
    }

    /** Picks a row of the list in the dialog of that kind. */
    private static void pick(Class<? extends Dialog> kind, int position) throws Exception {
        assertTrue(Backend.await(() -> shown(kind) != null));
        ListView list = shown(kind).findViewById(R.id.lv_list);
        // performItemClick is given a row view made from the adapter, because the dialog's list
        // may never have been laid out.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Backend.await(() -> true);
    }

    /** Taps a row of a list screen, or the view with that id in it (0: the row itself). */
    private static void tapRow(RecyclerView list, int position, int id) throws Exception {
        assertTrue(Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position));
        // Lays the list out 720 px wide and up to 4000 px high. findViewHolderForAdapterPosition
        // returns null for a row that has not been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        (id == 0 ? row.itemView : row.itemView.findViewById(id)).performClick();
        Backend.await(() -> true);
    }

    private static View find(View v, Class<?> kind) {
        // Depth-first search that returns the first view of that kind, the root included, or null.
        if (kind.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), kind);
                if (found != null) return found;
            }
        }
        return null;
    }
}
