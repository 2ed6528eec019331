/*
 * Base activity that injects itself, inflates the subclass layout, binds views and then hands
 * control to its abstract hooks in a fixed order: getLayout, then setupActivityComponent, then
 * initUiAndListener. It also holds one loading dialog that is created on demand, makes the
 * tv_title view close the screen, and reports pause and resume to MobclickAgent.
 */
package com.sysavex.huangshi.base

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.component.AppDependencies
import butterknife.ButterKnife
import com.umeng.analytics.MobclickAgent
import com.sysavex.huangshi.R
import com.sysavex.huangshi.SampleApplication
import com.sysavex.huangshi.ui.dialog.LoadingDialog

abstract class NormalActivity : AppCompatActivity() {
    abstract fun getLayout(): Int
    abstract fun setupActivityComponent()
    abstract fun initUiAndListener()
    /**
     * Null whenever no dialog is held; dismissSpotDialog drops it, so the next show builds a fresh
     * instance.
     */
    private var spotDialog: LoadingDialog? = null

    /**
     * Repeated calls reuse the held dialog instead of stacking new ones. The back key cancels it,
     * but touches outside do not.
     */
    fun showSpotDialog() {
        if (spotDialog == null) {
            spotDialog = LoadingDialog(this)
        }
        spotDialog!!.setCancelable(true)
        spotDialog!!.setCanceledOnTouchOutside(false)
        spotDialog!!.show()
    }

    fun dismissSpotDialog() {
        if (spotDialog != null) {
            spotDialog!!.dismiss()
            spotDialog = null
        }
    }

    val applicationComponent: AppDependencies
        get() {
            return SampleApplication.getInstance().applicationComponent
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens first, before the layout or any subclass hook runs.
        applicationComponent.injectIntoNormalActivity(this)

        super.onCreate(savedInstanceState)
        setContentView(getLayout())
        // Must run after setContentView to have a child view.
        initTheme()
        // Binding needs the inflated views, so it must follow setContentView. Every layout used
        // here needs a tv_title TextView, or the next line fails on a null view.
        ButterKnife.bind(this)
        findViewById<TextView>(R.id.tv_title).setOnClickListener { finish() }
        // The component hook runs before initUiAndListener so that code there can use injected
        // members.
        setupActivityComponent()
        val mHandler = Handler(Looper.getMainLooper())
        initUiAndListener()
    }

    fun initTheme() {
        val content = findViewById<ViewGroup>(android.R.id.content)
        // Child 0 of the content frame is the root of the inflated layout. It is null if this runs
        // before setContentView.
        val mChildView = content.getChildAt(0)
        if (mChildView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mChildView!!.fitsSystemWindows = true
        }
    }

    public override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    @SuppressLint("ShowToast")
    fun showToast(toast: String) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show()
    }

    fun setTitleText(str: String) {
        findViewById<TextView>(R.id.tv_title).text = str
    }
}
