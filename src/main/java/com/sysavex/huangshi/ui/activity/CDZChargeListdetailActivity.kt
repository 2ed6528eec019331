/*
 * Shows a pull-to-refresh list of charging station rates for the plNo and chargingPointCode passed
 * in the intent. setupActivityComponent builds a Dagger component and injects this activity.
 * initUiAndListener then attaches this view to the presenter, wires the list and the swipe layout,
 * reads the two extras and starts the first load. Each refresh asks the presenter for the rate
 * list, and the presenter answers through showRateList, onRefreshDone, showLoading and
 * hideLoading. presenter must be non-null whenever initUiAndListener, onRefresh or onDestroy run,
 * because each of them dereferences it with !!.
 */
package com.sysavex.huangshi.ui.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.sysavex.huangshi.R
import com.sysavex.huangshi.base.BaseActivity
import com.sysavex.huangshi.bean.MessageDetialsListResponse
import com.sysavex.huangshi.bean.QueryChargingStationRateRelListBean

import kotlinx.android.synthetic.main.activity_cdz_charge_list.*

import app.component.DaggerActivityComponent

import app.module.ActivityModule

import app.adapter.ChargeListAdapter

import app.view.ChargeListView

import app.presenter.ChargeListPresenter

class CDZChargeListdetailActivity : BaseActivity(), ChargeListView,SwipeRefreshLayout.OnRefreshListener{

    var presenter: ChargeListPresenter? = null
    var adapter: ChargeListAdapter? = null

    private var plNo = ""
    private var chargingPointCode = ""
    var dataList: List<MessageDetialsListResponse.DataEntity.DataListEntity> = mutableListOf()

    override fun getLayout(): Int {
        return R.layout.activity_cdz_charge_list
    }

    /**
     * This is the presenter's result callback, and it always stops the refresh spinner first. For
     * example, a list of 3 beans shows rv and hands all 3 to the adapter, while an empty list
     * hides rv and shows tv_no instead.
     */
    override fun showRateList(dataBeanList: ArrayList<QueryChargingStationRateRelListBean.DataBean>) {
        stopRefreshing()

        if (dataBeanList.size > 0) {
            rv.visibility = View.VISIBLE
            adapter!!.setData(dataBeanList)
            tv_no.visibility = View.GONE
        } else {
            tv_no.visibility = View.VISIBLE
            rv.visibility = View.GONE
        }
    }


    /**
     * The spinner is turned off only while it is running. Any exception is printed and not
     * rethrown.
     */
    fun stopRefreshing() {
        try {
            if (id_swipe_ly != null) {
                if (id_swipe_ly.isRefreshing) {
                    id_swipe_ly.isRefreshing = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The presenter calls this to end the spinner when no list is being delivered through
     * showRateList.
     */
    override fun onRefreshDone() {
        stopRefreshing()
    }

    override fun showLoading() {
        showSpotDialog()
    }

    override fun hideLoading() {
        dismissSpotDialog()
    }

    override fun initUiAndListener() {
        presenter!!.attachView(this)
        val llm = LinearLayoutManager(this)
        llm.orientation = LinearLayoutManager.VERTICAL
        rv.layoutManager = llm
        rv.adapter = adapter
        // With nested scrolling off, the list's scrolls are not passed on to a nested-scrolling
        // parent.
        rv.isNestedScrollingEnabled = false

        findViewById<View>(R.id.back).setOnClickListener {
            finish()
        }

        //进行初始化
        id_swipe_ly.setOnRefreshListener(this)
        //加载颜色是循环播放的，只要没有完成刷新就会一直转
        id_swipe_ly.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light)
        // Both extras are read once here and reused by every later refresh.
        plNo = intent.getStringExtra("plNo")
        chargingPointCode = intent.getStringExtra("chargingPointCode")

        // The first load goes through the same path as a pull-to-refresh.
        onRefresh()

    }

    override fun setupActivityComponent() {
        // The component is built from the application component plus an ActivityModule bound to
        // this activity, and then it injects into this activity.
        DaggerActivityComponent.builder().appComponent(applicationComponent).activityModule(ActivityModule(this)).build().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter!!.detachView()
    }

    override fun onRefresh() {
        // Every refresh, whether by pull or the first call from initUiAndListener, queries using
        // the same plNo and chargingPointCode.
        presenter!!.queryChargingStationRateRelList(plNo,chargingPointCode)
    }
}
