/*
 * Backs a data-bound registration form whose observable fields hold the name, email, phone,
 * address, user type and terms state, and which the layout reads and writes. The constructor needs
 * an Activity context, presets the Company type and makes a tap on the address field launch the
 * Places autocomplete screen. onRegister checks the fields in a fixed order and stops at the first
 * failure with a Snackbar. When all checks pass, it sends the data through APIService's
 * emailRequest call, disabling the button and showing progress until the callback runs. A success
 * value of "1" opens a thank-you dialog whose OK button finishes the activity. The picked place
 * arrives in the host activity's result under REQUEST_PLACE_PICKER; nothing here fills address or
 * clears progressAddressVisible after a successful launch.
 */
package cylanor.my.distributor.tracker.admin.vm

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.NetworkUtils

import java.io.IOException
import java.util.Arrays

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.EmailRequest
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * When root is null, every validation and server message is skipped silently. When addresss is
 * null, no picker is wired up.
 */
class AdminRegisterVM(internal var context: Context, private val root: View?, addresss: EditText?) : BaseObservable() {
    private val activity: Activity
    val name = ObservableField("")
    val nameHint = ObservableField("Company Name")
    val email = ObservableField<String>()
    val phone = ObservableField<String>()
    val address = ObservableField<String>()
    val enableBtn = ObservableField(false)
    val companyRadio = ObservableField(false)
    val instituteRadio = ObservableField(false)
    val progressVisible = ObservableField(false)
    val progressAddressVisible = ObservableField(false)
    val termsChecked = ObservableField(false)

    init {
        // Throws ClassCastException if context is not an Activity, because the picker and finish()
        // both need one.
        this.activity = context as Activity
        this.enableBtn.set(true)
        this.companyRadio.set(true)

        // Returning true consumes every touch, so the EditText's own touch handling never runs and
        // the address comes only through the picker.
        addresss?.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                try {
                    progressAddressVisible.set(true)
                    // Only the place ID and coordinates are requested from the picker.
                    val fields = Arrays.asList(Place.Field.ID, Place.Field.LAT_LNG)
                    // Start the autocomplete intent.
                    val intent = Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.FULLSCREEN, fields).build(activity)
                    activity.startActivityForResult(intent, REQUEST_PLACE_PICKER)
                } catch (e: GooglePlayServicesRepairableException) {
                    // The address spinner is turned on just before launch, so each failure path
                    // turns it back off.
                    progressAddressVisible.set(false)
                    Toast.makeText(activity, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    Log.e(TAG, "onCreate: ", e)
                } catch (e: GooglePlayServicesNotAvailableException) {
                    progressAddressVisible.set(false)
                    Toast.makeText(activity, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    Log.e(TAG, "onCreate: ", e)
                }
            }
            true
        }
    }

    /**
     * Unchecked events are ignored, so only the newly checked button updates the hint and keeps
     * the two type flags exclusive.
     */
    fun onCheckedChangedCompany(compoundButton: CompoundButton, b: Boolean) {
        if (b) {
            nameHint.set("Company Name")
            companyRadio.set(true)
            instituteRadio.set(false)
        }
    }

    fun onCheckedChangedInstitute(compoundButton: CompoundButton, b: Boolean) {
        if (b) {
            nameHint.set("Institute Name")
            companyRadio.set(false)
            instituteRadio.set(true)
        }
    }

    fun onCheckedChangedTerms(compoundButton: CompoundButton, b: Boolean) {
        termsChecked.set(b)
    }

    /**
     * Checks run in order: name, empty email, email format, phone, address, user type, terms.
     * Example: name "Acme" with an empty email shows "Please Enter Email ID" and makes no network
     * call.
     */
    fun onRegister() {
        // If the name is empty and neither type flag is set, no message is shown.
        if (TextUtils.isEmpty(name.get())) {
            if (companyRadio.get() == true) {
                if (root != null) Snackbar.make(root, "Please Enter Company Name", Snackbar.LENGTH_LONG).show()
            } else if (instituteRadio.get() == true) {
                if (root != null) Snackbar.make(root, "Please Enter Institute Name", Snackbar.LENGTH_LONG).show()
            }
        } else if (TextUtils.isEmpty(email.get())) {
            if (root != null) Snackbar.make(root, "Please Enter Email ID", Snackbar.LENGTH_SHORT).show()
        } else if (!M.isEmailValid(email.get())) {
            if (root != null) Snackbar.make(root, "Please Enter valid Email ID", Snackbar.LENGTH_LONG).show()
        } else if (TextUtils.isEmpty(phone.get())) {
            if (root != null) Snackbar.make(root, "Please Enter Mobile or Phone No.", Snackbar.LENGTH_LONG).show()
        } else if (TextUtils.isEmpty(address.get())) {
            if (root != null) Snackbar.make(root, "Please Enter Address", Snackbar.LENGTH_SHORT).show()
        } else if (companyRadio.get() == true || instituteRadio.get() == true) {
            if (termsChecked.get() == true) {
                var type = ""
                // Company wins if both flags are somehow true.
                if (companyRadio.get() == true) type = "Company"
                else if (instituteRadio.get() == true) type = "Institute"

                // If no connection is available, nothing more happens here.
                if (NetworkUtils.isConnectionAvailable(context, true)) {
                    val emailRequestCall = APIService.getEmployeeApi().emailRequest(name.get(), email.get(), phone.get(), "regId", "android", address.get(), type)

                    // The button is disabled before the call is queued and re-enabled in both
                    // callbacks, so the button sends one request at a time.
                    enableBtn.set(false)
                    progressVisible.set(true)

                    emailRequestCall.enqueue(object : Callback<EmailRequest> {
                        override fun onResponse(call: Call<EmailRequest>, response: Response<EmailRequest>) {
                            progressVisible.set(false)
                            enableBtn.set(true)
                            // body() is null for non-2xx responses or an empty body, which leads
                            // to the generic error.
                            val emailRequest = response.body()
                            if (emailRequest != null) {
                                // success is compared with "1" ignoring case; any other value
                                // shows the server's message.
                                if ("1".equals(emailRequest.success, ignoreCase = true)) {
                                    thankYou()
                                } else {
                                    if (root != null) SnackBarUtils.show(root, emailRequest.message)
                                }
                            } else {
                                if (root != null) SnackBarUtils.show(root, "An error occurred.")
                            }
                        }

                        override fun onFailure(call: Call<EmailRequest>, t: Throwable) {
                            enableBtn.set(true)
                            // IOException covers transport failures such as no network; any other
                            // throwable shows its message, and the "" + prefix makes a null
                            // message print as "null".
                            if (t is IOException) {
                                if (root != null) Snackbar.make(root, R.string.internetIsNotAvailable, Snackbar
                                    .LENGTH_LONG).show()
                            } else {
                                if (root != null) Snackbar.make(root, "" + t.localizedMessage, Snackbar.LENGTH_LONG)
                                    .show()
                            }
                            progressVisible.set(false)
                        }
                    })
                }
            } else {
                if (root != null) Snackbar.make(root, "Please agree to our Terms & Conditions.", Snackbar.LENGTH_SHORT)
                    .show()
            }
        } else {
            if (root != null) Snackbar.make(root, "Please Select User Type", Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds a title-less popup from popup_thankyou, requesting full width through the window
     * attributes.
     */
    private fun thankYou() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_thankyou)
        val lp = dialog.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        val close = dialog.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close)
        val ok = dialog.findViewById<Button>(R.id.ok)

        close.setOnClickListener { dialog.dismiss() }

        // OK dismisses and also finishes the host activity; close only dismisses.
        ok.setOnClickListener {
            dialog.dismiss()
            (context as Activity).finish()
        }

        dialog.show()
    }

    companion object {

        private const val TAG = "AdminRegisterVM"
        /**
         * Request code the host activity matches when the place picker returns.
         */
        const val REQUEST_PLACE_PICKER = 145
    }
}
