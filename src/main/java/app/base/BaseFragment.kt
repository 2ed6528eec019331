/*
 * Keeps one inflated view per fragment instance and reuses it when the view is recreated.
 * onCreateView inflates the subclass layout once, runs initViews, initData with the arguments and
 * ButterKnife binding, and later hands back the stored view. onViewCreated then passes that view
 * to initListeners. The class also provides a loading dialog, a centered toast and the
 * application's dependency component.
 */
package app.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.component.AppDependencies
import butterknife.ButterKnife
import com.sysavex.huangshi.SampleApplication
import com.sysavex.huangshi.ui.dialog.LoadingDialog
import java.util.HashMap

abstract class BaseFragment : Fragment() {

    private var loadingDialog: LoadingDialog? = null

    private var cache: HashMap<*, *>? = null

    private var contentView: View? = null

    open fun setRootView(rootView: View?) {
        this.contentView = rootView
    }

    open val rootView: View?
        get() = contentView

    abstract fun initViews()

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This is true only on the first call, because nothing shown clears contentView, so
        // initViews and initData are not run again after onDestroyView.
        if (rootView == null) {
            // initViews and initData run before ButterKnife.bind, so fields bound by ButterKnife
            // are not set yet inside those hooks.
            setRootView(inflater.inflate(getLayoutId(), container, false))

            initViews()
            initData(arguments)
            ButterKnife.bind(this, rootView!!)
        }
        // the cached view may still be attached to a previous container
        if (rootView!!.parent != null) {
            (rootView!!.parent as ViewGroup).removeView(rootView)
        }
        return rootView
    }

    abstract fun initListeners(viewBase: View)

    override fun onViewCreated(viewBase: View, savedInstanceState: Bundle?) {
        super.onViewCreated(viewBase, savedInstanceState)
        // This also runs when the view is reused, so listeners are attached again each time.
        initListeners(viewBase)
    }

    abstract fun initData(arguments: Bundle?)


    fun showLoading2() {
        // The dialog is only shown while the fragment is user-visible.
        if (userVisibleHint) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(requireActivity())
            }
            loadingDialog!!.setCancelable(true)
            loadingDialog!!.setCanceledOnTouchOutside(false)
            loadingDialog!!.show()
        }
    }

    fun dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            // After this, the next showLoading2 call builds a new dialog.
            loadingDialog = null
        }
    }

    val appComponent: AppDependencies
        get() = SampleApplication.getInstance().applicationComponent


    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    open fun clearCache() {
        cache?.clear()
    }

    fun showToast(toast: String) {
        try {
                // Any exception thrown while building or showing the toast is swallowed, so a
                // failed toast leaves no trace.
                Toast.makeText(activity, toast, Toast.LENGTH_SHORT).run {
                    setGravity(Gravity.CENTER, 0, 0)
                    show()
                }
            } catch (e: Exception) {
        }
    }
}
