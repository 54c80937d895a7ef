/*
 * Data-binding adapters that turn bound values into view state. Status strings "0", "1" and "2"
 * map to colours and labels, "1" marks a user as logged in, URLs load through Glide, lists and
 * adapters are attached to views, and booleans toggle visibility through the show and hide
 * helpers. Each one runs when its bound value changes; a status outside the mapped ones leaves the
 * view's text or colour as it was.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.StatusList
import cylanor.my.distributor.tracker.utils.MyCustomSpinner
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show

@BindingAdapter("app:active")
fun setActive(view: View, active: Boolean) {
    // The activated state lets a state-list drawable or colour switch on the flag.
    view.isActivated = active
}

@BindingAdapter("bind:my_color")
fun setColor(textView: TextView, status: String) {
    // "0" is orange, "1" dark green, "2" red; any other value leaves the colour unchanged.
    when (status) {
        "0" -> textView.setTextColor(Color.rgb(255, 165, 0))
        "1" -> textView.setTextColor(Color.rgb(0, 100, 0))
        "2" -> textView.setTextColor(Color.RED)
    }
}

@BindingAdapter("bind:my_text")
fun setText(textView: TextView, status: String) {
    // The same three codes become labels; other values keep the current text.
    when (status) {
        "0" -> textView.text = "Waiting"
        "1" -> textView.text = "Approved"
        "2" -> textView.text = "Rejected"
    }
}

/**
 * leave
 */

@BindingAdapter("bind:my_color_leave")
fun setColorStatus(textView: TextView, status: String) {
    // Same mapping as setColor, under the leave attribute name.
    when (status) {
        "0" -> textView.setTextColor(Color.rgb(255, 165, 0))
        "1" -> textView.setTextColor(Color.rgb(0, 100, 0))
        "2" -> textView.setTextColor(Color.RED)
    }
}

@BindingAdapter("bind:my_text_leave")
fun setTextStatus(textView: TextView, status: String) {
    when (status) {
        "0" -> textView.text = "Waiting"
        "1" -> textView.text = "Approved"
        "2" -> textView.text = "Rejected"
    }
}

@BindingAdapter("userStatusView")
fun setUserStatusView(view: View, status: String) {
    // Activated only for "1", matched without case.
    view.isActivated = "1".equals(status, ignoreCase = true);
}

@BindingAdapter("userStatus")
fun setUserStatus(view: TextView, status: String) {
    // Any value other than "1", empty included, reads as Logged Out.
    if ("1".equals(status, ignoreCase = true)) {
        view.text = "Logged In"
        view.setTextColor(ContextCompat.getColor(view.context, R.color.green))
    } else {
        view.text = "Logged Out"
        view.setTextColor(ContextCompat.getColor(view.context, R.color.offline_color))
    }
}

@BindingAdapter("app:active_allowance")
fun setAllowanceActive(view: View, active: Boolean) {
    view.isActivated = active
}

@BindingAdapter("app:image")
fun setImage(imageView: ImageView, url: String?) {
    // A null or empty URL hides the image; otherwise it loads centre-cropped, with the same
    // drawable as placeholder and error image.
    if (TextUtils.isEmpty(url)) {
        imageView.visibility = View.GONE
    } else {
        imageView.visibility = View.VISIBLE

        Glide.with(imageView.context)
                .load(url)
                .placeholder(R.drawable.btn_employer)
                .error(R.drawable.btn_employer)
                .centerCrop().into(imageView)
    }
}

@BindingAdapter("app:department_adapter")
fun setDepartmentAdapter(view: AutoCompleteTextView, list: List<StatusList>) {
    // ArrayAdapter shows each StatusList through its toString.
    val chefDepartmentAdapter = ArrayAdapter(view.context, android.R.layout.select_dialog_item, list)
    view.setAdapter(chefDepartmentAdapter);
}

@BindingAdapter("setAdapter")
fun RecyclerView.bindRecyclerViewAdapter(adapter: RecyclerView.Adapter<*>) {
    this.apply {
        // setHasFixedSize(true) tells the RecyclerView its own size does not depend on the
        // adapter's contents, and it is set again on every bind.
        setHasFixedSize(true)
        setAdapter(adapter)
    }
}

@BindingAdapter("setupVisibility")
fun ProgressBar.progressVisibility(loading: Boolean) {
    // show and hide are extension helpers from utils; the flag only picks which one runs.
    if (loading) show() else hide()
}


@BindingAdapter("isVisible")
fun View.isVisible(isVisible: Boolean) {
    if (isVisible) show() else hide()
}
/**
 * These three adapters pass the bound text, enabled flag and click lambda on to MyCustomSpinner.
 */
@BindingAdapter("custom_spinner_text")
fun MyCustomSpinner.custom_spinner_text(value:String){
    this.setText(value)
}
@BindingAdapter("custom_spinner_enabled")
fun MyCustomSpinner.custom_spinner_enabled(value:Boolean){
    this.isEnabled(value)
}

@BindingAdapter("onTap")
fun MyCustomSpinner.onTap(onClick: () -> Unit) {
    this.setOnClick(onClick)
}
