/*
 * Extension helpers for View, TextView, ViewGroup, RecyclerView and RectF. They set clipping
 * outlines, switch visibility, attach compound drawables, adjust layout params, throttle clicks
 * and build a list-backed fragment adapter. The outline helpers compute their shape lazily in
 * getOutline, so it follows the view's size at the time the outline is requested.
 */
package cm.logic.utils

import android.content.Context
import android.graphics.Outline
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.math.min

fun View.clipCircle() {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {

        override fun getOutline(view: View?, outline: Outline?) {
            if (view == null || outline == null) return
            // The circle uses the smaller measured side and is centred. For example, a 100x60 view
            // gives radius 30, cx = 50 - 30 = 20 and cy = 0, so the oval is (20, 0, 80, 60).
            val radius = min(view.measuredWidth, view.measuredHeight) shr 1
            val cx = (view.measuredWidth shr 1) - radius
            val cy = (view.measuredHeight shr 1) - radius
            val size = radius * 2
            outline.setOval(cx, cy, cx + size, cy + size)
        }
    }
}

fun View.clipCorner(cornerDp: Int) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            if (view == null || outline == null) return
            // cornerDp is converted to pixels on every outline request.
            outline.setRoundRect(0, 0, view.width, view.height, cornerDp.toPx().toFloat())
        }
    }
}

fun View.clipHalfHeightCorner() {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            if (view == null || outline == null) return
            // A radius of half the height gives pill-shaped ends. For example, a height of 40
            // gives a radius of 20.
            outline.setRoundRect(0, 0, view.width, view.height, (view.height shr 1).toFloat())
        }
    }
}

/**
 * true hides the view but keeps its space (INVISIBLE). false makes it VISIBLE.
 */
fun View.setInvisible(invisible: Boolean) {
    if (invisible) invisible() else visible()
}

/**
 * false removes the view from layout (GONE), unlike setInvisible.
 */
fun View.setVisible(visible: Boolean) {
    if (visible) visible() else gone()
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun TextView.setDrawableStart(@DrawableRes drawableRes: Int, padding: Int = 0) {
    val drawable = resources.getDrawable(drawableRes)
    // setCompoundDrawables draws using the drawable's own bounds, so they are set to its minimum
    // size. The other three sides are cleared.
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    setCompoundDrawables(drawable, null, null, null)
    compoundDrawablePadding = padding
}

fun TextView.setDrawableEnd(@DrawableRes drawableRes: Int, padding: Int = 0) {
    val drawable = resources.getDrawable(drawableRes)
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    setCompoundDrawables(null, null, drawable, null)
    compoundDrawablePadding = padding
}

fun TextView.setDrawableTop(@DrawableRes drawableRes: Int, padding: Int = 0) {
    val drawable = resources.getDrawable(drawableRes)
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    setCompoundDrawables(null, drawable, null, null)
    compoundDrawablePadding = padding
}

fun ViewGroup.firstChild(): View? {
    // Returns null for an empty group instead of throwing.
    if (childCount > 0) return getChildAt(0)
    return null
}

fun ViewGroup.lastChild(): View? {
    if (childCount > 0) return getChildAt(childCount - 1)
    return null
}

fun View.leaveParent(){
    // Does nothing when the view is detached. Otherwise it assumes the parent is a ViewGroup.
    this.takeIf { this.parent != null }?.apply {
        (parent as ViewGroup).removeView(this)
    }

}

/**
 * Runs block once on the next global layout and then unregisters itself. If the observer is no
 * longer alive, nothing is registered.
 */
fun View.onGlobalLayoutFinished(block: (View) -> Unit) {
    viewTreeObserver.takeIf { it.isAlive }?.apply {
        addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                block(this@onGlobalLayoutFinished)
                // The observer is read again because the one used at registration may no longer be
                // alive. Here, this is the listener itself.
                viewTreeObserver.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(this)
            }
        })
    }
}

fun View.showSoftKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.setMarginTop(topMargin: Int) {
    // Views without layout params, or whose params lack margins, are left unchanged. Reassigning
    // the params makes the new margin take effect.
    layoutParams?.let {
        if (it is ViewGroup.MarginLayoutParams) {
            it.topMargin = topMargin
            layoutParams = it
        }
    }
}

fun View.setMatchParentLayoutParams() {
    // Replaces any existing params, so earlier margins and gravity are lost.
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}

fun View.setOnceClickListener(block: (View) -> Unit) {
    setOnClickListener {
        // Clicks are blocked only while block runs synchronously. Work that block starts
        // asynchronously is not covered.
        isClickable = false
        block(it)
        isClickable = true
    }
}

inline fun View.setVisibleInState(show: Boolean) {
    if (show) {
        visible()
    } else {
        invisible()
    }
}

fun View.setDoubleCheckOnClickListener(listener: (View) -> Unit) {
    // Each listener keeps its own timestamp. It is recorded after the listener returns, so a click
    // at 0 ms is handled, one at 800 ms is ignored, and one at 1200 ms is handled.
    var lastClickTime = 0L
    setOnClickListener {
        // 距上次点击不足1秒时忽略
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return@setOnClickListener
        }
        listener(it)
        lastClickTime = System.currentTimeMillis()
    }
}

inline fun View.setVisibleGoneState(show: Boolean) {
    if (show) {
        visible()
    } else {
        gone()
    }
}

fun createFragmentAdapter(list: List<Fragment>, behavior: Int, fragmentManager: FragmentManager): FragmentPagerAdapter {
    // Fragments are served by index from the given list, so positions must stay within list.size.
    return object : FragmentPagerAdapter(fragmentManager, behavior) {
        override fun getCount(): Int = list.size

        override fun getItem(position: Int): Fragment = list[position]
    }
}

fun RecyclerView.disableItemAnim() {
    // Only change animations are turned off, and only when the animator is a SimpleItemAnimator.
    if (itemAnimator is SimpleItemAnimator) {
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
}

/**
 * Grows the rectangle by value on every side. For example, (10, 10, 20, 20) with 2 becomes (8, 8,
 * 22, 22). A negative value shrinks it.
 */
fun RectF.expand(value: Float) {
    left -= value
    top -= value
    right += value
    bottom += value
}

fun View.fullSpan(fullSpan: Boolean) {
    layoutParams?.let {
        // This only takes effect for items of a StaggeredGridLayoutManager. fullSpan makes the
        // item span all columns.
        if (it is StaggeredGridLayoutManager.LayoutParams) {
            it.isFullSpan = fullSpan
        }
    }
}
