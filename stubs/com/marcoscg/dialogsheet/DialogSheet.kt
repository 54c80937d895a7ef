// Stand-in for the DialogSheet library (not served by any registry), written from this project's callers.
package com.marcoscg.dialogsheet

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet holding a title, an optional message, the caller's view and an optional positive
 * button, top to bottom. Every setter returns the sheet, so calls chain.
 */
class DialogSheet(context: Context) {

    private val dialog = BottomSheetDialog(context)
    private val pad = (16 * context.resources.displayMetrics.density).toInt()
    private val titleView = TextView(context).apply {
        TextViewCompat.setTextAppearance(this, android.R.style.TextAppearance_Material_Title)
        setPadding(pad, pad, pad, 0)
        visibility = View.GONE
    }
    private val messageView = TextView(context).apply {
        setPadding(pad, pad, pad, 0)
        visibility = View.GONE
    }
    private val body = FrameLayout(context)
    private val positiveButton = Button(context, null, android.R.attr.borderlessButtonStyle).apply {
        visibility = View.GONE
    }

    /** The view given to setView. */
    lateinit var inflatedView: View
        private set

    init {
        dialog.setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(messageView)
            addView(body)
            addView(positiveButton, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .apply { gravity = android.view.Gravity.END; marginEnd = pad })
        })
    }

    fun setTitle(title: CharSequence) = apply {
        titleView.text = title
        titleView.visibility = View.VISIBLE
    }

    fun setTitle(titleRes: Int) = setTitle(dialog.context.getText(titleRes))

    fun setMessage(message: CharSequence) = apply {
        messageView.text = message
        messageView.visibility = View.VISIBLE
    }

    fun setView(view: View) = apply {
        body.removeAllViews()
        body.addView(view)
        inflatedView = view
    }

    fun setPositiveButton(textRes: Int, onClick: (View) -> Unit) = apply {
        positiveButton.setText(textRes)
        positiveButton.setOnClickListener(onClick)
        positiveButton.visibility = View.VISIBLE
    }

    fun setButtonsColorRes(colorRes: Int) = apply {
        positiveButton.setTextColor(ContextCompat.getColor(dialog.context, colorRes))
    }

    fun setCancelable(cancelable: Boolean) = apply { dialog.setCancelable(cancelable) }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
