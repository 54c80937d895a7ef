/*
 * Collects a target for an area manager and posts it through the employee API: a name, start and
 * end dates picked through dialogs, and primary and secondary figures. Each time the screen
 * resumes, it refetches the area-manager list and rebuilds a searchable picker from it. Choosing
 * an entry stores its id in asmId, which saveTarget sends together with the launching record's
 * admin id. Both requests run on an io thread, report back on the main thread, and are held in a
 * CompositeDisposable that onDestroy disposes.
 */
package cylanor.my.distributor.tracker.asm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.learnpainless.core.utils.LPLUtils
import com.webfreaksolution.searchdialog.SearchDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.AsmModel
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class AddAsmTargetActivity : AppCompatActivity() {
    /**
     * Collects both the list fetch and the save so that onDestroy can cancel them together.
     */
    val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Stays null until the first successful fetch of a non-empty list; a tap on the picker field
     * before then does nothing, because the call is safe.
     */
    private var spinnerDialog: SearchDialog<Sub_employee_list>? = null
    /**
     * Id of the area manager chosen in the search dialog; it stays null if nothing is chosen.
     */
    var asmId: String? = null
    /**
     * The record passed in by start under the "asm" key; only its admin_id is used, in saveTarget.
     */
    var asmModel: Sub_employee_list? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_asm_target)

        asmModel = intent.getParcelableExtra("asm")

        findViewById<MaterialButton>(R.id.submit).setOnClickListener { v -> saveTarget() }
        // The chosen date string is written onto the button itself, and saveTarget later reads it
        // back from the button text.
        findViewById<MaterialButton>(R.id.startDate).setOnClickListener { v ->
            val datePicker = MyDatePicker()
            datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    findViewById<MaterialButton>(R.id.startDate).text = date
                }
            })
            datePicker.show(supportFragmentManager, "DATE_PICKER")
        }

        // Follows the same flow as the start date, writing into the end-date button.
        findViewById<MaterialButton>(R.id.endDate).setOnClickListener { v ->
            val datePicker = MyDatePicker()
            datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    findViewById<MaterialButton>(R.id.endDate).text = date
                }
            })
            datePicker.show(supportFragmentManager, "DATE_PICKER")
        }

        // Opens the picker that getAsms built.
        findViewById<TextView>(R.id.asm).setOnClickListener { spinnerDialog?.showDialog() }
        title = "Add Asm Target"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Sends the fields exactly as entered, with no local checks, so an untouched date button
     * submits whatever text it already shows.
     */
    private fun saveTarget() {
        val progressDialog = LPLUtils.showProgress(this)
        disposable.add(
            APIService.getEmployeeApi().areaManagerTarget(
                findViewById<TextInputEditText>(R.id.targetName).text.toString(),
                asmId,
                // A default admin id is sent when the record has none
                if (TextUtils.isEmpty(asmModel?.admin_id)) "1" else asmModel?.admin_id,
                findViewById<MaterialButton>(R.id.startDate).text.toString(),
                findViewById<MaterialButton>(R.id.endDate).text.toString(),
                findViewById<TextInputEditText>(R.id.primarTarge).getText().toString(),
                findViewById<TextInputEditText>(R.id.secondaryTarget).getText().toString()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: BaseResponse? ->
                    LPLUtils.hideProgress(progressDialog)
                    // A null body and a failed reply are reported apart: a failed reply shows the
                    // server's message, and a null body shows a fixed error text.
                    if (response != null) {
                        // Success is compared ignoring case; on success a toast is shown and the
                        // screen closes through onBackPressed.
                        if ("1".equals(response.success, true)) {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT)
                                .show()
                            onBackPressed()
                        } else {
                            SnackBarUtils.show(findViewById<LinearLayout>(R.id.root), response.message)
                        }
                    } else {
                        SnackBarUtils.show(findViewById<LinearLayout>(R.id.root), "An error occurred.")
                    }
                }) { throwable: Throwable ->
                    LPLUtils.hideProgress(progressDialog)
                    Log.e(TAG, "postTask: ", throwable)
                    // An IOException is treated as a network failure and shown with the
                    // no-internet string; any other error shows its own message.
                    if (throwable is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    /**
     * Fetches the picker's data: an employee queries with the stored admin id, anyone else with
     * "1", and the role argument is fixed to "admin".
     */
    private fun getAsms() {
        val adminId =
            if (PreferenceUtils.getInstance().isEmployee) PreferenceUtils.getInstance().adminId else "1"
        // subscribeOn still moves the request onto the io scheduler even though it comes after
        // observeOn, while results arrive on the main thread.
        disposable.add(
            APIService.getEmployeeApi().getAreaManager(
                adminId,
                "admin"
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ asmModel: AsmModel? ->
                    if (asmModel == null || "1" != asmModel.success) {
                        // A null reply, or any success value other than "1", gives a generic error
                        // and leaves the picker unchanged.
                        Snackbar.make(
                            findViewById<LinearLayout>(R.id.root),
                            "Unexpected error occurred.",
                            Snackbar.LENGTH_SHORT
                        ).show()
                    } else {
                        // Only a non-empty list reveals the picker field and replaces
                        // spinnerDialog; an empty list shows the server's message and keeps any
                        // earlier dialog.
                        if (asmModel.data != null && asmModel.data.isNotEmpty()) {
                            findViewById<TextView>(R.id.asm).visibility = View.VISIBLE
                            Log.i(TAG, "getAreaManager = " + asmModel.data)
                            // Choosing an entry only records its id. saveTarget then sends no id,
                            // and the server refuses the target.
                            spinnerDialog = SearchDialog(
                                this,
                                asmModel.data as ArrayList<Sub_employee_list>,
                                "Select Employee"
                            ) { model: Sub_employee_list ->
                                asmId = model.id
                            }
                        } else {
                            Snackbar.make(
                                findViewById<LinearLayout>(R.id.root),
                                asmModel.message!!,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                ) { throwable: Throwable ->
                    Log.e(TAG, throwable.localizedMessage, throwable)
                    // A network failure shows the no-internet string, and any other failure shows
                    // the throwable's own message.
                    if (throwable is IOException) {
                        Snackbar.make(
                            findViewById<LinearLayout>(R.id.root),
                            R.string.no_internet,
                            Snackbar.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        Snackbar.make(
                            findViewById<LinearLayout>(R.id.root),
                            throwable.localizedMessage,
                            Snackbar.LENGTH_SHORT
                        )
                            .show()
                    }
                }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action-bar up arrow acts like back, because onCreate turned on
        // setDisplayHomeAsUpEnabled.
        if (item.itemId === android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen refetches the list and rebuilds the
        // dialog.
        getAsms()
    }

    override fun onDestroy() {
        // Cancels a pending fetch or save before the activity goes away.
        disposable.dispose()
        super.onDestroy()
    }

    companion object {
        const val TAG: String = "AddAsmTargetActivity"
        /**
         * This is the only starter; the "asm" key must match the one read in onCreate, and passing
         * a null record leaves asmModel null.
         */
        fun start(context: Context, asm: Sub_employee_list?) {
            val intent = Intent(context, AddAsmTargetActivity::class.java)
            intent.putExtra("asm", asm)
            context.startActivity(intent)
        }
    }
}
