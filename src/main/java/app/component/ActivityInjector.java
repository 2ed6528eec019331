/*
 * Declares one injection entry point per screen class. Each method receives an activity or
 * fragment the caller already holds and returns nothing, so anything an implementer supplies has
 * to be stored on the passed object itself. Parameters are concrete classes, so the caller picks
 * the method that matches the exact screen type and the compiler rejects a mismatch. Most entries
 * take activities from the ui.activity package; six take fragments from ui.fragment and one takes
 * the payment entry activity from the wxapi package. Nothing here holds state or requires an order
 * of calls.
 */
package app.component;

import com.sysavex.huangshi.ui.activity.AboutUsActivity;
import com.sysavex.huangshi.ui.activity.AccountdetailActivity;
import com.sysavex.huangshi.ui.activity.AcctActivity;
import com.sysavex.huangshi.ui.activity.AcctOrderActivity;
import com.sysavex.huangshi.ui.activity.AddPayActivity;
import com.sysavex.huangshi.ui.activity.AuthenticationActivity;
import com.sysavex.huangshi.ui.activity.BalanceChargeActivity;
import com.sysavex.huangshi.ui.activity.BalanceDetialsActivity;
import com.sysavex.huangshi.ui.activity.BerthInfoActivity;
import com.sysavex.huangshi.ui.activity.BindPhoneActivity;
import com.sysavex.huangshi.ui.activity.CarAddActivity;
import com.sysavex.huangshi.ui.activity.CarManagerActivity;
import com.sysavex.huangshi.ui.activity.CardBuyActivity;
import com.sysavex.huangshi.ui.activity.CardMineActivity;
import com.sysavex.huangshi.ui.activity.CertificateChangeRecordActivity;
import com.sysavex.huangshi.ui.activity.CertificateInfoActivity;
import com.sysavex.huangshi.ui.activity.CertificateInfoChangeDetialsActivity;
import com.sysavex.huangshi.ui.activity.CertificateInfoListInfoActivity;
import com.sysavex.huangshi.ui.activity.CertificateMyActivity;
import com.sysavex.huangshi.ui.activity.CouponPersonActivity;
import com.sysavex.huangshi.ui.activity.ExamineActivity;
import com.sysavex.huangshi.ui.activity.ExchangeCardActivity;
import com.sysavex.huangshi.ui.activity.HomeActivityListActivity;
import com.sysavex.huangshi.ui.activity.IndexActivity;
import com.sysavex.huangshi.ui.activity.IntegralDetialsActivity;
import com.sysavex.huangshi.ui.activity.LittleCashPriceActivity;
import com.sysavex.huangshi.ui.activity.LittleCashWithoutPwdActivity;
import com.sysavex.huangshi.ui.activity.LoginActivity;
import com.sysavex.huangshi.ui.activity.MessageActivity;
import com.sysavex.huangshi.ui.activity.MessagedetailActivity;
import com.sysavex.huangshi.ui.activity.ModifyLoginPsdActivity;
import com.sysavex.huangshi.ui.activity.NewsListActivity;
import com.sysavex.huangshi.ui.activity.ParkInfoActivity;
import com.sysavex.huangshi.ui.activity.ParkListActivity;
import com.sysavex.huangshi.ui.activity.ParkListNewActivity;
import com.sysavex.huangshi.ui.activity.ParkPickerActivity;
import com.sysavex.huangshi.ui.activity.ParkRecordActivity;
import com.sysavex.huangshi.ui.activity.ParkRecordActivity2;
import com.sysavex.huangshi.ui.activity.PayOkActivity;
import com.sysavex.huangshi.ui.activity.PayOrderActivity;
import com.sysavex.huangshi.ui.activity.PayOrderBackActivity;
import com.sysavex.huangshi.ui.activity.PayVipCardActivity;
import com.sysavex.huangshi.ui.activity.PoiSearchActivity;
import com.sysavex.huangshi.ui.activity.QueryMapActivity;
import com.sysavex.huangshi.ui.activity.QuickLoginActivity;
import com.sysavex.huangshi.ui.activity.QuickLoginNextActivity;
import com.sysavex.huangshi.ui.activity.RegisterActivity;
import com.sysavex.huangshi.ui.activity.RegisterInfoListActivity;
import com.sysavex.huangshi.ui.activity.RegisterShopActivity;
import com.sysavex.huangshi.ui.activity.RegisterUserActivity;
import com.sysavex.huangshi.ui.activity.ResetPayPwdActivity;
import com.sysavex.huangshi.ui.activity.SetLoginPsdForOldUserActivity;
import com.sysavex.huangshi.ui.activity.SettingActivity;
import com.sysavex.huangshi.ui.activity.ShareActivity;
import com.sysavex.huangshi.ui.activity.ShopCardActivity;
import com.sysavex.huangshi.ui.activity.SuggestActivity;
import com.sysavex.huangshi.ui.activity.SuggestMyActivity;
import com.sysavex.huangshi.ui.activity.SuggestResponseActivity;
import com.sysavex.huangshi.ui.activity.TempPayActivity;
import com.sysavex.huangshi.ui.activity.TicketAddTaiTouActivity;
import com.sysavex.huangshi.ui.activity.TicketEditTaiTouActivity;
import com.sysavex.huangshi.ui.activity.TicketHistoryActivity;
import com.sysavex.huangshi.ui.activity.TicketHistoryDetialsActivity;
import com.sysavex.huangshi.ui.activity.TicketSelectActivity;
import com.sysavex.huangshi.ui.activity.TicketSelectCommitActivity;
import com.sysavex.huangshi.ui.activity.TicketTaiTouActivity;
import com.sysavex.huangshi.ui.activity.UserInfoActivity;
import com.sysavex.huangshi.ui.activity.ViolationsActivity;
import com.sysavex.huangshi.ui.activity.ViolationsListActivity;
import com.sysavex.huangshi.ui.fragment.FrgMyInfoIndex;
import com.sysavex.huangshi.ui.fragment.FrgPoi;
import com.sysavex.huangshi.ui.fragment.FrgPoiHistory;
import com.sysavex.huangshi.ui.fragment.FrgServiceIndex;
import com.sysavex.huangshi.ui.fragment.ResetPayPwdCodeGetFragment;
import com.sysavex.huangshi.ui.fragment.SetPayPwdCodeGetFragment;
import com.sysavex.huangshi.wxapi.WXPayEntryActivity;

/**
 * Adding a screen means adding a method here and in every non-abstract implementer, or that
 * implementer stops compiling. Declaration order has no effect, so a new entry may go anywhere.
 * Because each parameter is a concrete type, an instance held only through a supertype reference
 * cannot be passed without a cast.
 */
public interface ActivityInjector {
    void injectHomeActivityListActivity(HomeActivityListActivity activity);

    void injectViolationsActivity(ViolationsActivity activity);

    void injectMessagedetailActivity(MessagedetailActivity activity);

    void injectRegisterActivity(RegisterActivity activity);

    void injectCarManagerActivity(CarManagerActivity activity);

    void injectTicketSelectActivity(TicketSelectActivity activity);

    void injectUserInfoActivity(UserInfoActivity activity);

    void injectCardMineActivity(CardMineActivity activity);

    void injectSetLoginPsdForOldUserActivity(SetLoginPsdForOldUserActivity activity);

    void injectRegisterUserActivity(RegisterUserActivity activity);

    void injectParkRecordActivity(ParkRecordActivity activity);

    void injectExchangeCardActivity(ExchangeCardActivity activity);

    void injectSuggestResponseActivity(SuggestResponseActivity activity);

    void injectMessageActivity(MessageActivity activity);

    void injectParkPickerActivity(ParkPickerActivity activity);

    void injectBalanceChargeActivity(BalanceChargeActivity activity);

    /**
     * Fragment entry: the method name drops the Frg prefix of FrgPoiHistory, while the activity
     * entries repeat the full class name, so look it up by parameter type.
     */
    void injectPoiHistory(FrgPoiHistory fragment);

    void injectTicketEditTaiTouActivity(TicketEditTaiTouActivity activity);

    void injectCertificateInfoActivity(CertificateInfoActivity activity);

    void injectCarAddActivity(CarAddActivity activity);

    /**
     * Takes the payment entry activity from the wxapi package rather than ui.activity, but it
     * still gets its own method like every other screen.
     */
    void injectWXPayEntryActivity(WXPayEntryActivity activity);

    void injectSuggestActivity(SuggestActivity activity);

    void injectTicketHistoryDetialsActivity(TicketHistoryDetialsActivity activity);

    void injectNewsListActivity(NewsListActivity activity);

    /**
     * Fragment entry, named without the Frg prefix in the same way as injectPoiHistory.
     */
    void injectMyInfoIndex(FrgMyInfoIndex fragment);

    void injectCertificateMyActivity(CertificateMyActivity activity);

    void injectTicketAddTaiTouActivity(TicketAddTaiTouActivity activity);

    void injectPayOkActivity(PayOkActivity activity);

    void injectAuthenticationActivity(AuthenticationActivity activity);

    void injectLoginActivity(LoginActivity activity);

    void injectBerthInfoActivity(BerthInfoActivity activity);

    /**
     * Fragment entry that, unlike the Frg fragments, keeps the full class name in the method name.
     */
    void injectResetPayPwdCodeGetFragment(ResetPayPwdCodeGetFragment fragment);

    void injectCertificateChangeRecordActivity(CertificateChangeRecordActivity activity);


    /**
     * Fragment entry named without the Frg prefix; the parameter type is FrgServiceIndex.
     */
    void injectServiceIndex(FrgServiceIndex fragment);

    void injectTicketTaiTouActivity(TicketTaiTouActivity activity);


    void injectViolationsListActivity(ViolationsListActivity activity);

    void injectExamineActivity(ExamineActivity activity);

    void injectCouponPersonActivity(CouponPersonActivity activity);

    void injectTicketSelectCommitActivity(TicketSelectCommitActivity activity);

    /**
     * Fragment entry that keeps the full class name, like injectResetPayPwdCodeGetFragment; the
     * two fragment types differ, so each needs its own call.
     */
    void injectSetPayPwdCodeGetFragment(SetPayPwdCodeGetFragment fragment);

    void injectCertificateInfoListInfoActivity(CertificateInfoListInfoActivity activity);

    void injectShareActivity(ShareActivity activity);

    void injectPoiSearchActivity(PoiSearchActivity activity);

    void injectAcctOrderActivity(AcctOrderActivity activity);

    void injectAccountdetailActivity(AccountdetailActivity activity);

    void injectIntegralDetialsActivity(IntegralDetialsActivity activity);

    void injectLittleCashPriceActivity(LittleCashPriceActivity activity);

    /**
     * Separate from injectParkRecordActivity: ParkRecordActivity2 is its own class here, so the
     * two parameter types differ and each class goes through its own entry.
     */
    void injectParkRecordActivity2(ParkRecordActivity2 activity);

    void injectRegisterShopActivity(RegisterShopActivity activity);

    void injectPayOrderActivity(PayOrderActivity activity);

    void injectShopCardActivity(ShopCardActivity activity);

    void injectPayOrderBackActivity(PayOrderBackActivity activity);

    void injectAddPayActivity(AddPayActivity activity);

    void injectQuickLoginNextActivity(QuickLoginNextActivity activity);

    void injectQueryMapActivity(QueryMapActivity activity);

    /**
     * Takes ResetPayPwdActivity, a different type from the ResetPayPwdCodeGetFragment taken by
     * injectResetPayPwdCodeGetFragment, so the activity and the fragment are injected separately.
     */
    void injectResetPayPwdActivity(ResetPayPwdActivity activity);

    void injectPayVipCardActivity(PayVipCardActivity activity);

    void injectSuggestMyActivity(SuggestMyActivity activity);

    void injectBindPhoneActivity(BindPhoneActivity activity);

    /**
     * Fragment entry named without the Frg prefix; it is distinct from injectPoiHistory and
     * injectPoiSearchActivity, which take other types.
     */
    void injectPoi(FrgPoi fragment);

    void injectAboutUsActivity(AboutUsActivity activity);

    void injectBalanceDetialsActivity(BalanceDetialsActivity activity);

    void injectIndexActivity(IndexActivity activity);

    void injectTempPayActivity(TempPayActivity activity);

    void injectLittleCashWithoutPwdActivity(LittleCashWithoutPwdActivity activity);

    void injectRegisterInfoListActivity(RegisterInfoListActivity activity);

    void injectSettingActivity(SettingActivity activity);

    void injectParkInfoActivity(ParkInfoActivity activity);

    /**
     * QuickLoginActivity and QuickLoginNextActivity are separate types with separate entries, so
     * injecting one does nothing for the other.
     */
    void injectQuickLoginActivity(QuickLoginActivity activity);

    void injectAcctActivity(AcctActivity activity);

    void injectParkListActivity(ParkListActivity activity);

    void injectTicketHistoryActivity(TicketHistoryActivity activity);

    void injectModifyLoginPsdActivity(ModifyLoginPsdActivity activity);

    void injectCertificateInfoChangeDetialsActivity(CertificateInfoChangeDetialsActivity activity);

    /**
     * ParkListNewActivity has its own entry apart from injectParkListActivity, because the
     * parameter types differ.
     */
    void injectParkListNewActivity(ParkListNewActivity activity);

    /**
     * Last declaration. A screen that has no method in this list has no entry point through this
     * interface.
     */
    void injectCardBuyActivity(CardBuyActivity activity);
}
