package cylanor.my.distributor.tracker.vmClasses

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R

@BindingAdapter("app:button_states")
fun setButtonStates(button: Button, status: String?) {
    val paddingBottom = button.paddingBottom
    val paddingLeft = button.paddingLeft
    val paddingRight = button.paddingRight
    val paddingTop = button.paddingTop
    if (TextUtils.isEmpty(status) || "cylanor.my.distributor.tracker.activities.LeaveActivity.updateLeave".equals(LeaveVM.action, ignoreCase = true)) {
        button.setBackgroundResource(R.drawable.btn_gradient)
        button.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
    } else
        when (status) {
            "1" -> {
                button.setBackgroundResource(R.drawable.btn_gradient_green)
                button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                button.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
            }
            "2" -> {
                button.setBackgroundResource(R.drawable.btn_gradient_grey)
                button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                button.setTextColor(ContextCompat.getColor(App.instance, R.color.colorPrimary))
            }
            "0" -> {
                button.setBackgroundResource(R.drawable.btn_gradient_grey)
                button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                button.setTextColor(ContextCompat.getColor(App.instance, R.color.black))
            }
            else -> {
                button.setBackgroundResource(R.drawable.btn_gradient)
                button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                button.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
            }
        }
}

@BindingAdapter("app:setEmoji")
fun setEmojiLeave(textView: TextView, status: String?) {
    if ("1".equals(status, ignoreCase = true)) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.approved, 0)
    }
}


@BindingAdapter("app:active_leave")
fun setLeaveActive(view: View, active: Boolean) {
    view.isActivated = active
}

@BindingAdapter("app:make_selected")
fun setAllowanceSelected(view: View, active: Boolean) {
    view.isSelected = active
}
