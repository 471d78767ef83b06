/*
 * Extension helpers for Android views: visibility toggles, click listeners that drop repeated
 * clicks, compound drawable setters, outline clipping shapes, a one-shot global layout callback,
 * keyboard display, child lookup, layout-param tweaks, and RecyclerView and RectF adjustments.
 * Each function acts only on its receiver; the click helpers keep their state inside the listener
 * closure. The outline helpers set clipToOutline before installing a provider, so drawing is cut
 * to the shape the provider computes.
 */
package cm.lib.utils

import android.content.Context
import android.graphics.Outline
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cm.logic.utils.toPx
import kotlin.math.min

inline fun View.setVisible(isVisible: Boolean) {
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}

inline fun View.setVisibleInState(isVisible: Boolean) {
    if (isVisible) visible() else invisible()
}

inline fun View.setVisibleGoneState(isVisible: Boolean) {
    if (isVisible) visible() else gone()
}

inline fun View.setInvisible(isInvisible: Boolean) {
    this.visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

inline fun View.setDoubleCheckOnClickListener(
    crossinline listener: (view: View) -> Unit
) {
    // Each call creates its own timestamp, so the throttle applies per view listener, not across
    // views.
    var lastClickTime: Long = 0
    this.setOnClickListener { view ->
        val currentTime = System.currentTimeMillis()
        if ((currentTime - lastClickTime) < 1000) return@setOnClickListener
        listener.invoke(view)
        // The time is taken after the listener returns, so a slow listener lengthens the window:
        // handled at 0 and ending at 200, a click at 1100 gives 900 and is dropped.
        lastClickTime = System.currentTimeMillis()
    }
}

inline fun View.setOnceClickListener(crossinline block: (view: View) -> Unit) {
    this.setOnClickListener { view ->
        this.isClickable = false
        block.invoke(view)
        this.isClickable = true
    }
}

fun View.leaveParent() {
    if (this.parent != null) {
        (this.parent as ViewGroup).removeView(this)
    }
}

fun TextView.setDrawableStart(drawableRes: Int, padding: Int = 0) {
    val drawable = this.resources.getDrawable(drawableRes)
    // setCompoundDrawables draws with the drawable's own bounds, so they must be set first; each
    // setter also clears the other three sides.
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    this.setCompoundDrawables(drawable, null, null, null) //设置左图标
    this.compoundDrawablePadding = padding
}


fun TextView.setDrawableEnd(drawableRes: Int, padding: Int = 0) {
    val drawable = this.resources.getDrawable(drawableRes)
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    this.setCompoundDrawables(null, null, drawable, null) //设置右图标
    this.compoundDrawablePadding = padding
}

fun TextView.setDrawableTop(drawableRes: Int, padding: Int = 0) {
    val drawable = this.resources.getDrawable(drawableRes)
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    this.setCompoundDrawables(null, drawable, null, null) //设置上图标
    this.compoundDrawablePadding = padding
}

/**
 * 为View设置[ViewOutlineProvider]，长度减半的圆角
 */
fun View.clipHalfHeightCorner() {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            view ?: return
            outline ?: return
            // The radius is half the height, so a 200x80 view gets radius 40 and round ends.
            outline.setRoundRect(0, 0, view.width, view.height, (view.height shr 1).toFloat())
        }
    }
}

/**
 * 为View设置[ViewOutlineProvider]，裁剪成圆形
 */
fun View.clipCircle() {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            view ?: return
            outline ?: return
            // For a 300x200 measured view, size is 100, giving the oval 50,0 to 250,200: a centred
            // circle of the smaller side.
            val size = min(view.measuredWidth, view.measuredHeight) shr 1

            val start = (view.measuredWidth shr 1) - size
            val end = start + (size shl 1)
            val top = (view.measuredHeight shr 1) - size
            val bottom = top + (size shl 1)
            outline.setOval(start, top, end, bottom)
        }
    }
}

/**
 * 为View设置[ViewOutlineProvider]，裁剪成固定的圆角
 */
fun View.clipCorner(cornerDp: Int) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            view ?: return
            outline ?: return
            // The dp value is converted to pixels each time the outline is computed.
            outline.setRoundRect(0, 0, view.width, view.height, cornerDp.toPx().toFloat())
        }
    }
}

/**
 * 当View全局布局完成时，执行[block]中的代码
 */
inline fun View.onGlobalLayoutFinished(crossinline block: (View) -> Unit) {
    if (viewTreeObserver.isAlive) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                block(this@onGlobalLayoutFinished)
                // Removing the listener after the first callback makes block run once; the alive
                // check avoids calling into a dead observer.
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }
}

fun View.showSoftKeyboard() {
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun ViewGroup.firstChild(): View? {
    return if (this.childCount > 0) this.getChildAt(0) else null
}

fun ViewGroup.lastChild(): View? {
    return if (this.childCount > 0) this.getChildAt(this.childCount - 1) else null
}

/**
 * 占满父布局
 */
fun View.setMatchParentLayoutParams() {
    // Replaces the whole params object, so existing margins and any parent-specific fields are
    // lost.
    this.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
}

fun View.setMarginTop(topMargin: Int) {
    val lp = this.layoutParams
    // Does nothing unless the params carry margins; reassigning them makes the view request a new
    // layout.
    if (lp != null && lp is ViewGroup.MarginLayoutParams) {
        lp.topMargin = topMargin
        this.layoutParams = lp
    }
}

fun RecyclerView.disableItemAnim() {
    // Only change animations are turned off; add, remove and move animations stay as they are.
    if (this.itemAnimator is SimpleItemAnimator) {
        (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
}

/**
 * 设置瀑布流View占满一行
 */
fun View.fullSpan(fullSpan: Boolean) {
    val layoutParams = this.layoutParams
    // Has an effect only under a StaggeredGridLayoutManager; other params are left untouched.
    if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
        layoutParams.isFullSpan = fullSpan
    }
}

/**
 * Moves each edge outward by every: (10,10,20,20) with 2 becomes (8,8,22,22); a negative value
 * shrinks the rectangle.
 */
fun RectF.expand(every: Float) {
    left -= every
    top -= every
    right += every
    bottom += every
}
