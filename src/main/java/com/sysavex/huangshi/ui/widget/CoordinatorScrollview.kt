/*
 * This NestedScrollView accepts nested scrolls from every descendant. On an upward content scroll
 * (dy > 0) it scrolls itself first, until its own scrollY reaches maxScrollY. maxScrollY starts at
 * 0, so the view consumes nothing until setMaxScrollY is called.
 */
package com.sysavex.huangshi.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.view.NestedScrollingParent2
import androidx.core.widget.NestedScrollView

class CoordinatorScrollview : androidx.core.widget.NestedScrollView, NestedScrollingParent2 {

    private var maxScrollY = 0


    constructor(context: Context?) : super(context!!) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {}

    fun setMaxScrollY(maxScrollY: Int) {
        this.maxScrollY = maxScrollY
    }

    /**
     * Accepting every nested scroll on both axes and of any type lets onNestedPreScroll see each
     * child's scroll.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // With maxScrollY 300 and scrollY 280, a dy of 50 is taken whole and the child gets none
        // of it. At scrollY 300, or with dy of 0 or less, nothing is consumed and the child
        // scrolls.
        if (dy > 0 && scrollY < maxScrollY) {
            scrollBy(0, dy)
            consumed[1] = dy
        }
    }
}
