/*
 * Shows one form for adding, updating or viewing an area-manager record, with the mode taken from
 * the launching intent's action. The companion starters set that action and, for update and view,
 * attach the record as a parcelable extra under "model". onCreate reads both, relabels or locks
 * the form, and fills it from the record. Saving checks the password pair, posts the fields
 * through the employee API on an io thread and handles the reply on the main thread, closing the
 * screen when the reply reports success. The pending request is held in a CompositeDisposable that
 * onDestroy disposes.
 */
package cylanor.my.distributor.tracker.asm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.utils.LPLUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list

class AddAsmActivity : AppCompatActivity() {

    /**
     * Holds the save request so that onDestroy can cancel it before its callbacks reach the views
     * of a finished activity.
     */
    private val disposable = CompositeDisposable()
    /**
     * Holds one of the companion's action constants, or whatever action the launching intent
     * carried; anything other than add or update falls into the read-only branch below.
     */
    private var action: String? = null
    /**
     * The record being edited or viewed; it is null for add, and setData is skipped whenever it is
     * null.
     */
    private var model: Sub_employee_list? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_asm)

        action = intent?.action
        model = intent?.getParcelableExtra("model")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<AppCompatButton>(R.id.saveAsm).setOnClickListener {
            addAsm()
        }
        // The action picks the mode: add only relabels the checkbox and title, while update also
        // renames the button and prefills the fields from the record.
        if (ACTION_ADD_ASM == action) {
            findViewById<CheckBox>(R.id.updatePasswordCBASM).setText("Add ASM password")
            title = "Add ASM"
        } else if (ACTION_UPDATE_ASM == action) {
            findViewById<CheckBox>(R.id.updatePasswordCBASM).setText("Update ASM password")
            title = "Update ASM"
            findViewById<AppCompatButton>(R.id.saveAsm).setText("Update")
            if (model != null) {
                setData()
            }
        } else {
            // Any other action, ACTION_VIEW_ASM included, locks the three text fields and hides
            // the save button and both password inputs, so the screen only displays the record.
            findViewById<EditText>(R.id.nameAsm).isEnabled = false
            findViewById<EditText>(R.id.emailAsm).isEnabled = false
            findViewById<EditText>(R.id.mobileNoAsm).isEnabled = false
            findViewById<AppCompatButton>(R.id.saveAsm).visibility = View.GONE
            findViewById<CheckBox>(R.id.updatePasswordCBASM).visibility = View.GONE
            findViewById<TextInputLayout>(R.id.passwordAsmL).visibility = View.GONE
            findViewById<TextInputLayout>(R.id.confirmLayoutL).visibility = View.GONE
            findViewById<AppCompatButton>(R.id.saveAsm).setText("Update")
            if (model != null) {
                setData()
            }
        }
        // The password pair's visibility follows the checkbox; hiding the fields keeps their text,
        // and addAsm reads the password field either way.
        findViewById<CheckBox>(R.id.updatePasswordCBASM).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<TextInputLayout>(R.id.passwordAsmL).visibility = View.VISIBLE
                findViewById<TextInputLayout>(R.id.confirmLayoutL).visibility = View.VISIBLE
            } else {
                findViewById<TextInputLayout>(R.id.passwordAsmL).visibility = View.GONE
                findViewById<TextInputLayout>(R.id.confirmLayoutL).visibility = View.GONE
            }
        }
    }

    /**
     * Copies the record's name, phone and email into the matching fields; it is only called after
     * model has been checked for null.
     */
    private fun setData() {
        findViewById<EditText>(R.id.nameAsm).setText(model?.name)
        findViewById<EditText>(R.id.mobileNoAsm).setText(model?.phone)
        findViewById<EditText>(R.id.emailAsm).setText(model?.email)
    }

    /**
     * Returns without a request when validation fails; otherwise it shows a progress dialog that
     * both callbacks hide.
     */
    private fun addAsm() {
        if (!isValid()) {
            return
        }
        var userId: String? = null
        // Only the update mode passes the record's id as the last argument; every other mode
        // passes null there.
        userId = if (ACTION_UPDATE_ASM == action) {
            model?.id
        } else {
            null
        }
        val dialog = LPLUtils.showProgress(this)
        // Maps a field id to its text and turns an empty field into null, so a blank email is sent
        // as null rather than "".
        val text = { id: Int -> findViewById<EditText>(id).text.toString().ifEmpty { null } }
        // Arguments are positional: the admin id and the registration id come from stored
        // preferences, the platform is the literal "android", and the unused slots are null.
        disposable.add(APIService.getEmployeeApi().addAreaManager(PreferenceUtils.getInstance().adminId, text(R.id.nameAsm),
            text(R.id.emailAsm), text(R.id.mobileNoAsm), text(R.id.passwordAsm), PreferenceUtils.getInstance().regID,
            null, null, "android", null, null, null, null, null, null, null, null, null, userId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LPLUtils.hideProgress(dialog)
                Snackbar.make(findViewById<NestedScrollView>(R.id.root), it.message ?: "", Snackbar.LENGTH_SHORT).show()
                // Only a success value of exactly "1" closes the screen; any other reply shows its
                // message and leaves the form open for correction.
                if (it.success == "1") finish()
            }, {
                // The error path also hides the progress dialog, so it does not stay up after a
                // failed request.
                LPLUtils.hideProgress(dialog)
                Snackbar.make(findViewById<NestedScrollView>(R.id.root), "" + it.localizedMessage, Snackbar.LENGTH_SHORT).show()
            }))
    }

    /**
     * Returns false only when both password fields hold text and differ, e.g. "abc" against "abd".
     * If either field is empty, the check passes and the form is submitted.
     */
    private fun isValid(): Boolean {
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.passwordAsm).getText().toString())
            && !TextUtils.isEmpty(findViewById<EditText>(R.id.cPassAsm).getText().toString())
        ) {
            if (findViewById<EditText>(R.id.passwordAsm).getText().toString().equals(
                    findViewById<EditText>(R.id.cPassAsm).getText().toString()
                ).not()
            ) {
                Snackbar.make(
                    findViewById<NestedScrollView>(R.id.root),
                    "Password does not match",
                    Snackbar.LENGTH_SHORT
                ).show()
                return false
            }
        }
        return true
    }

    override fun onDestroy() {
        // Cancels an in-flight save before the activity goes away.
        disposable.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action-bar up arrow acts like back, because onCreate turned on
        // setDisplayHomeAsUpEnabled.
        if (item.itemId === android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The starters fix both the action and the extra key that onCreate expects.
     */
    companion object {
        const val ACTION_ADD_ASM = "add_asm"
        const val ACTION_UPDATE_ASM = "update_asm"
        const val TAG = "AddAsmActivity"
        const val ACTION_VIEW_ASM = "view_asm"

        fun addAsm(context: Context) {
            val intent = Intent(context, AddAsmActivity::class.java)
            intent.setAction(ACTION_ADD_ASM)
            context.startActivity(intent)
        }

        fun updateAsm(context: Context, model: Sub_employee_list?) {
            val intent = Intent(context, AddAsmActivity::class.java)
            // The "model" key must match the one read in onCreate.
            intent.putExtra("model", model)
            intent.setAction(ACTION_UPDATE_ASM)
            context.startActivity(intent)
        }

        /**
         * Opens the read-only mode.
         */
        fun viewAsm(context: Context, model: Sub_employee_list?) {
            val intent = Intent(context, AddAsmActivity::class.java)
            intent.putExtra("model", model)
            intent.setAction(ACTION_VIEW_ASM)
            context.startActivity(intent)
        }
    }
}
