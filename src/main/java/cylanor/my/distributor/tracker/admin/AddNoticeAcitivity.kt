/*
 * An Activity that creates, shows or edits a single notice, with the mode taken from the intent
 * action ("view", "edit" or none) and the notice from the "model" extra. Views are bound once,
 * then handed with the action and notice to an AddNoticeVM, which owns the attachments and the
 * notice reload. Selected employees live in AddNoticeVM's shared `selected` list and `selectedIds`
 * string, filled here and passed to the employee picker. Photos go through a permission check,
 * then a picker, then compression, and end in the view-model's photo list and adapter. The options
 * menu can reopen this screen in edit mode for a result, or delete the notice and broadcast that
 * deletion through EventBus.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.app.Activity

import androidx.databinding.DataBindingUtil

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.CompressImageTask
import com.learnpainless.core.tasks.Response

import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.utils.ContentUriUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

import retrofit2.Call
import retrofit2.Callback

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.admin.vm.AddNoticeVM
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DailyReportContract
import cylanor.my.distributor.tracker.databinding.ActivityAddNoticeAcitivityBinding
import cylanor.my.distributor.tracker.models.Attachment
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.models.noticeboard.Notice_list
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils

@RuntimePermissions
class AddNoticeAcitivity : BaseActivity(), DailyReportContract {
    private lateinit var addNoticeAcitivityBinding: ActivityAddNoticeAcitivityBinding
    private lateinit var addNoticeVM: AddNoticeVM
    /**
     * Intent action and notice; a null `model` means a new notice is being created, and an
     * EventBus emission can replace `model` later.
     */
    internal var action: String? = null
    internal var model: Notice_list? = null
    private val disposable = CompositeDisposable()


    /**
     * The binding has to be set before AddNoticeVM is built, because the view-model receives its
     * root view and attachment list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addNoticeAcitivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_notice_acitivity)
        action = intent.action
        model = intent.getParcelableExtra("model")
        addNoticeVM = AddNoticeVM(this@AddNoticeAcitivity, addNoticeAcitivityBinding.root, addNoticeAcitivityBinding.attachmentList, action, model)
        addNoticeAcitivityBinding.vm = addNoticeVM
        if (model != null) {
            if (model!!.employees != null && !model!!.employees!!.isEmpty()) {
                // Adds the notice's employees to the shared selection so the picker opens with
                // them already chosen; the button shows the count, e.g. "View Employees 4".
                AddNoticeVM.selected.addAll(model!!.employees!!)
                findViewById<MaterialButton>(R.id.addEmployee).text = "View Employees ${model!!.employees!!.size}"
            } else {
                findViewById<MaterialButton>(R.id.addEmployee).text = "No Employees"
            }
            // In view mode the read-only description layout replaces the editable field, and
            // tapping its text opens the full-description popup.
            if ("view" == action) {
                findViewById<LinearLayout>(R.id.layputViewDescription).visibility = View.VISIBLE
                findViewById<EditText>(R.id.description).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.layputViewDescription).visibility = View.GONE
                findViewById<EditText>(R.id.description).visibility = View.VISIBLE
            }
        } else {
            findViewById<MaterialButton>(R.id.addEmployee).text = "Add Employees"
            findViewById<LinearLayout>(R.id.layputViewDescription).visibility = View.GONE
            findViewById<EditText>(R.id.description).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.descriptionView).setOnClickListener { model?.let { showDescriptionPopup(it) } }
        addNoticeAcitivityBinding.btnAdd.setOnClickListener { onClickAttachment() }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Each notice emitted on the bus replaces `model` on the main thread, so menu actions and
        // deletion use the newest copy; errors are only logged.
        disposable.add(EventBus.getInstance().observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model = it }, { Log.e(TAG, "onCreate: ", it) }))

        // Any deletion signal closes this screen; errors are ignored.
        disposable.add(EventBus.getInstance().noticeDeleteObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ finish() }, { }))

        // Both branches pass the current selection; only an existing notice adds "notice_action"
        // as the third argument.
        findViewById<MaterialButton>(R.id.addEmployee).setOnClickListener { if (model != null)SelectableEmployeeActivity.start(this@AddNoticeAcitivity, null, "notice_action", "Select Employees", AddNoticeVM.selected)else SelectableEmployeeActivity.start(this@AddNoticeAcitivity, null, null, "Select Employees", AddNoticeVM.selected)
        }

        // Employees cannot change who receives a notice, so the button is hidden for them.
        if (PreferenceUtils.getInstance().isEmployee) {
            findViewById<MaterialButton>(R.id.addEmployee).visibility = View.GONE
        } else {
            findViewById<MaterialButton>(R.id.addEmployee).visibility = View.VISIBLE
        }
    }

    /**
     * Builds a title-less dialog stretched to full width that shows the notice's whole
     * description, with a close icon that dismisses it.
     */
    private fun showDescriptionPopup(model: Notice_list) {
        val dialog = Dialog(this@AddNoticeAcitivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.view_description)
        val lp = dialog.window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT

        val close = dialog.findViewById<ImageView>(R.id.imageviewClose)
        close.setOnClickListener { dialog.dismiss() }

        val description = dialog.findViewById<TextView>(R.id.descriptionText)
        description.text = model.description

        dialog.show()

    }

    /**
     * Called through DailyReportContract; the generated check runs `photoPicker` only once
     * READ_EXTERNAL_STORAGE is granted.
     */
    override fun onClickAttachment() {
        photoPickerWithPermissionCheck()
    }

    @NeedsPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
    fun photoPicker() {
        // Starts from an empty list so the picker opens with nothing preselected; at most 8 photos
        // can be chosen.
        addNoticeVM.docPaths = ArrayList()

        FilePickerBuilder.getInstance()
                .setMaxCount(8)
                .setSelectedFiles(addNoticeVM.docPaths)
                .setActivityTheme(R.style.LibAppTheme)
                .pickPhoto(this@AddNoticeAcitivity)

    }

    /**
     * Three request codes are handled: RC_EDIT after the edit screen returns, 307 for employee
     * selection, and 233 for photos under "SELECTED_PHOTOS".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            AddNoticeAcitivity.RC_EDIT -> if (resultCode == Activity.RESULT_OK) {
                // A successful edit makes the view-model fetch the notice again, so this screen
                // shows the saved changes.
                addNoticeVM.getNoticeFromApi()
            }
            307 -> if (resultCode == Activity.RESULT_OK) {
                val resultList = data?.getParcelableArrayListExtra<EmployeeModel>("data")

                if (resultList != null) {
                    // Replaces the shared selection rather than merging, so employees unticked in
                    // the picker are dropped.
                    AddNoticeVM.selected.clear()
                    AddNoticeVM.selected.addAll(resultList)
                    val ids = ArrayList<String>()
                    // Employees without an id are skipped in the id string but still counted on
                    // the button: ids "a", null, "c" give `selectedIds` "a,c" and the label "Add
                    // Employees 3".
                    for (employeeModel in AddNoticeVM.selected) {
                        val id = employeeModel.id ?: continue
                        ids.add(id)
                    }
                    findViewById<MaterialButton>(R.id.addEmployee).text = "Add Employees ${AddNoticeVM.selected.size}"
                    AddNoticeVM.selectedIds = TextUtils.join(",", ids)
                }
            }
            233 -> if (resultCode == Activity.RESULT_OK && data != null) {
                // Resets the list and fills it with this pick, so only the new photos are
                // compressed.
                addNoticeVM.docPaths = ArrayList()
                val photoPaths = data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")
                if (photoPaths != null) {
                    addNoticeVM.docPaths.addAll(photoPaths)
                }
                for (uri in addNoticeVM.docPaths)
                    // Each picked Uri is turned into a file path and given to a CompressImageTask
                    // that reports to `listener`.
                    CompressImageTask(listener, this@AddNoticeAcitivity, ContentUriUtils.getFilePath(this@AddNoticeAcitivity, uri)).execute()
            }
        }

    }

    /**
     * Receives each compressed photo and adds its path to both the view-model's upload list and
     * the visible adapter, keeping the two in step.
     */
    internal var listener: Response.Listener<CompressImageTask.CompressedModel> = object : Response.Listener<CompressImageTask.CompressedModel> {
        override fun onResponse(model: CompressImageTask.CompressedModel) {
            addNoticeVM.photoList.add(Attachment(model.path))
            addNoticeVM.adapter.addItem(AttachmentListAdapter.ResumeModel(model.path))
        }

        override fun onErrorResponse(e: Exception) {

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the generated dispatcher, which calls `photoPicker` when the
        // permission has been granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }


    /**
     * Home acts as back, delete asks for confirmation in a dialog, and edit opens this screen in
     * edit mode for the RC_EDIT result; every branch still returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.action_delete) {
            val dialog = Dialog(this@AddNoticeAcitivity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.popup_delete)
            val lp = dialog.window?.attributes
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT

            val delete = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.delete)
            val cancel = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.cancel)
            val close = dialog.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close)
            close.setOnClickListener { dialog.dismiss() }

            cancel.setOnClickListener { dialog.dismiss() }

            dialog.dismiss()

            // Only the dialog's delete button reaches the API; close and cancel just dismiss the
            // dialog.
            delete.setOnClickListener { deleteNotice() }

            dialog.show()

        } else if (item.itemId == R.id.action_edit) {
            AddNoticeAcitivity.startEdit(this@AddNoticeAcitivity, model)

        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Asks the server to delete the current notice by id; success is a body whose `success` equals
     * "1" ignoring case.
     */
    private fun deleteNotice() {
        val call = APIService.getEmployeeApi().deleteNotice(model?.id)
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: retrofit2.Response<BaseResponse>) {
                if (response.body() != null && "1".equals(response.body()!!.success, ignoreCase = true)) {
                    Toast.makeText(this@AddNoticeAcitivity, "Notice deleted successfully.", Toast.LENGTH_SHORT).show()
                    // Signals deletion on the bus before finishing, so other screens subscribed to
                    // `noticeDeleteObservable` close too.
                    EventBus.getInstance().setNoticeDelete()
                    finish()
                } else
                    Toast.makeText(this@AddNoticeAcitivity, "failed to delete notice.", Toast.LENGTH_SHORT).show()

            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                Log.e(TAG, "onFailure: ", t)
                // An IOException is reported as no internet; any other error shows its message,
                // and the string concatenation turns a null message into the text "null".
                if (t is IOException)
                    Snackbar.make(addNoticeAcitivityBinding.root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                else
                    Snackbar.make(addNoticeAcitivityBinding.root, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * A menu appears only for an existing notice, opened by an admin or by a sub-admin with notice
     * permission. View mode gets the edit menu and edit mode gets the notice menu, so a sub-admin
     * without that permission sees no menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (model != null) {
            if ("view".equals(action, ignoreCase = true)) {
                if (PreferenceUtils.getInstance().isAdmin) {
                    menuInflater.inflate(R.menu.menu_notice_edit, menu)
                } else if (PreferenceUtils.getInstance().isSubAdmin && PreferenceUtils.getInstance().hasPermissionNotice()) {
                    menuInflater.inflate(R.menu.menu_notice_edit, menu)
                }
            } else if ("edit".equals(action, ignoreCase = true)) {
                if (PreferenceUtils.getInstance().isAdmin) {
                    menuInflater.inflate(R.menu.menu_notice, menu)
                } else if (PreferenceUtils.getInstance().isSubAdmin && PreferenceUtils.getInstance().hasPermissionNotice()) {
                    menuInflater.inflate(R.menu.menu_notice, menu)
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Releases the view-model and disposes both bus subscriptions, so later events cannot change
     * or finish a destroyed Activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        addNoticeVM.onDestroy()
        disposable.clear()

    }

    companion object {
        private const val TAG = "AddNoticeAcitivity"
        /**
         * Request code matched in `onActivityResult` to trigger a reload after editing.
         */
        private const val RC_EDIT = 36

        /**
         * Opens the screen with no action or model, i.e. for creating a new notice.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AddNoticeAcitivity::class.java))
        }

        fun startView(context: Context, notice_list: Notice_list) {
            val intent = Intent(context, AddNoticeAcitivity::class.java)
            intent.action = "view"
            intent.putExtra("model", notice_list)
            context.startActivity(intent)
        }

        /**
         * Needs an Activity rather than a Context because it starts for a result under RC_EDIT.
         */
        fun startEdit(context: Activity, notice_list: Notice_list?) {
            val intent = Intent(context, AddNoticeAcitivity::class.java)
            intent.action = "edit"
            intent.putExtra("model", notice_list)
            context.startActivityForResult(intent, RC_EDIT)
        }

    }

}
