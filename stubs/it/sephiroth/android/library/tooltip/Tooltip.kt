// Stand-in for the target-tooltip library (not served by any registry), written from this project's callers.
package it.sephiroth.android.library.tooltip

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A text bubble in a PopupWindow next to an anchor view. It appears after the show delay, closes
 * itself after the close policy's timeout, and closes on touches as the policy says once the
 * activate delay has passed. Only one tooltip per builder id shows at a time.
 */
class Tooltip private constructor(private val context: Context, private val builder: Builder) {

    /** Where the bubble sits relative to the anchor; the project uses only TOP, centred above it. */
    enum class Gravity { TOP }

    /** Whether a touch inside / outside the bubble closes it, and whether that touch is consumed. */
    class ClosePolicy {
        internal var insideClose = false
        internal var insideConsume = false
        internal var outsideClose = false
        internal var outsideConsume = false

        fun insidePolicy(close: Boolean, consume: Boolean) = apply { insideClose = close; insideConsume = consume }

        fun outsidePolicy(close: Boolean, consume: Boolean) = apply { outsideClose = close; outsideConsume = consume }
    }

    /** The bubble's up-and-down float: distance in pixels and the time of one stroke. */
    class AnimationBuilder private constructor(internal val radius: Float, internal val duration: Long) {
        companion object {
            val DEFAULT = AnimationBuilder(8f, 400)
        }
    }

    class Builder(internal val id: Int) {
        internal var anchor: View? = null
        internal var policy = ClosePolicy()
        internal var timeout = 0L
        internal var activateDelay = 0L
        internal var styleId = 0
        internal var showDelay = 0L
        internal var text: CharSequence = ""
        internal var maxWidth = 0
        internal var arrow = false
        internal var animation: AnimationBuilder? = null

        fun anchor(view: View, gravity: Gravity) = apply { anchor = view }
        fun closePolicy(policy: ClosePolicy, timeout: Long) = apply { this.policy = policy; this.timeout = timeout }
        fun activateDelay(delay: Long) = apply { activateDelay = delay }
        fun withStyleId(styleId: Int) = apply { this.styleId = styleId }
        fun showDelay(delay: Long) = apply { showDelay = delay }
        fun text(resources: Resources, textRes: Int) = apply { text = resources.getText(textRes) }
        fun maxWidth(width: Int) = apply { maxWidth = width }
        fun withArrow(arrow: Boolean) = apply { this.arrow = arrow }
        /** Accepted; this stand-in draws no overlay on the anchor. */
        fun withOverlay(overlay: Boolean) = this
        fun floatingAnimation(animation: AnimationBuilder) = apply { this.animation = animation }
        fun build() = this
    }

    fun show() {
        val anchor = builder.anchor ?: return
        if (!showing.add(builder.id)) return
        anchor.postDelayed({ if (anchor.isAttachedToWindow) popUp(anchor) else showing.remove(builder.id) }, builder.showDelay)
    }

    private fun popUp(anchor: View) {
        // The style gives the bubble its background, text colour and padding.
        val bubble = TextView(context, null, 0, builder.styleId).apply {
            text = builder.text
            if (builder.maxWidth > 0) maxWidth = builder.maxWidth
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = android.view.Gravity.CENTER_HORIZONTAL
            addView(bubble)
            if (builder.arrow) addView(View(context).apply {
                val path = Path().apply { moveTo(0f, 0f); lineTo(2f, 0f); lineTo(1f, 1f); close() }
                background = ShapeDrawable(PathShape(path, 2f, 1f)).apply {
                    paint.color = (bubble.background as? ColorDrawable)?.color ?: bubble.currentTextColor
                }
            }, LinearLayout.LayoutParams(bubble.textSize.toInt(), bubble.textSize.toInt() / 2))
        }
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val shownAt = System.currentTimeMillis()
        val policy = builder.policy
        popup.isOutsideTouchable = true
        popup.setTouchInterceptor { _, event ->
            val active = System.currentTimeMillis() - shownAt >= builder.activateDelay
            val outside = event.action == MotionEvent.ACTION_OUTSIDE
            val close = if (outside) policy.outsideClose else event.action == MotionEvent.ACTION_DOWN && policy.insideClose
            if (active && close) popup.dismiss()
            if (outside) policy.outsideConsume else policy.insideConsume
        }
        popup.setOnDismissListener { showing.remove(builder.id) }

        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val at = IntArray(2).also { anchor.getLocationInWindow(it) }
        val x = at[0] + (anchor.width - content.measuredWidth) / 2
        val y = at[1] - content.measuredHeight
        popup.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, x, y)

        builder.animation?.let {
            ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, 0f, -it.radius).apply {
                duration = it.duration
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                popup.setOnDismissListener { cancel(); showing.remove(builder.id) }
                start()
            }
        }
        if (builder.timeout > 0) anchor.postDelayed({ if (popup.isShowing) popup.dismiss() }, builder.timeout)
    }

    companion object {
        private val showing = HashSet<Int>()

        fun make(context: Context, builder: Builder) = Tooltip(context, builder)
    }
}
