package cylanor.my.distributor.tracker.utils

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A field that looks like a spinner: the picked text with a drop-down arrow. Tapping it opens
 * whatever picker the screen sets with setOnClickListener or setOnClick.
 */
class MyCustomSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val textView = TextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0)
    }

    init {
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Visible or gone, for the callers that assign a Boolean. */
    var visibility: Boolean
        @JvmName("isShownAsVisible") get() = getVisibility() == View.VISIBLE
        @JvmName("setShownAsVisible") set(value) = setVisibility(value)

    fun setVisibility(visible: Boolean) = setVisibility(if (visible) View.VISIBLE else View.GONE)

    fun setText(text: String?) {
        textView.text = text
    }

    fun setCustomSpinnerText(text: String?) = setText(text)

    /** The text shown, as a String for callers that compare it. */
    val text: String
        get() = textView.text.toString()

    fun isEnabled(enabled: Boolean) {
        isEnabled = enabled
        textView.isEnabled = enabled
    }

    fun setOnClick(onClick: () -> Unit) = setOnClickListener { onClick() }
}
