/*
 * Fills the presenter and adapter fields of the app's screens and fragments, one injectX method
 * per screen. A builder collects an ActivityModule and an AppDependencies, the constructor keeps
 * the dependencies and calls initialize, and from then on each injectX method calls one or more
 * createX factories and assigns the results to the screen's fields or setter. The factories read
 * their arguments from AppDependencies at call time and throw NullPointerException when a getter
 * returns null, so a missing app-level dependency shows up at injection, not later. The inject
 * overloads near the end route inject(this) calls to the same injectX methods.
 */
package app.component;

import androidx.appcompat.app.AppCompatActivity;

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

import app.adapter.ChargePriceAdapter;
import app.adapter.FragmentListPagerAdapter;
import app.adapter.MainFragmentPagerAdapter;
import app.adapter.ParkInfoAdapter;
import app.adapter.SuggestAdapter2;
import app.adapter.VipCardAdapter;
import app.presenter.AccountDetailPresenter;
import app.presenter.AccountListPresenter;
import app.presenter.AccountPresenter;
import app.presenter.ActivityPresenter;
import app.presenter.BerthQueryPresenter;
import app.presenter.BusinessListPresenter;
import app.presenter.CarListPresenter;
import app.presenter.CertificateInfoListPresenter;
import app.presenter.CertificatePresenter;
import app.presenter.CityViolationPresenter;
import app.presenter.CodePresenter;
import app.presenter.CommandPresenter;
import app.presenter.CouponExchangePresenter;
import app.presenter.CouponScorePresenter;
import app.presenter.DirectDebitPresenter;
import app.presenter.FeedbackPresenter;
import app.presenter.FeedbackPresenter2;
import app.presenter.FreeParkingPresenter2;
import app.presenter.HomePresenter;
import app.presenter.InfoSubmitPresenter;
import app.presenter.InvoiceHistoryPresenter;
import app.presenter.InvoicePresenter;
import app.presenter.InvoicePresenter2;
import app.presenter.LoginPresenter;
import app.presenter.LoginPresenter2;
import app.presenter.LoginPresenter3;
import app.presenter.MainTabPresenter;
import app.presenter.MapMarkerPresenter;
import app.presenter.MarkerLocationPresenter;
import app.presenter.MessageDetailPresenter;
import app.presenter.MessageListPresenter;
import app.presenter.NewsPresenter;
import app.presenter.ParkSearchPresenter;
import app.presenter.ParkingFeePresenter;
import app.presenter.ParkingPaymentPresenter;
import app.presenter.ParkingRecordPresenter;
import app.presenter.ParkingSpacePresenter;
import app.presenter.PayPwdCodePresenter;
import app.presenter.PaymentPresenter;
import app.presenter.PaymentPresenter2;
import app.presenter.PettyPayPresenter;
import app.presenter.InvoiceTitlePresenter;
import app.presenter.PoiListPresenter;
import app.presenter.PoiPresenter;
import app.presenter.PoiSearchPresenter;
import app.presenter.PresentIntegralPresenter;
import app.presenter.QuickLoginPresenter;
import app.presenter.RechargePresenter;
import app.presenter.RequestPresenter;
import app.presenter.ScoreDetailPresenter;
import app.presenter.ScoreDetailPresenter2;
import app.presenter.SharePresenter;
import app.presenter.SignaturePresenter;
import app.presenter.SuggestionPresenter;
import app.presenter.UpdateApkPresenter;
import app.presenter.UploadPresenter;
import app.presenter.AvatarPresenter;
import app.presenter.UserInfoPresenter;
import app.presenter.UserProfilePresenter;
import app.presenter.ViolationPresenter;
import app.presenter.VipCardPresenter;
import app.presenter.VipParkPresenter;

import presenter.PayOrderBackPresenter;
import presenter.TicketSelectPresenter;

import app.module.ActivityModule;
import app.module.ActivityModuleProviders;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The screens' graph (one component per injected screen). The activity comes from the
 * ActivityModule through a DoubleCheck, so every pager adapter and presenter built by one
 * component shares it; every presenter and adapter is created fresh on each injection, from the
 * app-level dependencies of AppDependencies (getLocationService is the ApiClient, getApiService the
 * AppDataStore, getNetworkService the ApiService).
 */
public final class ActivityInjectorImpl implements ActivityInjector {
    /**
     * Public and not final, assigned only by initialize during construction; every factory that
     * needs the activity reads it through this field, so replacing it afterwards would change what
     * later injections receive.
     */
    public Provider<AppCompatActivity> activityProvider;

    /**
     * Kept as the whole dependency object rather than its values, so each factory call asks its
     * getters again at injection time.
     */
    public final AppDependencies appComponent;

    /**
     * appComponent is assigned before initialize runs; the activity provider is only set inside
     * initialize.
     */
    public ActivityInjectorImpl(ActivityModule activityModuleParam, AppDependencies appComponentParam) {
        this.appComponent = appComponentParam;
        // initialize runs last in the constructor, so both fields are set before any factory or
        // inject method can be reached on a returned component.
        initialize(activityModuleParam, appComponentParam);
    }

    /**
     * Each call returns a new, empty builder, so settings given to one builder do not carry over
     * to another.
     */
    public static ActivityInjectorImplBuilder builder() {
        return new ActivityInjectorImplBuilder();
    }

    public final void initialize(final ActivityModule activityModuleParam, final AppDependencies appComponentParam) {
        // DoubleCheck runs the wrapped module provider once: the first get() creates the activity
        // value and every later get() returns that same object, with concurrent first calls
        // guarded by locking.
        this.activityProvider = DoubleCheck.provider(ActivityModuleProviders.create(activityModuleParam));
    }

    /**
     * Gets the app Context; checkNotNullFromComponent throws NullPointerException when
     * getContext() returns null, before the adapter is constructed. Injected into
     * BalanceChargeActivity.
     */
    public final ChargePriceAdapter createChargePriceAdapter() {
        return new ChargePriceAdapter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Receives the activity from activityProvider without a null check here; injected into
     * QueryMapActivity as its pager adapter.
     */
    public final FragmentListPagerAdapter createFragmentListPagerAdapter() {
        return new FragmentListPagerAdapter(this.activityProvider.get());
    }

    /**
     * Takes the component's one activity, the same object createFragmentListPagerAdapter would
     * receive; injected into IndexActivity.
     */
    public final MainFragmentPagerAdapter createMainFragmentPagerAdapter() {
        return new MainFragmentPagerAdapter(this.activityProvider.get());
    }

    /**
     * App Context only; injected into ParkListActivity together with a ParkingSpacePresenter.
     */
    public final ParkInfoAdapter createParkInfoAdapter() {
        return new ParkInfoAdapter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * App Context only; injected into SuggestActivity beside a FeedbackPresenter.
     */
    public final SuggestAdapter2 createSuggestAdapter2() {
        return new SuggestAdapter2(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * No dependencies, so no getter is read and no null check can fail; injected into
     * CardMineActivity.
     */
    public final VipCardAdapter createVipCardAdapter() {
        return new VipCardAdapter();
    }

    /**
     * Location service then Context; Java evaluates arguments left to right, so a null location
     * service throws before getContext() is called. Injected into AccountdetailActivity and
     * BalanceDetialsActivity.
     */
    public final AccountDetailPresenter createAccountDetailPresenter() {
        return new AccountDetailPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Context, location service, then API service, a different order from the two-argument
     * factories around it; each is checked before the constructor runs. Injected into
     * AcctActivity.
     */
    public final AccountListPresenter createAccountListPresenter() {
        return new AccountListPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getApiService()));
    }

    /**
     * Location service then Context; injected into AuthenticationActivity.
     */
    public final AccountPresenter createAccountPresenter() {
        return new AccountPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Location service then Context; injected into HomeActivityListActivity.
     */
    public final ActivityPresenter createActivityPresenter() {
        return new ActivityPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Location service then Context; injected into BerthInfoActivity.
     */
    public final BerthQueryPresenter createBerthQueryPresenter() {
        return new BerthQueryPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Location service then Context; injected into RegisterInfoListActivity.
     */
    public final BusinessListPresenter createBusinessListPresenter() {
        return new BusinessListPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Called by three screens (CarManagerActivity, CarAddActivity and CardBuyActivity), each
     * receiving its own instance.
     */
    public final CarListPresenter createCarListPresenter() {
        return new CarListPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Location service then Context; injected into CertificateInfoListInfoActivity.
     */
    public final CertificateInfoListPresenter createCertificateInfoListPresenter() {
        return new CertificateInfoListPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Location service then Context; injected into CertificateMyActivity.
     */
    public final CertificatePresenter createCertificatePresenter() {
        return new CertificatePresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Takes getNetworkService where most presenters take the location service;
     * createViolationPresenter is the only other factory here that does. Injected into
     * ViolationsActivity.
     */
    public final CityViolationPresenter createCityViolationPresenter() {
        return new CityViolationPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getNetworkService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Location service then Context; injected into SetLoginPsdForOldUserActivity.
     */
    public final CodePresenter createCodePresenter() {
        return new CodePresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Context comes first here, then the location service; injected into
     * TicketHistoryDetialsActivity.
     */
    public final CommandPresenter createCommandPresenter() {
        return new CommandPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()));
    }

    /**
     * Three checked dependencies, Context first; handed to CertificateInfoActivity through its
     * setPresenter method rather than a field.
     */
    public final CouponExchangePresenter createCouponExchangePresenter() {
        return new CouponExchangePresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getApiService()));
    }

    /**
     * Same three dependencies and order as createCouponExchangePresenter; injected into
     * CertificateInfoChangeDetialsActivity.
     */
    public final CouponScorePresenter createCouponScorePresenter() {
        return new CouponScorePresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getApiService()));
    }

    /**
     * Called by both injectAcctOrderActivity and injectAcctActivity, each call making a separate
     * instance.
     */
    public final DirectDebitPresenter createDirectDebitPresenter() {
        return new DirectDebitPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getApiService()));
    }

    /**
     * Location service then Context; paired with SuggestAdapter2 in injectSuggestActivity.
     */
    public final FeedbackPresenter createFeedbackPresenter() {
        return new FeedbackPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Injected into SuggestResponseActivity; it shares nothing with the FeedbackPresenter built
     * for SuggestActivity.
     */
    public final FeedbackPresenter2 createFeedbackPresenter2() {
        return new FeedbackPresenter2(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Location service then Context; injected into ParkListNewActivity.
     */
    public final FreeParkingPresenter2 createFreeParkingPresenter2() {
        return new FreeParkingPresenter2(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Context, location service, API service; injected into the FrgServiceIndex fragment.
     */
    public final HomePresenter createHomePresenter() {
        return new HomePresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getApiService()));
    }

    /**
     * Context then location service; injected into TicketEditTaiTouActivity.
     */
    public final InfoSubmitPresenter createInfoSubmitPresenter() {
        return new InfoSubmitPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()));
    }

    /**
     * Context then location service; injected into TicketHistoryActivity.
     */
    public final InvoiceHistoryPresenter createInvoiceHistoryPresenter() {
        return new InvoiceHistoryPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()));
    }

    /**
     * Context then location service; injected into TicketSelectCommitActivity.
     */
    public final InvoicePresenter createInvoicePresenter() {
        return new InvoicePresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()));
    }

    /**
     * Context then location service; injected into TicketTaiTouActivity.
     */
    public final InvoicePresenter2 createInvoicePresenter2() {
        return new InvoicePresenter2(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()));
    }

    /**
     * Location service, Context, API service; injected into RegisterActivity.
     */
    public final LoginPresenter createLoginPresenter() {
        return new LoginPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getApiService()));
    }

    /**
     * Unlike createLoginPresenter and createLoginPresenter3, the second argument is the module's
     * activity rather than getContext(), and it is not passed through checkNotNullFromComponent.
     * Called for LoginActivity, QuickLoginNextActivity and QuickLoginActivity.
     */
    public final LoginPresenter2 createLoginPresenter2() {
        return new LoginPresenter2(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                this.activityProvider.get(),
                Preconditions.checkNotNullFromComponent(appComponent.getApiService()));
    }

    /**
     * Same argument order as createLoginPresenter, with the checked app Context; injected into
     * BindPhoneActivity.
     */
    public final LoginPresenter3 createLoginPresenter3() {
        return new LoginPresenter3(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getApiService()));
    }

    /**
     * Location service then Context; injected into IndexActivity's presenter field.
     */
    public final MainTabPresenter createMainTabPresenter() {
        return new MainTabPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Context then location service; injected into QueryMapActivity as poiPresenter.
     */
    public final MapMarkerPresenter createMapMarkerPresenter() {
        return new MapMarkerPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()));
    }

    /**
     * Needs only the app Context; injected into QueryMapActivity as locationPresenter.
     */
    public final MarkerLocationPresenter createMarkerLocationPresenter() {
        return new MarkerLocationPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Location service then Context; injected into MessagedetailActivity.
     */
    public final MessageDetailPresenter createMessageDetailPresenter() {
        return new MessageDetailPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Location service then Context; injected into MessageActivity.
     */
    public final MessageListPresenter createMessageListPresenter() {
        return new MessageListPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Location service then Context; injected into NewsListActivity.
     */
    public final NewsPresenter createNewsPresenter() {
        return new NewsPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Location service then Context; injected into ParkInfoActivity's parkInfoPresenter field.
     */
    public final ParkSearchPresenter createParkSearchPresenter() {
        return new ParkSearchPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Three dependencies, Context first; injected into CouponPersonActivity.
     */
    public final ParkingFeePresenter createParkingFeePresenter() {
        return new ParkingFeePresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getApiService()));
    }

    /**
     * Location service then Context; injected into PayOrderActivity.
     */
    public final ParkingPaymentPresenter createParkingPaymentPresenter() {
        return new ParkingPaymentPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Location service then Context; injected into TempPayActivity.
     */
    public final ParkingRecordPresenter createParkingRecordPresenter() {
        return new ParkingRecordPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Location service then Context; injected into ParkListActivity after its adapter is built.
     */
    public final ParkingSpacePresenter createParkingSpacePresenter() {
        return new ParkingSpacePresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Called by both pay-password code fragments; each fragment gets its own presenter.
     */
    public final PayPwdCodePresenter createPayPwdCodePresenter() {
        return new PayPwdCodePresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Location service then Context; injected into BalanceChargeActivity before its adapter.
     */
    public final PaymentPresenter createPaymentPresenter() {
        return new PaymentPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Called by injectPayVipCardActivity and injectCardBuyActivity, a new instance each time.
     */
    public final PaymentPresenter2 createPaymentPresenter2() {
        return new PaymentPresenter2(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Context, location service, API service; three screens call this and each receives a separate
     * instance.
     */
    public final PettyPayPresenter createPettyPayPresenter() {
        return new PettyPayPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getApiService()));
    }

    /**
     * Context then location service; injected into TicketAddTaiTouActivity.
     */
    public final InvoiceTitlePresenter createInvoiceTitlePresenter() {
        return new InvoiceTitlePresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()));
    }

    /**
     * Takes only getPoiDao, so the Context is not read or checked; injected into the FrgPoiHistory
     * fragment.
     */
    public final PoiListPresenter createPoiListPresenter() {
        return new PoiListPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getPoiDao()));
    }

    /**
     * Reads nothing from AppDependencies, only the shared activity; injected into
     * PoiSearchActivity.
     */
    public final PoiPresenter createPoiPresenter() {
        return new PoiPresenter(this.activityProvider.get());
    }

    /**
     * Context, POI DAO, then location service; a null DAO throws before the location service is
     * read. Injected into the FrgPoi fragment.
     */
    public final PoiSearchPresenter createPoiSearchPresenter() {
        return new PoiSearchPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getPoiDao()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()));
    }

    /**
     * Location service then Context; injected into PayOkActivity.
     */
    public final PresentIntegralPresenter createPresentIntegralPresenter() {
        return new PresentIntegralPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Location service, Context, API service; injected into LoginActivity and QuickLoginActivity.
     */
    public final QuickLoginPresenter createQuickLoginPresenter() {
        return new QuickLoginPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getApiService()));
    }

    /**
     * Location service then Context; handed to ExchangeCardActivity through its setter.
     */
    public final RechargePresenter createRechargePresenter() {
        return new RechargePresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Location service then Context; injected into ModifyLoginPsdActivity.
     */
    public final RequestPresenter createRequestPresenter() {
        return new RequestPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Location service then Context; injected into CertificateChangeRecordActivity.
     */
    public final ScoreDetailPresenter createScoreDetailPresenter() {
        return new ScoreDetailPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Location service then Context; injected into IntegralDetialsActivity.
     */
    public final ScoreDetailPresenter2 createScoreDetailPresenter2() {
        return new ScoreDetailPresenter2(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Context then location service; injected into ShareActivity.
     */
    public final SharePresenter createSharePresenter() {
        return new SharePresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()));
    }

    /**
     * Three dependencies, Context first; injected into FrgMyInfoIndex as indexPresenter.
     */
    public final SignaturePresenter createSignaturePresenter() {
        return new SignaturePresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getApiService()));
    }

    /**
     * Location service then Context; injected into SuggestMyActivity.
     */
    public final SuggestionPresenter createSuggestionPresenter() {
        return new SuggestionPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Location service then Context; injected into IndexActivity as updateApkPresenter.
     */
    public final UpdateApkPresenter createUpdateApkPresenter() {
        return new UpdateApkPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Location service then Context; injected into RegisterShopActivity.
     */
    public final UploadPresenter createUploadPresenter() {
        return new UploadPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Three dependencies, Context first; injected into FrgMyInfoIndex as myInfoPresenter, after
     * the SignaturePresenter.
     */
    public final UserInfoPresenter createUserInfoPresenter() {
        return new UserInfoPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getApiService()));
    }

    /**
     * Same three dependencies and order as createUserInfoPresenter; injected into
     * UserInfoActivity.
     */
    public final AvatarPresenter createAvatarPresenter() {
        return new AvatarPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getApiService()));
    }

    /**
     * Three dependencies, Context first; injected into ExamineActivity.
     */
    public final UserProfilePresenter createUserProfilePresenter() {
        return new UserProfilePresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getApiService()));
    }

    /**
     * The other factory built on getNetworkService; injected into ViolationsListActivity.
     */
    public final ViolationPresenter createViolationPresenter() {
        return new ViolationPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getNetworkService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Context then location service; called for CardMineActivity and CardBuyActivity.
     */
    public final VipCardPresenter createVipCardPresenter() {
        return new VipCardPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()));
    }

    /**
     * Location service then Context; injected into ParkPickerActivity.
     */
    public final VipParkPresenter createVipParkPresenter() {
        return new VipParkPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Comes from the presenter package rather than app.presenter; injected into
     * PayOrderBackActivity.
     */
    public final PayOrderBackPresenter createPayOrderBackPresenter() {
        return new PayOrderBackPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Also from the presenter package; injected into TicketSelectActivity.
     */
    public final TicketSelectPresenter createTicketSelectPresenter() {
        return new TicketSelectPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Builds a new ActivityPresenter on every call, so injecting the same screen twice replaces
     * its presenter instead of reusing the old one.
     */
    @Override
    public void injectHomeActivityListActivity(HomeActivityListActivity instance) {
        instance.activityPresenter = createActivityPresenter();
    }

    @Override
    public void injectViolationsActivity(ViolationsActivity instance) {
        instance.presenter = createCityViolationPresenter();
    }

    @Override
    public void injectMessagedetailActivity(MessagedetailActivity instance) {
        instance.presenter = createMessageDetailPresenter();
    }

    @Override
    public void injectRegisterActivity(RegisterActivity instance) {
        instance.presenter = createLoginPresenter();
    }

    @Override
    public void injectCarManagerActivity(CarManagerActivity instance) {
        instance.presenter = createCarListPresenter();
    }

    @Override
    public void injectTicketSelectActivity(TicketSelectActivity instance) {
        instance.presenter = createTicketSelectPresenter();
    }

    @Override
    public void injectUserInfoActivity(UserInfoActivity instance) {
        instance.presenter = createAvatarPresenter();
    }

    @Override
    public void injectCardMineActivity(CardMineActivity instance) {
        // Fields are set in order, presenter then adapter; if the presenter factory throws on a
        // null getter, the adapter stays unset.
        instance.presenter = createVipCardPresenter();
        instance.adapter = createVipCardAdapter();
    }

    @Override
    public void injectSetLoginPsdForOldUserActivity(SetLoginPsdForOldUserActivity instance) {
        instance.presenter = createCodePresenter();
    }

    /**
     * Implements the ActivityInjector method but assigns nothing; the other empty inject methods
     * below behave the same way.
     */
    @Override
    public void injectRegisterUserActivity(RegisterUserActivity instance) {
        // no injected members
    }

    @Override
    public void injectParkRecordActivity(ParkRecordActivity instance) {
        // no injected members
    }

    @Override
    public void injectExchangeCardActivity(ExchangeCardActivity instance) {
        // Goes through the screen's setPresenter instead of a field write; the setter decides
        // where the presenter is kept.
        instance.setPresenter(createRechargePresenter());
    }

    @Override
    public void injectSuggestResponseActivity(SuggestResponseActivity instance) {
        instance.presenter = createFeedbackPresenter2();
    }

    @Override
    public void injectMessageActivity(MessageActivity instance) {
        instance.presenter = createMessageListPresenter();
    }

    @Override
    public void injectParkPickerActivity(ParkPickerActivity instance) {
        instance.presenter = createVipParkPresenter();
    }

    @Override
    public void injectBalanceChargeActivity(BalanceChargeActivity instance) {
        // Presenter first, then adapter; the adapter gets the app Context, not this screen.
        instance.presenter = createPaymentPresenter();
        instance.adapter = createChargePriceAdapter();
    }

    @Override
    public void injectPoiHistory(FrgPoiHistory instance) {
        // A fragment whose presenter needs only the POI DAO.
        instance.presenter = createPoiListPresenter();
    }

    @Override
    public void injectTicketEditTaiTouActivity(TicketEditTaiTouActivity instance) {
        instance.presenter = createInfoSubmitPresenter();
    }

    @Override
    public void injectCertificateInfoActivity(CertificateInfoActivity instance) {
        instance.setPresenter(createCouponExchangePresenter());
    }

    @Override
    public void injectCarAddActivity(CarAddActivity instance) {
        // Same presenter type as CarManagerActivity, but a separate instance.
        instance.presenter = createCarListPresenter();
    }

    @Override
    public void injectWXPayEntryActivity(WXPayEntryActivity instance) {
        // no injected members
    }

    @Override
    public void injectSuggestActivity(SuggestActivity instance) {
        // Two independent objects; neither is given the other, so the screen connects them itself
        // if needed.
        instance.presenter = createFeedbackPresenter();
        instance.adapter = createSuggestAdapter2();
    }

    @Override
    public void injectTicketHistoryDetialsActivity(TicketHistoryDetialsActivity instance) {
        instance.presenter = createCommandPresenter();
    }

    @Override
    public void injectNewsListActivity(NewsListActivity instance) {
        instance.presenter = createNewsPresenter();
    }

    @Override
    public void injectMyInfoIndex(FrgMyInfoIndex instance) {
        // indexPresenter is assigned first; if createUserInfoPresenter then throws on a null
        // getter, indexPresenter stays set and myInfoPresenter does not.
        instance.indexPresenter = createSignaturePresenter();
        instance.myInfoPresenter = createUserInfoPresenter();
    }

    @Override
    public void injectCertificateMyActivity(CertificateMyActivity instance) {
        instance.presenter = createCertificatePresenter();
    }

    @Override
    public void injectTicketAddTaiTouActivity(TicketAddTaiTouActivity instance) {
        instance.presenter = createInvoiceTitlePresenter();
    }

    @Override
    public void injectPayOkActivity(PayOkActivity instance) {
        instance.presenter = createPresentIntegralPresenter();
    }

    @Override
    public void injectAuthenticationActivity(AuthenticationActivity instance) {
        instance.presenter = createAccountPresenter();
    }

    @Override
    public void injectLoginActivity(LoginActivity instance) {
        // presenter is built on the module's activity, quickLoginPresenter on the app Context;
        // they share no state through this class.
        instance.presenter = createLoginPresenter2();
        instance.quickLoginPresenter = createQuickLoginPresenter();
    }

    @Override
    public void injectBerthInfoActivity(BerthInfoActivity instance) {
        instance.presenter = createBerthQueryPresenter();
    }

    @Override
    public void injectResetPayPwdCodeGetFragment(ResetPayPwdCodeGetFragment instance) {
        // Same presenter type as SetPayPwdCodeGetFragment, built fresh for each fragment.
        instance.presenter = createPayPwdCodePresenter();
    }

    @Override
    public void injectCertificateChangeRecordActivity(CertificateChangeRecordActivity instance) {
        instance.presenter = createScoreDetailPresenter();
    }

    @Override
    public void injectServiceIndex(FrgServiceIndex instance) {
        instance.presenter = createHomePresenter();
    }

    @Override
    public void injectTicketTaiTouActivity(TicketTaiTouActivity instance) {
        instance.presenter = createInvoicePresenter2();
    }

    @Override
    public void injectViolationsListActivity(ViolationsListActivity instance) {
        instance.presenter = createViolationPresenter();
    }

    @Override
    public void injectExamineActivity(ExamineActivity instance) {
        instance.presenter = createUserProfilePresenter();
    }

    @Override
    public void injectCouponPersonActivity(CouponPersonActivity instance) {
        instance.presenter = createParkingFeePresenter();
    }

    @Override
    public void injectTicketSelectCommitActivity(TicketSelectCommitActivity instance) {
        instance.presenter = createInvoicePresenter();
    }

    @Override
    public void injectSetPayPwdCodeGetFragment(SetPayPwdCodeGetFragment instance) {
        instance.presenter = createPayPwdCodePresenter();
    }

    @Override
    public void injectCertificateInfoListInfoActivity(CertificateInfoListInfoActivity instance) {
        instance.presenter = createCertificateInfoListPresenter();
    }

    @Override
    public void injectShareActivity(ShareActivity instance) {
        instance.presenter = createSharePresenter();
    }

    @Override
    public void injectPoiSearchActivity(PoiSearchActivity instance) {
        // This injection reads nothing from AppDependencies; only the activity provider is used.
        instance.presenter = createPoiPresenter();
    }

    @Override
    public void injectAcctOrderActivity(AcctOrderActivity instance) {
        instance.presenter = createDirectDebitPresenter();
    }

    @Override
    public void injectAccountdetailActivity(AccountdetailActivity instance) {
        instance.presenter = createAccountDetailPresenter();
    }

    @Override
    public void injectIntegralDetialsActivity(IntegralDetialsActivity instance) {
        instance.presenter = createScoreDetailPresenter2();
    }

    @Override
    public void injectLittleCashPriceActivity(LittleCashPriceActivity instance) {
        instance.presenter = createPettyPayPresenter();
    }

    @Override
    public void injectParkRecordActivity2(ParkRecordActivity2 instance) {
        // no injected members
    }

    @Override
    public void injectRegisterShopActivity(RegisterShopActivity instance) {
        instance.presenter = createUploadPresenter();
    }

    @Override
    public void injectPayOrderActivity(PayOrderActivity instance) {
        instance.presenter = createParkingPaymentPresenter();
    }

    @Override
    public void injectShopCardActivity(ShopCardActivity instance) {
        // no injected members
    }

    @Override
    public void injectPayOrderBackActivity(PayOrderBackActivity instance) {
        instance.presenter = createPayOrderBackPresenter();
    }

    @Override
    public void injectAddPayActivity(AddPayActivity instance) {
        // no injected members
    }

    @Override
    public void injectQuickLoginNextActivity(QuickLoginNextActivity instance) {
        instance.presenter = createLoginPresenter2();
    }

    @Override
    public void injectQueryMapActivity(QueryMapActivity instance) {
        // Three fields in order; only pagerAdapter depends on the activity, the two presenters on
        // app-level dependencies.
        instance.poiPresenter = createMapMarkerPresenter();
        instance.locationPresenter = createMarkerLocationPresenter();
        instance.pagerAdapter = createFragmentListPagerAdapter();
    }

    @Override
    public void injectResetPayPwdActivity(ResetPayPwdActivity instance) {
        // no injected members
    }

    @Override
    public void injectPayVipCardActivity(PayVipCardActivity instance) {
        instance.presenter = createPaymentPresenter2();
    }

    @Override
    public void injectSuggestMyActivity(SuggestMyActivity instance) {
        instance.presenter = createSuggestionPresenter();
    }

    @Override
    public void injectBindPhoneActivity(BindPhoneActivity instance) {
        instance.presenter = createLoginPresenter3();
    }

    @Override
    public void injectPoi(FrgPoi instance) {
        instance.presenter = createPoiSearchPresenter();
    }

    @Override
    public void injectAboutUsActivity(AboutUsActivity instance) {
        // no injected members
    }

    @Override
    public void injectBalanceDetialsActivity(BalanceDetialsActivity instance) {
        // Same presenter type as AccountdetailActivity; the two screens hold different instances.
        instance.presenter = createAccountDetailPresenter();
    }

    @Override
    public void injectIndexActivity(IndexActivity instance) {
        // Fills three fields; the pager adapter is created last, after both presenters, so a
        // failing presenter factory leaves it unset.
        instance.presenter = createMainTabPresenter();
        instance.updateApkPresenter = createUpdateApkPresenter();
        instance.pagerAdapter = createMainFragmentPagerAdapter();
    }

    @Override
    public void injectTempPayActivity(TempPayActivity instance) {
        instance.presenter = createParkingRecordPresenter();
    }

    @Override
    public void injectLittleCashWithoutPwdActivity(LittleCashWithoutPwdActivity instance) {
        // Together with LittleCashPriceActivity and SettingActivity, one of three screens given a
        // PettyPayPresenter.
        instance.presenter = createPettyPayPresenter();
    }

    @Override
    public void injectRegisterInfoListActivity(RegisterInfoListActivity instance) {
        instance.presenter = createBusinessListPresenter();
    }

    @Override
    public void injectSettingActivity(SettingActivity instance) {
        instance.presenter = createPettyPayPresenter();
    }

    @Override
    public void injectParkInfoActivity(ParkInfoActivity instance) {
        instance.parkInfoPresenter = createParkSearchPresenter();
    }

    @Override
    public void injectQuickLoginActivity(QuickLoginActivity instance) {
        // Same two presenter types as LoginActivity, but here QuickLoginPresenter goes to
        // loginPresenter and LoginPresenter2 to phonePresenter.
        instance.loginPresenter = createQuickLoginPresenter();
        instance.phonePresenter = createLoginPresenter2();
    }

    @Override
    public void injectAcctActivity(AcctActivity instance) {
        // This DirectDebitPresenter is separate from the one AcctOrderActivity receives.
        instance.presenter = createAccountListPresenter();
        instance.directDebitPresenter = createDirectDebitPresenter();
    }

    @Override
    public void injectParkListActivity(ParkListActivity instance) {
        // Adapter first, then presenter, the reverse of BalanceChargeActivity; with independent
        // objects the order only shows when a getter is null.
        instance.adapter = createParkInfoAdapter();
        instance.presenter = createParkingSpacePresenter();
    }

    @Override
    public void injectTicketHistoryActivity(TicketHistoryActivity instance) {
        instance.presenter = createInvoiceHistoryPresenter();
    }

    @Override
    public void injectModifyLoginPsdActivity(ModifyLoginPsdActivity instance) {
        instance.presenter = createRequestPresenter();
    }

    @Override
    public void injectCertificateInfoChangeDetialsActivity(CertificateInfoChangeDetialsActivity instance) {
        instance.presenter = createCouponScorePresenter();
    }

    @Override
    public void injectParkListNewActivity(ParkListNewActivity instance) {
        instance.presenter = createFreeParkingPresenter2();
    }

    @Override
    public void injectCardBuyActivity(CardBuyActivity instance) {
        // Three presenters in order; a throw in a later factory leaves the earlier fields set.
        // cardBuyPresenter receives a CarListPresenter.
        instance.cardBuyPresenter = createCarListPresenter();
        instance.cardOrderPresenter = createVipCardPresenter();
        instance.payPresenter = createPaymentPresenter2();
    }

    /*
     * The screens below call inject(this); each overload fills the same members as the screen's
     * named method.
     */

    public void inject(PayVipCardActivity instance) {
        // Java picks an overload from the argument's static type at compile time, so the caller
        // must pass the exact screen type to reach the right method.
        injectPayVipCardActivity(instance);
    }

    public void inject(CertificateChangeRecordActivity instance) {
        injectCertificateChangeRecordActivity(instance);
    }

    public void inject(HomeActivityListActivity instance) {
        injectHomeActivityListActivity(instance);
    }

    public void inject(CardBuyActivity instance) {
        // Only forwards, so the field order matches injectCardBuyActivity.
        injectCardBuyActivity(instance);
    }

    public void inject(CertificateInfoChangeDetialsActivity instance) {
        injectCertificateInfoChangeDetialsActivity(instance);
    }

    public void inject(QueryMapActivity instance) {
        injectQueryMapActivity(instance);
    }

    public void inject(PayOrderActivity instance) {
        injectPayOrderActivity(instance);
    }

    public void inject(CardMineActivity instance) {
        injectCardMineActivity(instance);
    }

    public void inject(ExamineActivity instance) {
        injectExamineActivity(instance);
    }

    public void inject(TempPayActivity instance) {
        // Last overload; a screen without one here must call its named injectX method.
        injectTempPayActivity(instance);
    }

    /**
     * build() fails with IllegalStateException when the activity module or the app dependencies
     * were never set. applicationComponent, appComponent and appDependencies set the same
     * dependency; the screens use all three names.
     */
    public static final class ActivityInjectorImplBuilder {
        /**
         * Null until activityModule(...) is called; build() rejects it if still null.
         */
        public ActivityModule activityModule;

        /**
         * Filled by appComponent, applicationComponent or appDependencies; the last of these calls
         * wins.
         */
        public AppDependencies appComponent;

        public ActivityInjectorImplBuilder() {
        }

        public ActivityInjectorImpl build() {
            // Checked in this order, so with both missing the IllegalStateException names
            // ActivityModule.
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppDependencies.class);
            // Each build() returns a new component with its own DoubleCheck, so two built
            // components do not share an activity instance.
            return new ActivityInjectorImpl(activityModule, appComponent);
        }

        public ActivityInjectorImplBuilder activityModule(ActivityModule activityModuleParam) {
            // checkNotNull throws NullPointerException at once on a null argument, so the builder
            // never stores null; a second call replaces the earlier module.
            this.activityModule = Preconditions.checkNotNull(activityModuleParam);
            return this;
        }

        public ActivityInjectorImplBuilder appComponent(AppDependencies appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        public ActivityInjectorImplBuilder applicationComponent(AppDependencies appComponentParam) {
            // Delegates to appComponent, so the null check and the replace-on-repeat rule are the
            // same.
            return appComponent(appComponentParam);
        }

        public ActivityInjectorImplBuilder appDependencies(AppDependencies appComponentParam) {
            return appComponent(appComponentParam);
        }
    }
}
