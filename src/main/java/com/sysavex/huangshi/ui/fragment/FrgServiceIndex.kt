/*
 * Runs the service home screen: an account balance panel, a banner strip, up to three news items
 * and a grid of tiles that open other screens. initViews injects the presenter, and initListeners
 * then attaches this fragment to it and asks for the first loads. It dereferences the presenter
 * with !!, so injection has to come first. The presenter answers through the HomeView2 callbacks,
 * which fill the views. onResume and pull-to-refresh reload the data, an EventBus event shows or
 * hides the notice icon, and accountBalance keeps the last balance so the notice tile can show its
 * reminder text.
 */
package com.sysavex.huangshi.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.ActivityBannerAdapter
import app.adapter.ImageBannerAdapter
import app.adapter.NewsServiceAdapter
import app.base.BaseFragment
import app.component.ActivityInjectorImpl
import app.module.ActivityModule
import app.presenter.HomePresenter
import app.view.HomeView2
import butterknife.OnClick
import com.umeng.analytics.MobclickAgent
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.sysavex.huangshi.R
import com.sysavex.huangshi.bean.AccountBalanceResponse
import com.sysavex.huangshi.bean.ActivityListByJumpType
import com.sysavex.huangshi.bean.AppNewsForPageResponse
import com.sysavex.huangshi.bean.EventHomeBean
import com.sysavex.huangshi.ui.activity.BalanceChargeActivity
import com.sysavex.huangshi.ui.activity.BalanceDetialsActivity
import com.sysavex.huangshi.ui.activity.CarManagerActivity
import com.sysavex.huangshi.ui.activity.GetTicketNewActivity
import com.sysavex.huangshi.ui.activity.LoginActivity
import com.sysavex.huangshi.ui.activity.NewsListActivity
import com.sysavex.huangshi.ui.activity.ParkRecordActivity2
import com.sysavex.huangshi.ui.activity.QueryMapActivity
import com.sysavex.huangshi.ui.activity.RegisterInfoListActivity
import com.sysavex.huangshi.ui.activity.TempPayActivity
import com.sysavex.huangshi.ui.activity.ViolationsActivity
import com.sysavex.huangshi.ui.activity.WebViewActivityWithTitle
import util.DensityUtil
import app.util.FunctionIconMapper
import util.JumpUtils
import app.util3.MoneyUtil
import app.util.UserUtils
import javax.inject.Inject
import kotlinx.android.synthetic.main.frg_service_new.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 功能服务主页
 */
class FrgServiceIndex : BaseFragment(), HomeView2, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by injectServiceIndex in initViews. Every use with !! throws while it is still null,
     * so initListeners, onResume and onRefresh all depend on injection having run.
     */
    @Inject
    @JvmField
    var presenter: HomePresenter? = null
    /**
     * Created in initListeners; showNews replaces its items on each news load.
     */
    var newsAdapter: NewsServiceAdapter?=null
    /**
     * Set only in showAccountBalance. resetMoneyViews does not clear it, so the notice tile reads
     * the last balance received.
     */
    var accountBalance: AccountBalanceResponse.DataBean? = null

    /**
     * Runs on the main thread because it changes view visibility. The safe calls skip the change
     * when the synthetic view is not available.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventHomeBean) {
        try {
            if (event.event) {
                img_notice?.visibility = View.VISIBLE
            } else {
                img_notice?.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Requests balance, activities and news on every resume, whether or not the user is logged in.
     * The reset for a logged-out user happens first, so a later showAccountBalance callback can
     * still fill the panel.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (!isLogin()) {
                showNotLoggedIn()
            }

            // The loads are skipped while the fragment has no host activity.
            activity?.let {
                val userInfoMap = UserUtils.getUserInfo(it)
                val openAcctType = userInfoMap.get("openAcctType")
                val isPettyPayPass = userInfoMap.get("isPettyPayPass")
                // Passes the same "-1" argument used in onRefresh and initListeners.
                presenter!!.loadAccountBalance("-1")
                presenter!!.loadActivities()
                presenter!!.loadNews()
            }

        } catch (e: Exception) {
        }
    }

    /**
     * The synthetic view references used below (id_swipe_ly, rv, convenientBanner, tv_money_*,
     * ll_*) resolve against this layout.
     */
    override fun getLayoutId() = R.layout.frg_service_new

    override fun onViewCreated(viewBase: View, savedInstanceState: Bundle?) {
        super.onViewCreated(viewBase, savedInstanceState)
        // Registration happens on every view creation and is undone in onDestroyView.
        EventBus.getDefault().register(this)
        // Pull-to-refresh calls onRefresh. The spinner stops only when the presenter calls
        // hideRefresh.
        id_swipe_ly.setOnRefreshListener(this)
        id_swipe_ly.setColorSchemeResources(R.color.color_title_new, R.color.lava, R.color.sun, R.color.greenpressed);
    }

    /**
     * Unregistering before super.onDestroyView stops EventBus events from reaching views that are
     * being torn down. detachView tells the presenter the view is gone.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        presenter?.detachView()
        super.onDestroyView()
    }

    /**
     * Reloads balance and news only; activity banners are not requested again here.
     */
    override fun onRefresh() {
        presenter?.loadAccountBalance("-1")
        presenter!!.loadNews()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * attachView comes before the loads so that their results have a view to reach. The default
     * banners are requested alongside the activity list.
     */
    override fun initListeners(view: View) {
        presenter!!.attachView(this)
        presenter!!.loadAccountBalance("-1")
        presenter!!.loadActivities()
        presenter!!.showDefaultBanners()

        val vto = view.viewTreeObserver
        // Sizes the banner from the root width, less 15dp on each side, with a 25:6 aspect ratio.
        // For example, a 1080px root at a density of 3 gives 1080-90=990 wide and 990*6/25=237
        // high (integer division). The listener stays registered and sets the params again before
        // each draw; returning true lets the draw go ahead.
        vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val w = ll_root.measuredWidth
                val width = w - 2 * DensityUtil.dip2px(requireContext(), 15f)
                val params = LinearLayout.LayoutParams(width, width * 6 / 25)
                params.gravity = Gravity.CENTER_HORIZONTAL
                params.setMargins(0, DensityUtil.dip2px(requireContext(), 15f), 0, DensityUtil.dip2px(requireContext(), 15f))
                convenientBanner.layoutParams = params
                return true
            }
        })

        // Vertical list for the news items.
        var layoutManager = LinearLayoutManager(requireContext()) as RecyclerView.LayoutManager
        rv.layoutManager = layoutManager
        newsAdapter = NewsServiceAdapter(requireContext())
        rv.adapter = newsAdapter
    }

    override fun initViews() {
        // Builds the injector from an ActivityModule for the host activity plus the app component,
        // then injects this fragment. The cast throws if the host is not an AppCompatActivity.
        ActivityInjectorImpl.builder()
                .activityModule(ActivityModule(requireActivity() as AppCompatActivity))
                .appComponent(appComponent)
                .build()
                .injectServiceIndex(this)
    }

    /**
     * Click handler for the static image banners, which do nothing when tapped.
     */
    private object EmptyBannerListener : OnBannerListener<Any> {
        override fun OnBannerClick(data: Any?, position: Int) {

        }
    }

    /**
     * Image banners are tied to this fragment's lifecycle and stopped, so they do not auto-play.
     */
    override fun showImageBanners(list: List<Int>?) {
        convenientBanner?.let {
            it.addBannerLifecycleObserver(this)
                    .setAdapter(ImageBannerAdapter(list))
                    .setOnBannerListener(EmptyBannerListener)
                    .setIndicator(CircleIndicator(requireContext()))
                    .stop()
        }
    }

    /**
     * Activity banners auto-play via start(). Each one is the DataBean at its position in data.
     */
    override fun showActivityBanners(data: ArrayList<ActivityListByJumpType.DataBean>) {
        convenientBanner?.let {
            it.addBannerLifecycleObserver(this)
                    .setAdapter(ActivityBannerAdapter(data))
                    .setOnBannerListener(object : OnBannerListener<Any> {
                        // A non-empty jumpUrl opens the web view with data[position].jumpUrl as
                        // "path" and logs an event_activity_click analytics event carrying the
                        // url. An empty jumpUrl is handed to JumpUtils together with
                        // appMappedAddress.
                        override fun OnBannerClick(item: Any?, position: Int) {
                            val bean: ActivityListByJumpType.DataBean = item as ActivityListByJumpType.DataBean
                            if (!TextUtils.isEmpty(bean.jumpUrl)) {
                                val intent = Intent(requireActivity(), WebViewActivityWithTitle::class.java)
                                intent.putExtra("path", data[position].jumpUrl)
                                requireActivity().startActivity(intent)
                                // Click callbacks already arrive on the UI thread, so
                                // runOnUiThread runs the logging right away.
                                requireActivity().runOnUiThread {
                                    val map = HashMap<String, Any>()
                                    map.put("event_activity_path", bean.jumpUrl)
                                    MobclickAgent.onEventObject(requireActivity(), "event_activity_click", map)
                                }
                            } else {
                                JumpUtils.jump(requireContext(),bean.jumpUrl,bean.appMappedAddress)
                            }
                        }
                    })
                    .setIndicator(CircleIndicator(requireContext()))
                    .start()
        }
    }

    /**
     * Shows at most three items; a list of 5 is cut to subList(0, 3). A null or empty list hides
     * the whole news section.
     */
    override fun showNews(list: ArrayList<AppNewsForPageResponse.DataBean.DataListBean>?) {
        if (list != null && list!!.size > 0) {
            ll_news.visibility = View.VISIBLE
            if (list!!.size > 3)
                newsAdapter!!.setItems(list!!.subList(0, 3))
            else
                newsAdapter!!.setItems(list!!)
        } else {
            ll_news.visibility = View.GONE
        }
    }

    /**
     * Total balance gets a "¥" prefix. Recharge and gift amounts get ": ¥" so they read after
     * their name labels. All amounts are formatted by MoneyUtil, and the detail panel is revealed.
     */
    override fun showAccountBalance(data: AccountBalanceResponse.DataBean) {
        accountBalance = data

        tv_money_service.text = "¥" + MoneyUtil.format(data.acctBalance)
        tv_money_all.text = ": ¥" + MoneyUtil.format(data.rechargeAccount)
        tv_money_one.text = ": ¥" + MoneyUtil.format(data.giftAccount)
        tv_money_all_name.text = data.rechargeAccountName
        tv_money_one_name.text = data.giftAccountName

        ll_money_detial.visibility = View.VISIBLE
    }

    /**
     * Presenter messages are ignored on this screen.
     */
    override fun showMessage(message: String) {

    }

    override fun showNotLoggedIn() {
        resetMoneyViews()
    }

    /**
     * Clears the spinner only when it is refreshing; any exception is printed and swallowed.
     */
    override fun hideRefresh() {
        try {
            id_swipe_ly?.let {
                if (id_swipe_ly.isRefreshing) {
                    id_swipe_ly.isRefreshing = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts "- -" placeholders in the money views, empties the labels and hides the detail panel
     * and notice icon. The views are used without safe calls, so this needs the fragment's view to
     * exist.
     */
    fun resetMoneyViews() {
        tv_money_service.text = "- -"
        tv_money_all.text = "- -"
        tv_money_one.text = "- -"
        tv_money_all_name.text = ""
        tv_money_one_name.text = ""
        ll_money_detial.visibility = View.GONE
        img_notice.visibility = View.GONE
    }

    /**
     * Each of these twelve ids has a branch below. Seven tiles require login and open
     * LoginActivity otherwise: ll_qcmr, ll_notice, ll_car_manger, ll_dzfp, ll_yue, ll_yue_detials
     * and ll_park_record.
     */
    @OnClick(R.id.ll_weiz, R.id.ll_temp_pay, R.id.ll_dzfp, R.id.ll_car_manger, R.id.ll_jyz, R.id.ll_park_record, R.id.ll_yue, R.id.ll_bus, R.id.ll_qcmr, R.id.tv_news_more, R.id.ll_yue_detials, R.id.ll_notice)
    fun onClick(view: View) {
        when (view.id) {
            // Bus and gas-station tiles both open QueryMapActivity with a search term and an icon
            // id from FunctionIconMapper.
            R.id.ll_bus -> {
                val intent = Intent(requireActivity(), QueryMapActivity::class.java)
                intent.putExtra("queryStr", "公交车")
                intent.putExtra("ImageId", FunctionIconMapper.getImageId(7))
                startActivity(intent)
            }

            R.id.ll_qcmr -> {
                if (isLogin()) {
                    startActivity(Intent(requireActivity(), RegisterInfoListActivity::class.java))
                } else {
                    startActivity(Intent(requireActivity(), LoginActivity::class.java))
                }
            }

            R.id.ll_notice -> {
                // accountBalance is only set by showAccountBalance, for a logged-in user.
                if (!isLogin()) {
                    startActivity(Intent(requireActivity(), LoginActivity::class.java))
                } else if (!TextUtils.isEmpty(accountBalance?.accountRemind)) {
                    val str = accountBalance!!.accountRemind
                    val split = str.split("\n".toRegex()).toTypedArray()
                    val bd = SpannableStringBuilder()
                    split.forEach { it ->
                        val spanString = SpannableString("\u3000\u3000$it\n")
                        bd.append(spanString)
                    }

                    // The close button's listener does nothing; AlertDialog dismisses itself when
                    // a button is pressed.
                    AlertDialog.Builder(requireActivity())
                            .setTitle("帐户余额使用说明")
                            .setMessage(bd)
                            .setPositiveButton("关闭", EmptyDialogListener)
                            .create()
                            .show()
                }
            }

            R.id.ll_car_manger -> {
                if (isLogin()) {
                    startActivity(Intent(requireActivity(), CarManagerActivity::class.java))
                } else {
                    startActivity(Intent(requireActivity(), LoginActivity::class.java))
                }
            }

            R.id.ll_weiz -> {
                startActivity(Intent(requireActivity(), ViolationsActivity::class.java))
            }

            R.id.ll_dzfp -> {
                if (isLogin()) {
                    startActivity(Intent(requireActivity(), GetTicketNewActivity::class.java))
                } else {
                    startActivity(Intent(requireActivity(), LoginActivity::class.java))
                }
            }


            R.id.ll_yue -> {
                if (isLogin()) {
                    startActivity(Intent(requireActivity(), BalanceChargeActivity::class.java))
                } else {
                    startActivity(Intent(requireActivity(), LoginActivity::class.java))
                }
            }

            R.id.ll_yue_detials -> {
                if (isLogin()) {
                    startActivity(Intent(requireActivity(), BalanceDetialsActivity::class.java))
                } else {
                    startActivity(Intent(requireActivity(), LoginActivity::class.java))
                }
            }

            R.id.ll_jyz -> {
                val intent = Intent(requireActivity(), QueryMapActivity::class.java)
                intent.putExtra("queryStr", "加油站")
                intent.putExtra("ImageId", FunctionIconMapper.getImageId(9))
                startActivity(intent)
            }

            R.id.ll_park_record -> {
                if (isLogin()) {
                    startActivity(Intent(requireActivity(), ParkRecordActivity2::class.java))
                } else {
                    startActivity(Intent(requireActivity(), LoginActivity::class.java))
                }
            }

            R.id.ll_temp_pay -> {
                startActivity(Intent(requireActivity(), TempPayActivity::class.java))
            }

            R.id.tv_news_more -> {
                startActivity(Intent(requireActivity(), NewsListActivity::class.java))
            }
        }
    }

    /**
     * Reads the stored login flag on each call; requireActivity throws if the fragment is
     * detached.
     */
    fun isLogin(): Boolean = UserUtils.getLoginFlag(requireActivity())

    /**
     * No-op listener for the reminder dialog's close button.
     */
    private object EmptyDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    companion object {

        /**
         * Takes no arguments, so the fragment needs no Bundle.
         */
        fun newInstance(): FrgServiceIndex {
            return FrgServiceIndex()
        }
    }
}
