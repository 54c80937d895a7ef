package cylanor.my.distributor.tracker.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.net.Uri
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.utils.LPLUtils

import java.io.IOException
import java.util.Locale

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.widgets.MyDatePicker

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Hidden but still taking its space in the layout. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("hideView")
fun hide(view: View) = view.hide()

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

/** Gone for the Kenya client (M.kenyaClient()), shown for everyone else. */
fun View.hideForKenyaClient() = if (M.kenyaClient()) hide() else show()

/** Shown only for the Kenya client. */
fun View.showForKenyaClient() = if (M.kenyaClient()) show() else hide()

fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.snackBar(msg: String?) = SnackBarUtils.show(this, msg)

fun View.snackBar(@StringRes msg: Int) = SnackBarUtils.show(this, msg)

@JvmName("snackBarOn")
fun snackBar(view: View, msg: String?) = view.snackBar(msg)

fun Context.toast(msg: String?) = Toast.makeText(this, msg ?: "", Toast.LENGTH_SHORT).show()

@JvmName("toastIn")
fun toast(context: Context, msg: String?) = context.toast(msg)

fun Context.color(@ColorRes id: Int) = ContextCompat.getColor(this, id)

@JvmName("colorOf")
fun color(context: Context, @ColorRes id: Int) = context.color(id)

fun ImageView.setColor(@ColorRes id: Int) = setColorFilter(context.color(id))

fun Context.getBool(@BoolRes id: Int) = resources.getBoolean(id)

@JvmName("getBoolOf")
fun getBool(context: Context, @BoolRes id: Int) = context.getBool(id)

/** Opens the url in the browser. */
fun Context.browse(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

@JvmName("browseFrom")
fun browse(context: Context, url: String) = context.browse(url)

/** Places the call at once, so the caller must hold CALL_PHONE. */
fun Context.makeCall(number: String) = startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$number")))

fun AppCompatActivity.setSubTitle(subTitle: String?) {
    supportActionBar?.subtitle = subTitle
}

@JvmName("setSubTitleOf")
fun setSubTitle(activity: AppCompatActivity, subTitle: String?) = activity.setSubTitle(subTitle)

/** A "please wait" dialog that the caller closes with hideLoading(). */
fun Context.showLoading(): Dialog = LPLUtils.showProgress(this)

fun Dialog.hideLoading() = LPLUtils.hideProgress(this)

/** Shows message under title in the app's help popup, closed by its OK button. */
fun Context.showDialog(message: String, title: String) {
    val dialog = Dialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.popup_help_sim)
    dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
    dialog.findViewById<TextView>(R.id.title)?.text = title
    dialog.findViewById<TextView>(R.id.content)?.text = message
    dialog.findViewById<Button>(R.id.btn_ok)?.setOnClickListener { dialog.dismiss() }
    dialog.show()
}

@JvmName("showDialogIn")
fun showDialog(context: Context, message: String, title: String) = context.showDialog(message, title)

/**
 * The address lines of the first geocoder match, joined with ", ". Coordinates that are missing
 * or not numbers, no match and a geocoder failure all give "".
 */
fun Context.getAddressName(lat: String?, lon: String?): String {
    val latitude = lat?.toDoubleOrNull() ?: return ""
    val longitude = lon?.toDoubleOrNull() ?: return ""
    return try {
        val address = Geocoder(this, Locale.getDefault()).getFromLocation(latitude, longitude, 1)
            ?.firstOrNull() ?: return ""
        (0..address.maxAddressLineIndex).joinToString(", ") { address.getAddressLine(it) }
    } catch (e: IOException) {
        L.e("getAddressName", e.localizedMessage, e)
        ""
    }
}

@JvmName("getAddressNameIn")
fun getAddressName(context: Context, lat: String?, lon: String?) = context.getAddressName(lat, lon)

/**
 * Makes the field a date picker: a tap opens MyDatePicker, and the picked date is kept as
 * yyyy-MM-dd in the tag (what the callers send) and shown through M.getFormattedDate.
 */
fun EditText.showDatePicker(
    fragmentManager: FragmentManager,
    disablePastDates: Boolean = false,
    disableFutureDates: Boolean = false
) {
    isFocusable = false
    setOnClickListener {
        val picker = MyDatePicker()
        picker.setDateLimited(disablePastDates)
        picker.setMaxDateLimited(disableFutureDates)
        picker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
            override fun onDateSelect(date: String) {
                tag = date
                setText(M.getFormattedDate(date))
            }
        })
        picker.show(fragmentManager, "datePicker")
    }
}

fun Float.twoDigits() = String.format(Locale.getDefault(), "%.2f", this)

/** Prices include VAT for the Kenya client and GST for everyone else. */
private fun priceLabel() = if (M.kenyaClient()) "Price incl. VAT" else "Price incl. GST"

fun TextInputLayout.handlePriceHint() {
    hint = priceLabel()
}

fun TextView.handlePriceText() {
    text = "${priceLabel()}: "
}

fun handlePriceAdapterItemText(textView: TextView) {
    textView.text = priceLabel()
}
