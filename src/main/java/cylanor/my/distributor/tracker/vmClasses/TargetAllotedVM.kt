/*
 * A data-binding view model that loads, edits and saves a work target for one employee, made of an
 * allotted amount, a duration and an achieved count. The init block and onResume set role flags
 * from PreferenceUtils. onResume then calls getTarget, whose asynchronous callback fills the
 * observable fields and clears the progress flag. editTarget toggles editing, dialog picks a
 * duration, and addTarget checks both fields before posting them, finishing the host Activity on
 * success. The view may be null, and then every Snackbar message is skipped.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import com.google.android.material.snackbar.Snackbar

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.models.target.AddTarget
import cylanor.my.distributor.tracker.models.target.GetTarget
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * The layout binds to the getters below, so each ObservableField pushes its changes to the screen
 * without any manual view updates.
 */
class TargetAllotedVM(private val context: Context, private val view: View?, private val employeeModel: EmployeeModel?) : BaseObservable() {

    private val enable: ObservableField<Boolean> = ObservableField(false)
    private val subAdmin: ObservableField<Boolean> = ObservableField(false)
    private val admin: ObservableField<Boolean> = ObservableField(false)
    private val targetAllotted: ObservableField<String> = ObservableField("")
    private val duration: ObservableField<String> = ObservableField("")
    private val targetAchieved: ObservableField<String> = ObservableField("")
    private val progressVisible: ObservableField<Boolean> = ObservableField(false)
    /**
     * Starts as the admin hint. The employee branch of init replaces it with "N/A".
     */
    private val targetHint: ObservableField<String> = ObservableField("Add Target")
    /**
     * Flipped only by editTarget, and both subAdmin and enable are set to match it.
     */
    private var isEdit = false

    fun getEnable(): ObservableField<Boolean> {
        return this.enable
    }

    fun getSubAdmin(): ObservableField<Boolean> {
        return this.subAdmin
    }

    fun getAdmin(): ObservableField<Boolean> {
        return this.admin
    }

    fun getTargetAllotted(): ObservableField<String> {
        return this.targetAllotted
    }

    fun getDuration(): ObservableField<String> {
        return this.duration
    }

    fun getTargetAchieved(): ObservableField<String> {
        return this.targetAchieved
    }

    fun getProgressVisible(): ObservableField<Boolean> {
        return this.progressVisible
    }

    fun getTargetHint(): ObservableField<String> {
        return this.targetHint
    }

    /**
     * The role checks run in the order employee, sub-admin, admin, and only the first that matches
     * takes effect. progressVisible starts true, so the spinner stays on until a getTarget
     * callback clears it, and only onResume starts that call.
     */
    init {
        if (PreferenceUtils.getInstance().isEmployee) {
            enable.set(false)
            targetHint.set("N/A")
        } else if (PreferenceUtils.getInstance().isSubAdmin) {
            subAdmin.set(false)
            enable.set(false)
        } else if (PreferenceUtils.getInstance().isAdmin) {
            targetHint.set("Add Target")
            admin.set(true)
        }
        progressVisible.set(true)

    }

    /**
     * The fetch is queued before the flags are reset, but its callback runs later, so the reset
     * always happens first. For non-admins enable is forced back to false here, while isEdit keeps
     * its value.
     */
    fun onResume() {
        getTarget()
        if (PreferenceUtils.getInstance().isAdmin) {
            admin.set(true)
        } else if (PreferenceUtils.getInstance().isSubAdmin) {
            enable.set(false)
            subAdmin.set(false)
        } else {
            enable.set(false)
        }
    }

    private fun getTarget() {
        val userId: String?
        // Admins look at the selected employee, everyone else at their own target
        userId = if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin) {
            // When the employee model or its id is null, the request goes out with an empty id.
            employeeModel?.id?:""
        } else
            PreferenceUtils.getInstance().userId
        // enqueue returns at once. Retrofit runs onResponse or onFailure later, on the Android
        // main thread by default.
        APIService.getEmployeeApi().getTarget(userId).enqueue(object : Callback<GetTarget> {
            override fun onResponse(call: Call<GetTarget>, response: Response<GetTarget>) {
                progressVisible.set(false)
                val model = response.body()
                if (model != null) {
                    // The success code is compared with "1" ignoring case. Any other value,
                    // including null, falls through to the message branch.
                    if ("1".equals(model.success, true)) {
                        val details = model.details

                        // If details is null, all three fields are set to null, and the bound
                        // views show nothing.
                        targetAllotted.set(details?.target)
                        duration.set(details?.duration)
                        targetAchieved.set(details?.targetAchievedCount)
                    } else {
                        if (view!=null)
                        Snackbar.make(view, model.message, Snackbar.LENGTH_SHORT).show()
                    }
                } else {
                    progressVisible.set(false)
                    if (view!=null)
                    Snackbar.make(view,  " UnKnown Error Occurred", Snackbar.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<GetTarget>, t: Throwable) {
                // An IOException means the request never got a usable reply, for example no
                // connection or a timeout. Any other throwable shows its own message instead.
                if (t is IOException) {
                    if (view != null) {
                        SnackBarUtils.show(view, R.string.no_internet)
                    }

                } else {
                        if (view != null) {
                            SnackBarUtils.show(view, t.localizedMessage)
                        }
                }
                progressVisible.set(false)
            }
        })
    }

    /**
     * The first call sets both subAdmin and enable to true, and a second call sets both back to
     * false.
     */
    fun editTarget() {
        isEdit = !isEdit
         subAdmin.set(isEdit)
         enable.set(isEdit)
    }

    /**
     * The checks run target first, then duration, so with both empty only "Enter Target" is shown.
     * TextUtils.isEmpty treats null as empty.
     */
    fun addTarget() {
        if (TextUtils.isEmpty(targetAllotted.get())) {
            if (view != null) {
                Snackbar.make(view, "Enter Target", Snackbar.LENGTH_SHORT).show()
            }
            return
        } else if (TextUtils.isEmpty(duration.get())) {
            if (view!=null)
            Snackbar.make(view, "Select Duration", Snackbar.LENGTH_SHORT).show()
            return
        }
        // The duration is sent exactly as the dialog wrote it, for example "6 Months". The
        // progress flag is raised only after both checks pass.
        val call = APIService.getEmployeeApi().addTarget(PreferenceUtils.getInstance().adminId, employeeModel?.id?:"", duration.get(), targetAllotted.get())
        progressVisible.set(true)
        call.enqueue(object : Callback<AddTarget> {
            override fun onResponse(call: Call<AddTarget>, response: Response<AddTarget>) {
                progressVisible.set(false)
                val model = response.body()
                if (model != null) {

                    // On success the context is cast to Activity and finished. A context that is
                    // not an Activity would throw ClassCastException at that cast.
                    if ("1".equals(model.success, true)) {
                        Toast.makeText(context, "Target Saved", Toast.LENGTH_SHORT).show()
                        if (view!=null)
                        Snackbar.make(view, "Target Saved", Snackbar.LENGTH_SHORT).show()
                        (context as Activity).finish()
                    } else {
                        if (view!=null)
                        Snackbar.make(view,  model.message, Snackbar.LENGTH_SHORT).show()
                    }
                } else {
                    progressVisible.set(false)
                    if (view!=null)
                    Snackbar.make(view, "Unknown Error Occurred", Snackbar.LENGTH_SHORT).show()
                }
            }

            // The progress flag is cleared after either message, so the spinner stops whatever the
            // failure was.
            override fun onFailure(call: Call<AddTarget>, t: Throwable) {
                if (t is IOException) {
                    view?.let { SnackBarUtils.show(it, R.string.no_internet) }
                } else {
                        view?.let { SnackBarUtils.show(it, t.localizedMessage) }
                }
                progressVisible.set(false)
            }
        })
    }


    /**
     * A new dialog is built on every call. Closing it leaves the duration unchanged, and picking
     * any option writes a fixed label and dismisses it.
     */
    fun dialog() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_time_allotment)
        // The dialog width is widened to match the parent instead of wrapping its content.
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        val close = dialog.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close)
        val radioGroup = dialog.findViewById<RadioGroup>(R.id.usertpe_rg)
        val radioButton1 = dialog.findViewById<RadioButton>(R.id.radioButton)
        val radioButton2 = dialog.findViewById<RadioButton>(R.id.radioButton2)
        val radioButton3 = dialog.findViewById<RadioButton>(R.id.radioButton3)
        val radioButton4 = dialog.findViewById<RadioButton>(R.id.radioButton4)
        val radioButton5 = dialog.findViewById<RadioButton>(R.id.radioButton5)
        close.setOnClickListener {
            dialog.dismiss()
        }

        // Each listener acts only on isChecked true, because unchecking the previous button in the
        // group also fires its listener. Tapping the first button, for example, sets duration to
        // "1 Month" and closes the dialog.
        radioButton1.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                duration.set("1 Month")
                dialog.dismiss()
            }
        }
        radioButton2.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                duration.set("3 Months")
                dialog.dismiss()
            }
        }
        radioButton3.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                duration.set("6 Months")
                dialog.dismiss()
            }
        }
        radioButton4.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                duration.set("9 Months")
                dialog.dismiss()
            }
        }
        // The last option writes "12 Months", the longest of the five fixed labels.
        radioButton5.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                duration.set("12 Months")
                dialog.dismiss()
            }
        }
        // show is called only after every listener is attached, so a choice made at once is still
        // caught.
        dialog.show()
    }
}
