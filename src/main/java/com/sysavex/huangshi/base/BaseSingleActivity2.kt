/*
 * Provides a base FragmentActivity whose onCreate runs a fixed sequence: injection from the
 * application component, the subclass's layout, marking the root layout view to fit system
 * windows, ButterKnife binding, and then the subclass hooks setupActivityComponent and
 * initUiAndListener, in that order. It also keeps one reusable loading dialog and offers a toast
 * helper that ignores any exception.
 */
package com.sysavex.huangshi.base

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import butterknife.ButterKnife

import com.sysavex.huangshi.SampleApplication
import com.sysavex.huangshi.ui.dialog.LoadingDialog

import app.component.ApplicationComponent

abstract class BaseSingleActivity2 : FragmentActivity() {

    private var spotDialog: LoadingDialog? = null

    val applicationComponent: ApplicationComponent get() = SampleApplication.getInstance().applicationComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before any subclass hook.
        applicationComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(layout)
        // The content view must exist before initTheme can find a child.
        initTheme()
        // Binding comes after setContentView because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this)
        // This hook runs before initUiAndListener, so subclasses can set up their members here and
        // use them there.
        setupActivityComponent()
        initUiAndListener()
    }

    private fun initTheme() {

        val content = findViewById<View>(android.R.id.content) as ViewGroup
        // Child 0 of the content frame is the root view inflated from layout.
        val mContentView = content.getChildAt(0)
        // android:fitsSystemWindows="true" 模拟
        if (mContentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mContentView.fitsSystemWindows = true
        }
    }

    abstract fun setupActivityComponent()

    abstract fun initUiAndListener()

    abstract val layout: Int

    /**
     * One dialog is created lazily and reused until dismissSpotDialog clears it. Each call
     * reapplies the setting that the back button cancels it and an outside touch does not.
     */
    fun showSpotDialog() {
        if (spotDialog == null) {
            spotDialog = LoadingDialog(this)
        }
        spotDialog!!.setCancelable(true)
        spotDialog!!.setCanceledOnTouchOutside(false)
        spotDialog!!.show()
    }

    fun showToast(toast: String) {
        try {
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
        }

    }

    fun dismissSpotDialog() {
        spotDialog?.dismiss()
        // Clearing the reference makes the next showSpotDialog build a new dialog.
        spotDialog = null
    }
}
