/*
 * A card widget with three tappable emoji images (sad, happy, very happy) that stores one choice
 * as a string and shows it by leaving the chosen image in colour and greying out the other two.
 * Every constructor ends in init, which inflates the layout into the card, wires one click
 * listener per image and paints the starting state. Taps do nothing while the view is disabled.
 * Assigning `selected` from code repaints through its setter, so a saved choice can be shown
 * again.
 */
package cylanor.my.distributor.tracker.widgets

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.widget.ImageView

import com.google.android.material.card.MaterialCardView

import cylanor.my.distributor.tracker.R

class StatusEmoji : MaterialCardView {
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Kotlin writes this initial value straight to the backing field without calling the setter,
     * and does so before any constructor body runs init, so no repaint is attempted before the
     * child images exist.
     */
    var selected = ""
        set(value) {
            field = value
            changeSelection()
        }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.StatusEmoji, 0, 0
        )
        // The layout must be inflated before the findViewById calls below, or they would find no
        // images to attach listeners to.
        inflate(context, R.layout.item_status_emoji, this)
        typedArray.recycle()
        // Each listener checks isEnabled first, so a disabled widget keeps its current value when
        // tapped.
        findViewById<ImageView>(R.id.sad).setOnClickListener {
            if (isEnabled) {
                // Going through the setter already triggers a repaint.
                selected = "sad"
                changeSelection()
            }
        }
        findViewById<ImageView>(R.id.happy).setOnClickListener {
            if (isEnabled) {
                selected = "happy"
                changeSelection()
            }
        }
        findViewById<ImageView>(R.id.veryHappy).setOnClickListener {
            if (isEnabled) {
                selected = "very_happy"
                changeSelection()
            }
        }

        // At this point `selected` is still the empty string, so the else branch greys out all
        // three images.
        changeSelection()
    }

    // Shows the selected emoji in colour and greys out the others; with no known selection all are grey.
    private fun changeSelection() {
        // Only the exact strings "sad", "happy" and "very_happy" match; any other value, such as
        // "Happy" or "", takes the else branch.
        when (selected) {
            "sad" -> {
                val matrixColor = ColorMatrix()
                // Saturation 1 gives the identity matrix, so the image keeps its drawn colours,
                // while saturation 0 maps each pixel to its grey luminance.
                matrixColor.setSaturation(1f)
                val matrixGray = ColorMatrix()
                matrixGray.setSaturation(0f)
                findViewById<ImageView>(R.id.sad).colorFilter = ColorMatrixColorFilter(matrixColor)
                findViewById<ImageView>(R.id.happy).colorFilter =
                    ColorMatrixColorFilter(matrixGray)
                findViewById<ImageView>(R.id.veryHappy).colorFilter =
                    ColorMatrixColorFilter(matrixGray)
            }
            "happy" -> {
                val matrixColor = ColorMatrix()
                matrixColor.setSaturation(1f)
                val matrixGray = ColorMatrix()
                matrixGray.setSaturation(0f)
                findViewById<ImageView>(R.id.sad).colorFilter = ColorMatrixColorFilter(matrixGray)
                findViewById<ImageView>(R.id.happy).colorFilter =
                    ColorMatrixColorFilter(matrixColor)
                findViewById<ImageView>(R.id.veryHappy).colorFilter =
                    ColorMatrixColorFilter(matrixGray)
            }
            "very_happy" -> {
                val matrixColor = ColorMatrix()
                matrixColor.setSaturation(1f)
                val matrixGray = ColorMatrix()
                matrixGray.setSaturation(0f)
                findViewById<ImageView>(R.id.sad).colorFilter = ColorMatrixColorFilter(matrixGray)
                findViewById<ImageView>(R.id.happy).colorFilter = ColorMatrixColorFilter(matrixGray)
                findViewById<ImageView>(R.id.veryHappy).colorFilter =
                    ColorMatrixColorFilter(matrixColor)
            }
            else -> {
                val matrixGray = ColorMatrix()
                matrixGray.setSaturation(0f)
                findViewById<ImageView>(R.id.sad).colorFilter = ColorMatrixColorFilter(matrixGray)
                findViewById<ImageView>(R.id.happy).colorFilter = ColorMatrixColorFilter(matrixGray)
                findViewById<ImageView>(R.id.veryHappy).colorFilter =
                    ColorMatrixColorFilter(matrixGray)
            }
        }
    }
}
