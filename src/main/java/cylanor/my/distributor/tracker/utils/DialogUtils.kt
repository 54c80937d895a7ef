/*
 * Builds and shows the app's pop-up dialogs and bottom sheets: a number picker that places a phone
 * call, a support chat sign-up form, a visited/not-visited filter sheet, generic two-button
 * dialogs, a help message and an attachment type chooser. Each public function inflates its own
 * layout, wires listeners to local views and shows the dialog right away. Nothing is kept between
 * calls, so results leave only through callbacks, started activities or saved preferences. The
 * call picker and both generic dialogs cast the context to Activity, so callers must pass an
 * Activity there. Network calls subscribe on the IO scheduler and observe on the main thread, so
 * their callbacks can touch views directly.
 */
package cylanor.my.distributor.tracker.utils

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.utils.LPLUtils
import com.marcoscg.dialogsheet.DialogSheet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.SupportChatActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.FilterStatusModel
import cylanor.my.distributor.tracker.models.ProductListResponse

/**
 * Holds no mutable fields; each dialog keeps its views in local variables captured by its own
 * listeners, so several dialogs can be built without sharing state.
 */
object DialogUtils : CompoundButton.OnCheckedChangeListener {

    private const val TAG = "DialogUtils"

    /**
     * Null entries are dropped first so the radio slots fill in order; for example [null, "123",
     * "456"] puts "123" on the first button and "456" on the second.
     */
    fun showCallDialog(context: Context, numbers: Array<String?>) {
        val mobileNumbers = ArrayList<String>()
        for (number in numbers) {
            if (number != null)
                mobileNumbers.add(number)
        }
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_doctor_call)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        M.getPopupWidth(context as Activity, dialog)

        val btnCancel = dialog.findViewById<TextView>(R.id.btn_cancel)
        val btnOK = dialog.findViewById<TextView>(com.learnpainless.core.R.id.btn_ok)
        val numberContainer = dialog.findViewById<RadioGroup>(R.id.container)
        val radio1 = dialog.findViewById<RadioButton>(R.id.number1)
        val radio2 = dialog.findViewById<RadioButton>(R.id.number2)
        val radio3 = dialog.findViewById<RadioButton>(R.id.number3)
        val radio4 = dialog.findViewById<RadioButton>(R.id.number4)
        // Maps each index to a fixed radio button; only four slots exist, so an index of 4 or more
        // matches no branch and that number gets no button.
        repeat(mobileNumbers.size) { index ->
            when (index) {
                0    -> {
                    radio1.visibility = View.VISIBLE
                    radio1.text = mobileNumbers[0]
                }
                1    -> {
                    radio2.visibility = View.VISIBLE
                    radio2.text = mobileNumbers[1]
                }
                2    -> {
                    radio3.visibility = View.VISIBLE
                    radio3.text = mobileNumbers[2]
                }
                3    -> {
                    radio4.visibility = View.VISIBLE
                    radio4.text = mobileNumbers[3]
                }
            }
        }
        btnCancel.setOnClickListener { dialog.dismiss() }
        btnOK.setOnClickListener {
            // The dialog is dismissed before the selection is read; the views stay readable after
            // dismissal, so the lookup below still works.
            dialog.dismiss()
            // With nothing selected the group reports -1, the lookup returns null, and the tap
            // only closes the dialog without dialing.
            val checkbox = dialog.findViewById<RadioButton?>(numberContainer.checkedRadioButtonId)
                ?: return@setOnClickListener
            // The selected button's label is the number itself, so a label of "9876" builds the
            // URI "tel:9876"; ACTION_CALL dials directly, which is why the CALL_PHONE check
            // follows.
            val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:${checkbox.text}"))
            if (ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.CALL_PHONE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Without the call permission nothing is dialed
                return@setOnClickListener
            }
            context.startActivity(intent)
        }

        dialog.show()

    }

    /**
     * A nonzero saved support chat id opens the chat screen directly and skips the form; zero
     * means no chat has been registered, so the sign-up sheet is built instead.
     */
    fun showStartChat(context: Context) {
        val id = PreferenceUtils.getInstance().supportChatId
        if (id != 0) {
            SupportChatActivity.start(context)
        } else {
            val dialogView = View.inflate(context, R.layout.sheet_start_chat, null)
            val dialogSheet = DialogSheet(context)
            dialogSheet.setView(dialogView)
            val buttonNegative = dialogView.findViewById<AppCompatButton>(R.id.buttonNegative)
            val buttonPositive = dialogView.findViewById<AppCompatButton>(R.id.buttonPositive)
            val nameLayout = dialogView.findViewById<TextInputLayout>(R.id.layout_name)
            val mobileLayout = dialogView.findViewById<TextInputLayout>(R.id.layout_mobile)
            val emailLayout = dialogView.findViewById<TextInputLayout>(R.id.layout_email)
            val name = dialogView.findViewById<EditText>(R.id.name)
            val mobile = dialogView.findViewById<EditText>(R.id.mobile)
            val email = dialogView.findViewById<EditText>(R.id.email)

            // Clear a field's error as soon as its text is edited
            name.addTextChangedListener(object : MyTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    nameLayout.error = null
                    nameLayout.isErrorEnabled = false
                }
            })
            email.addTextChangedListener(object : MyTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    emailLayout.error = null
                    emailLayout.isErrorEnabled = false
                }
            })
            mobile.addTextChangedListener(object : MyTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    mobileLayout.error = null
                    mobileLayout.isErrorEnabled = false
                }
            })

            buttonNegative.setOnClickListener { 
                dialogSheet.dismiss()
            }
            // Checks run in order and the first failure wins, so one tap shows at most one error;
            // with both name and email empty only the name error appears. The email pattern is
            // tested only once the email field is non-empty.
            buttonPositive.setOnClickListener {
                when {
                    TextUtils.isEmpty(name.text)   -> {
                        nameLayout.error = "Please enter your name"
                        nameLayout.isErrorEnabled = true
                    }
                    TextUtils.isEmpty(mobile.text) -> {
                        mobileLayout.error = "Please enter your mobile"
                        mobileLayout.isErrorEnabled = true
                    }
                    TextUtils.isEmpty(email.text)  -> {
                        emailLayout.error = "Please enter your email"
                        emailLayout.isErrorEnabled = true
                    }
                    !Patterns.EMAIL_ADDRESS.matcher(email.text.toString()).matches() -> {
                        emailLayout.error = "Please enter valid email"
                        emailLayout.isErrorEnabled = true
                    }
                    else                           -> {
                        // Inputs are valid, start the support chat
                        val progressDialog = LPLUtils.showProgress(context)
                        // Sends the trimmed email, mobile and name together with the stored regID
                        // and a fixed platform string, in the argument order the API call expects.
                        APIService.getEmployeeApi().startSupportChat(
                            email.text.toString().trim(),
                            mobile.text.toString().trim(),
                            name.text.toString().trim(),
                            PreferenceUtils.getInstance().regID,
                            "android"
                        ).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                // The progress dialog is hidden first in both the success and
                                // error paths, so it never outlives the response.
                                LPLUtils.hideProgress(progressDialog)
                                if (it != null) {
                                    // Success is the string "1", compared ignoring case; any other
                                    // value shows the server message and leaves the sheet open so
                                    // the user can retry.
                                    if ("1".equals(it.success, true)) {
                                        // The returned id and the trimmed entries are saved before
                                        // the chat screen starts and the sheet closes.
                                        PreferenceUtils.getInstance().saveSupportChatInfo(
                                            it.id,
                                            name.text.toString().trim(),
                                            email.text.toString().trim(),
                                            mobile.text.toString().trim()
                                        )
                                        SupportChatActivity.start(context)
                                        dialogSheet.dismiss()
                                    } else {
                                        Toast.makeText(
                                            context,
                                            it.message,
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                    }
                                } else {
                                    Toast.makeText(
                                        context,
                                        R.string.unexpected_error,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }, {
                                // On a failed request the error is logged and its message shown,
                                // and the sheet stays open.
                                LPLUtils.hideProgress(progressDialog)
                                L.e(TAG, "startSupportChat: ", it)
                                Toast.makeText(context, it.localizedMessage, Toast.LENGTH_SHORT)
                                    .show()
                            })
                    }
                }
            }
            // Not cancelable, so only the two buttons close the sheet.
            dialogSheet.setTitle("Start Support Chat")
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Three check boxes where "all" tracks whether both visited and not visited are checked. The
     * chosen state goes back to the caller only through onApplyFilter, as "1"/"0" strings, when
     * the positive button is tapped.
     */
    fun showCheckBoxInBottomSheet(
        context: Context, filterStatusModel: FilterStatusModel,
        onApplyFilter: (status: FilterStatusModel) -> Unit,
    ) {
        val dialogView = View.inflate(context, R.layout.view_checkbox_filters, null)
        val dialogSheet = DialogSheet(context)
        dialogSheet.setView(dialogView)
        val all = dialogView.findViewById<CheckBox>(R.id.checkBoxAll)
        val textAll = dialogView.findViewById<TextView>(R.id.textAll)
        val visited = dialogView.findViewById<CheckBox>(R.id.checkBoxVisited)
        val textVisited = dialogView.findViewById<TextView>(R.id.textVisited)
        val notVisited = dialogView.findViewById<CheckBox>(R.id.checkBoxNotVisited)
        val textNotVisited = dialogView.findViewById<TextView>(R.id.textNotVisited)
        val buttonNegative = dialogView.findViewById<AppCompatButton>(R.id.buttonNegative)
        val buttonPositive = dialogView.findViewById<AppCompatButton>(R.id.buttonPositive)
        val backgroundColor = dialogView.findViewById<CardView>(R.id.backgroundColor)
        val backgroundColor3 = dialogView.findViewById<CardView>(R.id.backgroundColor3)
        val backgroundColor5 = dialogView.findViewById<CardView>(R.id.backgroundColor5)

        buttonNegative.setOnClickListener { dialogSheet.dismiss() }
        // The new model takes all, visited and notVisited in that order, matching how the incoming
        // model's fields are read below.
        buttonPositive.setOnClickListener {
            onApplyFilter.invoke(
                FilterStatusModel(
                    if (all.isChecked) "1" else "0",
                    if (visited.isChecked) "1" else "0",
                    if (notVisited.isChecked) "1" else "0"
                )
            )
            dialogSheet.dismiss()
        }

        // Tapping a card toggles its box; backgroundColor3 is paired with notVisited and
        // backgroundColor5 with visited, and each box's listener recolors its own card.
        backgroundColor.setOnClickListener { all.isChecked = !all.isChecked }
        backgroundColor3.setOnClickListener { notVisited.isChecked = !notVisited.isChecked }
        backgroundColor5.setOnClickListener { visited.isChecked = !visited.isChecked }

        // Checking all checks both others and unchecking it unchecks both. A box's listener fires
        // only when its state actually changes, which ends the cascades between the three
        // listeners.
        all.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                backgroundColor.setCardBackgroundColor(ContextCompat.getColor(context, R.color.chkbox_tint_red))
                textAll.setTextColor(ContextCompat.getColor(context, R.color.white))
                notVisited.isChecked = true
                visited.isChecked = true
            } else {
                notVisited.isChecked = false
                visited.isChecked = false
                backgroundColor.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                textAll.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
        }

        // When all three are checked, unchecking notVisited clears all, and all's listener then
        // clears visited as well, so both end unchecked; visited's listener below behaves the same
        // way.
        notVisited.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                backgroundColor3.setCardBackgroundColor(ContextCompat.getColor(context, R.color.chkbox_tint_orange))
                textNotVisited.setTextColor(ContextCompat.getColor(context, R.color.white))
                if (visited.isChecked) all.isChecked = true
            } else {
                backgroundColor3.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                textNotVisited.setTextColor(ContextCompat.getColor(context, R.color.black))
                all.isChecked = false
            }
        }

        visited.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                backgroundColor5.setCardBackgroundColor(ContextCompat.getColor(context, R.color.chkbox_tint_state_lightorange))
                textVisited.setTextColor(ContextCompat.getColor(context, R.color.white))
                if (notVisited.isChecked) all.isChecked = true
            } else {
                backgroundColor5.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                textVisited.setTextColor(ContextCompat.getColor(context, R.color.black))
                all.isChecked = false
            }
        }

        // Initial state is applied after the listeners are attached so colors follow it. A box
        // that starts unchecked fires no change and keeps the layout's own colors.
        visited.isChecked = filterStatusModel.visited == "1"
        notVisited.isChecked = filterStatusModel.notVisited == "1"
        // all is applied last: "1" checks both others, and "0" clears both only if setting the
        // first two had already turned all on; with visited "1", notVisited "1" and all "0", all
        // three end unchecked.
        all.isChecked = filterStatusModel.all == "1"

        dialogSheet.setTitle("Select Filter Type")
            .setCancelable(false)
            .show()
    }


    private fun getProducts(
        context: Context,
        data: (ArrayList<ProductListResponse.ProductListModel>) -> Unit
    ) {
        APIService.getEmployeeApi().getProducts(PreferenceUtils.getInstance().realAdminId ?: "", "", "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ it ->
                if (it != null) {
                    if (it.success == "1" && it.data != null && it.data.isNotEmpty()) {
                        data.invoke(it.data)
                    } else
                        Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                } else
                    Toast.makeText(context, "Unexpected response.", Toast.LENGTH_SHORT).show()
            }, {
                Toast.makeText(context, it.localizedMessage, Toast.LENGTH_SHORT).show()
                L.e(TAG, "getProducts: ", it)
            })
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            handleChanges(buttonView?.id)
        }
    }

    private fun handleChanges(integer: Int?) {
        when (integer) {

        }
    }


    /**
     * The buttons never dismiss the dialog themselves; the handler receives it and decides.
     * Because the dialog is not cancelable, a handler that does not dismiss leaves it on screen.
     */
    fun showGenericDialog(
        context: Context,
        onHandleDialog: OnHandleDialog,
        txtTitle: String,
        txtBody: String,
        negativeVisible: Boolean,
        positive: String,
        negative: String
    ) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_layout_generic)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        M.getPopupWidth(context as Activity, dialog)
        val negativeTxt = dialog.findViewById<MaterialButton>(R.id.negative)
        val positiveTxt = dialog.findViewById<MaterialButton>(R.id.positive)
        positiveTxt.text = positive
        negativeTxt.text = negative
        val body = dialog.findViewById<TextView>(R.id.body)
        val title = dialog.findViewById<TextView>(com.facebook.R.id.title)
        body.text = txtBody
        title.text = txtTitle
        positiveTxt.setOnClickListener { onHandleDialog.onPositive(dialog) }
        negativeTxt.setOnClickListener { onHandleDialog.onNegative(dialog) }
        // GONE rather than INVISIBLE, so a hidden negative button takes no space in the layout.
        negativeTxt.visibility = if (negativeVisible) View.VISIBLE else View.GONE

        dialog.setCancelable(false)
        dialog.show()

    }


    /**
     * Same as the String overload, but the body is a Spanned, so any styling spans in the text are
     * kept when shown.
     */
    fun showGenericDialog(
        context: Context,
        onHandleDialog: OnHandleDialog,
        txtTitle: String,
        txtBody: Spanned,
        negativeVisible: Boolean,
        positive: String,
        negative: String
    ) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_layout_generic)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        M.getPopupWidth(context as Activity, dialog)
        val negativeTxt = dialog.findViewById<MaterialButton>(R.id.negative)
        val positiveTxt = dialog.findViewById<MaterialButton>(R.id.positive)
        positiveTxt.text = positive
        negativeTxt.text = negative
        val body = dialog.findViewById<TextView>(R.id.body)
        val title = dialog.findViewById<TextView>(com.facebook.R.id.title)
        body.text = txtBody
        title.text = txtTitle
        positiveTxt.setOnClickListener { onHandleDialog.onPositive(dialog) }
        negativeTxt.setOnClickListener { onHandleDialog.onNegative(dialog) }
        negativeTxt.visibility = if (negativeVisible) View.VISIBLE else View.GONE

        dialog.setCancelable(false)
        dialog.show()

    }


    /**
     * Shows a single-button message; the title and content are set from the arguments, and only
     * the OK button closes it because the dialog is not cancelable.
     */
    fun helpSim(context: Context, content: String, title: String) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_help_sim)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        val ok = dialog.findViewById<Button>(com.learnpainless.core.R.id.btn_ok)
        val explain = dialog.findViewById<TextView>(R.id.content)
        explain.text = content
        dialog.findViewById<TextView>(R.id.title).text = title
        ok.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }


    /**
     * Each option first runs its callback with the dialog, then dismisses it, so a callback must
     * not rely on the dialog staying visible.
     */
    fun attachmentPicker(
        context: Activity,
        imagePicker: (Dialog) -> Unit,
        docPicker: (Dialog) -> Unit
    ) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.popup_attachment_type)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val v1 = dialog.findViewById<LinearLayout>(R.id.media)
        val v2 = dialog.findViewById<LinearLayout>(R.id.file)
        val close = dialog.findViewById<ImageView>(R.id.close)
        close.setOnClickListener { dialog.dismiss() }
        v2.setOnClickListener {
            docPicker.invoke(dialog)
            dialog.dismiss()
        }
        v1.setOnClickListener {
            imagePicker.invoke(dialog)
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Both callbacks receive the dialog, so the implementer controls dismissal for each button.
     */
    interface OnHandleDialog {
        fun onPositive(dialog: Dialog)
        fun onNegative(dialog: Dialog)
    }
}
