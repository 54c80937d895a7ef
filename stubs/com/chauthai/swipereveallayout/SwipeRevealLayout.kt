// Stand-in for the SwipeRevealLayout library (not served by any registry), written from this project's callers.
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A FrameLayout of two children: the first is the panel behind (give it layout_gravity="end"), the
 * second the main view on top. Opening slides the main view toward the start by the panel's width,
 * uncovering the panel; closing slides it back. A sideways drag does the same unless the drag is locked.
 */
class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var opened = false
    private var lockDrag = false
    private var dragging = false
    private var downX = 0f
    private var startX = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /** Set by ViewBinderHelper, to close the other rows. */
    internal var onOpened: (() -> Unit)? = null

    val isClosed: Boolean
        get() = !opened

    private val mainView: View?
        get() = if (childCount > 1) getChildAt(childCount - 1) else null

    private val revealWidth: Float
        get() = if (childCount > 1) getChildAt(0).width.toFloat() else 0f

    fun open(animate: Boolean) {
        opened = true
        slideTo(-revealWidth, animate)
        onOpened?.invoke()
    }

    fun close(animate: Boolean) {
        opened = false
        slideTo(0f, animate)
    }

    fun setLockDrag(lock: Boolean) {
        lockDrag = lock
    }

    private fun slideTo(x: Float, animate: Boolean) {
        val main = mainView ?: return
        main.animate().cancel()
        if (animate) main.animate().translationX(x).setDuration(200).start() else main.translationX = x
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The panel's width is known only now, so an open() made before layout takes effect here.
        if (changed) mainView?.translationX = if (opened) -revealWidth else 0f
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (lockDrag || mainView == null) return false
        track(ev)
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val main = mainView
        if (lockDrag || main == null) return super.onTouchEvent(ev)
        track(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (dragging) main.translationX = (startX + ev.x - downX).coerceIn(-revealWidth, 0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                if (main.translationX < -revealWidth / 2) open(true) else close(true)
            }
        }
        return true
    }

    private fun track(ev: MotionEvent) {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                startX = mainView?.translationX ?: 0f
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (!dragging && abs(ev.x - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
    }
}
