package cylanor.my.distributor.tracker.vmClasses

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.Allowance.Allowance_list

/**
 * Holds an Activity context and a view, hence the lint suppression. The callbacks cast context to
 * Activity, so it must be one.
 */
@SuppressLint("StaticFieldLeak")
class AllowancesVM
/**
 * activity
 */
(internal val context: Context) {
    // Must be assigned before any callback runs, because every snackbar anchors to it; reading it
    // earlier throws UninitializedPropertyAccessException.
    lateinit var root: View
    // Status codes are "0" waiting, "1" approved and "2" rejected, matching the labels in the
    // binding adapters.
    var allowanceList: Allowance_list? = null
    var mStatus: String? = null

    companion object {
        const val updateAllowance = "cylanor.my.distributor.tracker.vmClasses.AllowancesVM.updateAllowance"
        /**
         * Shared by all instances. While it equals updateAllowance, setButtonStatesAllowance
         * ignores status and draws the default button; the initial "0" never matches.
         */
        var action: String = "0"
    }
}

@BindingAdapter("app:setEmoji")
fun setEmojiAllowance(textView: Button, status: String?) {
    // Only "1" adds the approved drawable; other values leave any earlier compound drawable
    // untouched.
    if ("1".equals(status, ignoreCase = true)) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.approved, 0);
    }
}

@BindingAdapter("app:button_states_allowance")
fun setButtonStatesAllowance(button: Button, status: String?) {
    var paddingRight = 0
    var paddingLeft = 0
    var paddingTop = 0
    var paddingBottom = 0
    // Padding is read before setBackgroundResource and reapplied after, because a background
    // drawable can replace the view's padding with its own.
    paddingBottom = button.getPaddingBottom();
    paddingLeft = button.getPaddingLeft();
    paddingRight = button.getPaddingRight();
    paddingTop = button.getPaddingTop();
    // Null or empty status, or update mode, takes the plain gradient branch below.
    if(!TextUtils.isEmpty(status) && !AllowancesVM.updateAllowance.equals(AllowancesVM.action,ignoreCase = true)){
        when(status){
            "0"->{
                button.setBackgroundResource(R.drawable.btn_gradient_grey)
                button.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
                button.setTextColor(ContextCompat.getColor(App.getInstance(),R.color.black))
            }
            "1"->{
                button.setBackgroundResource(R.drawable.btn_gradient_green)
                button.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
                button.setTextColor(ContextCompat.getColor(App.getInstance(),R.color.white))
            }
            "2"->{
                button.setBackgroundResource(R.drawable.btn_gradient_grey)
                button.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
                button.setTextColor(ContextCompat.getColor(App.getInstance(),R.color.colorPrimary))
            }
            else->{
                button.setBackgroundResource(R.drawable.btn_gradient)
                button.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
                button.setTextColor(ContextCompat.getColor(App.getInstance(),R.color.white))
            }
        }
    }else{
        button.setBackgroundResource(R.drawable.btn_gradient)
        button.setTextColor(ContextCompat.getColor(App.getInstance(),R.color.white))
    }
}
