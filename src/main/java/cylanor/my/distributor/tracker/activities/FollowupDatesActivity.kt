/*
 * Shows, and in edit mode lets an employee fill in, one follow-up entry: its date, a pending or
 * close status, a physical or telephonic mode, a report and photo attachments. onCreate reads the
 * launch extras, picks the title and default date, enables or locks the inputs, then fills the
 * form from whichever passed model matches the date type. Photos go from a permission request to
 * the camera, then onActivityResult compresses them and the listener adds them to the list before
 * uploadAttachment sends each one and keeps the returned server ID. The Add button or the Up arrow
 * packs the form and both attachment lists into a FollowUpModel and returns it as the activity
 * result. One CompositeDisposable holds the permission and upload subscriptions and is cleared in
 * onDestroy.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.CompressImageTask
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.LPLUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_followup_dates.*

import okhttp3.MultipartBody

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Attachment
import cylanor.my.distributor.tracker.models.FollowUpModel
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker

/**
 * Opened through the companion helpers, mostly with startActivityForResult so the caller gets the
 * edited model back.
 */
class FollowupDatesActivity : BaseActivity() {

    /**
     * lateinit because it needs the Activity; onCreate sets it before any click can reach
     * callTakeSelfieFn.
     */
    lateinit var rxPermissions: RxPermissions
    /**
     * "1" means the first follow-up; any other value, null included, gets the second-date title,
     * hints and default.
     */
    var typeOfDate: String? = null
    /**
     * Compared with ACTION_EDIT, ACTION_VIEW and ACTION_ADD to decide whether the inputs and the
     * camera are usable.
     */
    var actioFromPrevAct: String? = null
    /**
     * Used to fill the form only when its type is "1".
     */
    var followupDate1: FollowUpModel? = null
    /**
     * Used to fill the form only when its type is "2".
     */
    var followupDate2: FollowUpModel? = null
    /**
     * The launch intent's action; the Add button uses it to choose which action the result intent
     * carries.
     */
    var action: String? = null
    /**
     * Local paths of the photos compressed in this session, returned in the model next to the
     * uploaded IDs.
     */
    var pathOfCheckinAttachment: ArrayList<String?> = ArrayList()
    /**
     * Cleared in onDestroy so that pending permission or upload callbacks don't touch views after
     * the screen is gone.
     */
    val disposable = CompositeDisposable()

    /**
     * Set by createImageFile just before the camera opens; onActivityResult does nothing while it
     * is null.
     */
    var mCurrentPhotoPath: String? = null
    var docPaths = ArrayList<String>()
    /**
     * Holds both the attachments loaded from a passed model, with their IDs, and new photos, which
     * have a path only.
     */
    var attachmentListFupDOneAdp: AttachmentListAdapter? = null

    /**
     * Gets one Attachment for each compressed photo.
     */
    var photoList: MutableList<Attachment> = mutableListOf()
    // uploaded attachment IDs
    var uploadedAttachmentIds: ArrayList<String> = ArrayList()

    /**
     * setContentView must come before any synthetic view access below, and the mode setup runs
     * before the model prefill so that loaded values also show in locked controls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_followup_dates)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        rxPermissions = RxPermissions(this)


        // A missing extra gives null, and the null-safe String?.equals checks below then return
        // false, so null acts as "second date" and as a mode other than edit or add.
        typeOfDate = intent?.getStringExtra("typeOfDate")
        actioFromPrevAct = intent?.getStringExtra("action")
        followupDate1 = intent?.getParcelableExtra("followupDate1")
        followupDate2 = intent?.getParcelableExtra("followupDate2")
        action = intent?.action

        // The attachments scroll horizontally.
        attachmentListFupDOne.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        attachmentListFupDOneAdp = AttachmentListAdapter(this, DownloadTask.DownloadType.VISITS)
        attachmentListFupDOne.adapter = attachmentListFupDOneAdp


        // Outside edit mode a tap on the camera icon is ignored.
        imageViewFupDOne.setOnClickListener {
            if (actioFromPrevAct.equals(FollowupDatesActivity.ACTION_EDIT)) callTakeSelfieFn()
        }

        // In add mode the date is prefilled with M.daysLaterFromToday(7) for the first date or
        // M.daysLaterFromToday(12) for any other type; other modes wait for the model prefill
        // below.
        if (typeOfDate.equals("1")) {
            title = "First FollowUp Date"
            if (FollowupDatesActivity.ACTION_ADD == actioFromPrevAct)
                followUpDate.text = M.daysLaterFromToday(7)
        } else {
            if (FollowupDatesActivity.ACTION_ADD == actioFromPrevAct)
                followUpDate.text = M.daysLaterFromToday(12)
            followUpDateText.hint = "Second FollowUp Date"
            followupTextRG.hint = "Second FollowUp Status"
            title = "Second FollowUp Date"
        }

        // setting the onClick Listener On Add Button
        btnAdd?.setOnClickListener {
            // Checks run in this order (date, status, report, mode); the first one that fails
            // shows a toast and the screen stays open with no result set.
            if (TextUtils.isEmpty(followUpDate.text.toString())) {
                Toast.makeText(this, "Select FollowUp Date.", Toast.LENGTH_SHORT).show()
            } else if (pending.isChecked == false && close.isChecked == false) {
                Toast.makeText(this, "Select FollowUp Status.", Toast.LENGTH_SHORT).show()
            } else if (TextUtils.isEmpty(followupReport.text.toString())) { // when the report field is empty then show toast
                Toast.makeText(this, "Fill FollowUp Report.", Toast.LENGTH_SHORT).show()
            } else if (physical.isChecked == false && telephonic.isChecked == false) {
                Toast.makeText(this, "Select Anyone From Physical and Telephonic Under FollowUp Report.", Toast.LENGTH_LONG).show()
            } else {

                // Any checked id other than pending, or none, maps to "close"; the check above
                // makes sure one of the two is checked.
                val statusFollowup: String = if (followupRG.checkedRadioButtonId ==
                        cylanor.my.rex.tracker.R.id.pending)
                    "pending"
                else "close"


                // Same rule for the mode: anything but the physical id maps to "telephonic".
                val status: String = if (followupRG3.checkedRadioButtonId ==
                        cylanor.my.rex.tracker.R.id.physical)
                    "physical"
                else "telephonic"

                // The model takes the uploaded IDs and the local paths as two separate lists, not
                // as pairs.
                val followUpModel = FollowUpModel(followUpDate.text.toString(), followupReport.text.toString(),
                        statusFollowup, status, typeOfDate, uploadedAttachmentIds, pathOfCheckinAttachment)
                // A screen opened with EDIT returns EDIT; any other launch action (EDIT2, ADD or
                // VIEW) returns EDIT2, which tells the caller which follow-up came back.
                if (FollowupDatesActivity.EDIT == action) {
                    val intent = Intent()
                    intent.putExtra("model", followUpModel)
                    intent.action = FollowupDatesActivity.EDIT
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    val intent = Intent()
                    intent.putExtra("model", followUpModel)
                    intent.action = FollowupDatesActivity.EDIT2
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }

        // Only employees in edit mode get usable inputs and the Add button; every other case locks
        // the form and hides the button.
        if (PreferenceUtils.getInstance().isEmployee) {
            if (actioFromPrevAct.equals(FollowupDatesActivity.ACTION_EDIT)) {

                pending.isEnabled = true
                close.isEnabled = true
                followupReport.isEnabled = true
                physical.isEnabled = true
                telephonic.isEnabled = true
                btnAdd.visibility = View.VISIBLE
            } else if (actioFromPrevAct.equals(FollowupDatesActivity.ACTION_VIEW)) {

                // View mode also hides parentsFupDOne.
                parentsFupDOne.visibility = View.GONE
                imageViewFupDOne.isEnabled = false
                pending.isEnabled = false
                close.isEnabled = false
                followupReport.isEnabled = false
                physical.isEnabled = false
                telephonic.isEnabled = false
                imageViewFupDOne.isEnabled = false
                btnAdd.visibility = View.GONE
            } else if (actioFromPrevAct.equals(FollowupDatesActivity.ACTION_HISTORY)) {
                parentsFupDOne.visibility = View.GONE
                imageViewFupDOne.isEnabled = false
                pending.isEnabled = false
                close.isEnabled = false
                followupReport.isEnabled = false
                physical.isEnabled = false
                telephonic.isEnabled = false
                imageViewFupDOne.isEnabled = false
                btnAdd.visibility = View.GONE
            } else {
                pending.isEnabled = false
                close.isEnabled = false
                followupReport.isEnabled = false
                physical.isEnabled = false
                telephonic.isEnabled = false
                imageViewFupDOne.isEnabled = false
                btnAdd.visibility = View.GONE
            }
        } else {
            // Non-employees always get a read-only form, whatever the action.
            pending.isEnabled = false
            close.isEnabled = false
            followupReport.isEnabled = false
            physical.isEnabled = false
            telephonic.isEnabled = false
            btnAdd.visibility = View.GONE
            parentsFupDOne.visibility = View.GONE
        }

        // A first-date model whose type isn't "1" is ignored entirely.
        if (followupDate1 != null && followupDate1?.type.equals("1")) {
            followUpDate.text = followupDate1?.followupdate

            // Matching ignores case; an unknown status leaves both radios unchecked, so Add would
            // then ask for a status.
            if (followupDate1?.statusFollowup.equals("pending", ignoreCase = true)) {
                pending.isChecked = true
                close.isChecked = false
            } else if (followupDate1?.statusFollowup.equals("close", ignoreCase = true)) {
                close.isChecked = true
                pending.isChecked = false

            }
            // Same rule for the mode radios.
            if (followupDate1?.status.equals("telephonic", ignoreCase = true)) {
                telephonic.isChecked = true
                physical.isChecked = false

            } else if (followupDate1?.status.equals("physical", ignoreCase = true)) {
                physical.isChecked = true
                telephonic.isChecked = false

            }

            followupReport.setText(followupDate1?.report)

            // These pairs are only shown in the adapter and are not copied into
            // uploadedAttachmentIds or pathOfCheckinAttachment, so the returned model holds only
            // attachments added in this session.
            val attachmentList: List<String?>? = followupDate1?.pathOfAttachments
            // load attachments and their IDs
            val attachmentIds: List<String?>? = followupDate1?.attachmentIds
            // IDs are read by the same index as paths: 3 paths with 2 IDs add two items, then the
            // third index throws, the catch logs it, and the two items stay. A null ID list shows
            // no attachments.
            try {
                if (attachmentList != null && attachmentList.isNotEmpty()) {
                    if (attachmentIds != null) {
                        for (i in attachmentList.indices) {
                            attachmentListFupDOneAdp?.addItem(
                                    AttachmentListAdapter.ResumeModel(attachmentIds[i],
                                            attachmentList[i]))
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(FollowupDatesActivity.TAG, e.localizedMessage, e)
                e.printStackTrace()

            }
        }

        // Runs after the first-date block, so if both models match, the second one's values
        // replace the first's and its attachments are added after them.
        if (followupDate2 != null && followupDate2?.type.equals("2")) {
            followUpDate.text = followupDate2?.followupdate

            if (followupDate2?.statusFollowup.equals("pending", ignoreCase = true)) {
                pending.isChecked = true
                close.isChecked = false
            } else if (followupDate2?.statusFollowup.equals("close", ignoreCase = true)) {
                close.isChecked = true
                pending.isChecked = false

            }
            if (followupDate2?.status.equals("telephonic", ignoreCase = true)) {
                telephonic.isChecked = true
                physical.isChecked = false

            } else if (followupDate2?.status.equals("physical", ignoreCase = true)) {
                physical.isChecked = true
                telephonic.isChecked = false

            }

            followupReport.setText(followupDate2?.report)


            val attachmentList: List<String?>? = followupDate2?.pathOfAttachments
            // load attachments and their IDs
            val attachmentIds: List<String?>? = followupDate2?.attachmentIds

            // Same index pairing and error handling as for the first model.
            try {
                if (attachmentList != null && attachmentList.isNotEmpty()) {
                    if (attachmentIds != null) {
                        for (i in attachmentList.indices) {
                            attachmentListFupDOneAdp?.addItem(
                                    AttachmentListAdapter.ResumeModel(attachmentIds[i],
                                            attachmentList[i]))
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(FollowupDatesActivity.TAG, e.localizedMessage,e)
                e.printStackTrace()

            }

        }

    }

    /**
     * Called once compression has finished; the compressed path is shown, recorded locally and
     * then uploaded, in that order.
     */
    internal var listener: Response.Listener<CompressImageTask.CompressedModel?> = object : Response.Listener<CompressImageTask.CompressedModel?> {
        override fun onResponse(response: CompressImageTask.CompressedModel?) {
            if (response != null) {
                photoList.add(Attachment(response.path))

                attachmentListFupDOneAdp?.addItem(
                        AttachmentListAdapter.ResumeModel(
                                response.path))

                pathOfCheckinAttachment.add(response.path)
                uploadAttachment(response.path)
            }

        }

        override fun onErrorResponse(e: Exception) {

        }
    }

    /**
     * Expects a non-empty local file path; an empty one only shows a toast.
     */
    fun uploadAttachment(pathOfCheckinAttachment: String) {
        if (TextUtils.isEmpty(pathOfCheckinAttachment)) {
            Toast.makeText(this, "path not found", Toast.LENGTH_SHORT).show()
            return
        }
        val path: MultipartBody.Part? = when {
            !TextUtils.isEmpty(pathOfCheckinAttachment) -> M.createPart("attachment", pathOfCheckinAttachment)
            else -> null
        }
        // The dialog is hidden in both the success and error callbacks.
        val dialog = LPLUtils.showProgress(this)
        // The upload runs on the IO scheduler and its result comes back on the main thread, so the
        // callbacks can change views and lists directly.
        disposable.add(APIService.getEmployeeApi()
                .upload_attachment(
                        path,
                        M.createPartFromString("agromax_attachments"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->

                    LPLUtils.hideProgress(dialog)

                    if (model != null) {
                        // The ignoreCase equals on the literal handles a null success; the ID is
                        // kept only when success is "1" and an id is present.
                        if ("1".equals(model.success, ignoreCase = true) && model.id != null) {
                            Log.e(TAG, "success " + model.message)
                            // IDs are added in completion order, and a failed upload leaves its
                            // path in pathOfCheckinAttachment with no ID, so the two lists may not
                            // match index by index.
                            uploadedAttachmentIds.add(model.id!!)

                        } else {
                            Log.e(TAG, "success " + model.message)
                            rootPlaceOrder?.let { Snackbar.make(it, "${model.message}", Snackbar.LENGTH_LONG).show() }
                        }
                    } else {
                        // fail
                        Toast.makeText(this, "UnExpected Error Occurred", Toast.LENGTH_SHORT).show()
                    }
                }, { throwable ->

                    LPLUtils.hideProgress(dialog)
                    Log.e(TAG, "failure $throwable")
                    // IOException is treated as no connection; any other error shows its own
                    // message.
                    if (throwable is IOException) {
                        rootPlaceOrder?.let { SnackBarUtils.show(it, R.string.no_internet) }
                    } else rootPlaceOrder?.let { SnackBarUtils.show(it, throwable.localizedMessage) }
                }))
    }

    /**
     * Compression starts only if a photo path was prepared, the request code matches, the camera
     * returned RESULT_OK and the file exists; a cancelled capture leaves the empty file from
     * createImageFile on disk.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mCurrentPhotoPath?.let { path ->
            if (requestCode == FollowupDatesActivity.REQUEST_TAKE_PHOTO)
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    if (File(path).exists())
                    {
                        CompressImageTask(listener, this, path).execute()
                    }
                }
            }
        }

    }

    /**
     * Write-storage permission is asked for before each capture; on denial a toast is shown, and
     * errors are only logged.
     */
    private fun callTakeSelfieFn() {
        disposable.add(
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                        { granted ->
                            if (granted) dispatchTakePictureIntent()
                            else Toast.makeText(this, "Write storage permission denied", Toast.LENGTH_SHORT).show()
                        }, { throwable ->
                    L.e("FollowupDatesActivity", "onTimeInClick: rxPermissions.request ", throwable)
                }
                )
        )
    }

    /**
     * Clearing before super drops all pending subscriptions and their callbacks.
     */
    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }


    /**
     * Writes the picked date into followUpDate; setDateLimited(true) is applied before showing.
     */
    fun openDatePicker1() {
        val myDatePicker = MyDatePicker()
        myDatePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
            override fun onDateSelect(date: String) {
                super.onDateSelect(date)
                followUpDate.text = date
            }
        })

        myDatePicker.setDateLimited(true)
        myDatePicker.show(supportFragmentManager, "DATE_PICKER")
    }


    /////////////////Image Options//////////////////

    private fun dispatchTakePictureIntent() {
        // If no app can handle image capture, nothing happens and the user gets no message.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            // If the file can't be created, the error is logged and the camera doesn't open.
            try {

                photoFile = createImageFile()

            } catch (ex: Exception) {
                L.e(FollowupDatesActivity.TAG, "dispatchTakePictureIntent ", ex)
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string has to match a FileProvider declared in the manifest, or
                // getUriForFile throws.
                val photoURI = FileProvider.getUriForFile(this, "cylanor.my.rex.tracker.fileProvider", photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // A non-standard extra that some camera apps read to choose the lens; others
                // ignore it.
                takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                startActivityForResult(takePictureIntent, FollowupDatesActivity.REQUEST_TAKE_PHOTO)
            }
        }
    }

    @Throws(Exception::class)
    private fun createImageFile(): File {
        // The name has a precision of seconds, so two captures in the same second get the same
        // file; createNewFile then returns false and the file is reused.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ChaseApp/.Attendance")
        storageDir.mkdirs()
        val image = File(storageDir, "$imageFileName.jpg")
        image.createNewFile()
        // Only the latest capture's path is kept, and onActivityResult reads it.
        mCurrentPhotoPath = image.absolutePath
        return image
    }
    ////******************Image Option***************************


    fun openDatePicker2() {
        // Same behavior as openDatePicker1.
        val myDatePicker = MyDatePicker()
        myDatePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
            override fun onDateSelect(date: String) {
                super.onDateSelect(date)
                followUpDate.text = date
            }
        })

        myDatePicker.setDateLimited(true)
        myDatePicker.show(supportFragmentManager, "DATE_PICKER")
    }


    /**
     * For the Up arrow in edit mode this repeats the Add button's checks: a failed check returns
     * false and stays on screen, a pass returns the model. Unlike Add, this result intent has no
     * action set.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (FollowupDatesActivity.ACTION_EDIT == actioFromPrevAct) {

                if (TextUtils.isEmpty(followUpDate.text.toString())) {
                    Toast.makeText(this, "Select FollowUp Date.", Toast.LENGTH_SHORT).show()
                    return false
                } else if (pending.isChecked == false && close.isChecked == false) {
                    Toast.makeText(this, "Select FollowUp Status.", Toast.LENGTH_SHORT).show()
                    return false
                } else if (TextUtils.isEmpty(followupReport.text.toString())) { // when the report field is empty then show toast
                    Toast.makeText(this, "Fill FollowUp Report.", Toast.LENGTH_SHORT).show()
                    return false
                } else if (physical.isChecked == false && telephonic.isChecked == false) {
                    Toast.makeText(this, "Select Anyone From Physical and Telephonic Under FollowUp Report.", Toast.LENGTH_LONG).show()
                    return false
                } else {

                    val statusFollowup: String = if (followupRG.checkedRadioButtonId ==
                            cylanor.my.rex.tracker.R.id.pending)
                        "pending"
                    else "close"


                    val status: String = if (followupRG3.checkedRadioButtonId ==
                            cylanor.my.rex.tracker.R.id.physical)
                        "physical"
                    else "telephonic"

                    val followUpModel = FollowUpModel(followUpDate.text.toString(), followupReport.text.toString(),
                            statusFollowup, status, typeOfDate, uploadedAttachmentIds, pathOfCheckinAttachment)
                    val intent = Intent()
                    intent.putExtra("model", followUpModel)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

            } else {
                // Outside edit mode, going up acts as Back and sets no result.
                onBackPressed()
            }
        }
        // Every item returns true, including ones this method doesn't handle.
        return true
    }

    /**
     * CODE and CODE2 are the request codes for edit and edit2; ACTION_* values go in the "action"
     * extra, while EDIT, EDIT2, VIEW and ADD are intent actions.
     */
    companion object {
        const val TAG = "FollowupDatesActivity"
        const val CODE = 101
        const val CODE2 = 1012

        const val REQUEST_TAKE_PHOTO = 333
        const val ACTION_EDIT = "edit"
        const val ACTION_VIEW = "view"
        const val ACTION_ADD = "add"
        const val ACTION_HISTORY = "view"
        const val EDIT = "edits"
        const val EDIT2 = "edit2"
        const val VIEW = "views"
        const val ADD = "adds"

        /**
         * Sends no extras and expects no result, so typeOfDate is null (second-date title) and,
         * with no action extra, the form is locked with no default date.
         */
        fun add(context: Context) {
            val intent = Intent(context, FollowupDatesActivity::class.java)
            intent.action = FollowupDatesActivity.ADD
            context.startActivity(intent)
        }


        /**
         * The result arrives with request code CODE; the model is passed under "followupDate1" and
         * is only used when its type is "1".
         */
        fun edit(context: Activity, typeOfDate: String, action: String?, followupDate1: FollowUpModel?) {
            val intent = Intent(context, FollowupDatesActivity::class.java)
            intent.action = FollowupDatesActivity.EDIT
            intent.putExtra("action", action)
            intent.putExtra("followupDate1", followupDate1)
            intent.putExtra("typeOfDate", typeOfDate)
            context.startActivityForResult(intent, FollowupDatesActivity.CODE)
        }

        /**
         * The result arrives with request code CODE2; the model is passed under "followupDate2"
         * and is only used when its type is "2".
         */
        fun edit2(context: Activity, typeOfDate: String, action: String?, followupDate2: FollowUpModel?) {
            val intent = Intent(context, FollowupDatesActivity::class.java)
            intent.action = FollowupDatesActivity.EDIT2
            intent.putExtra("action", action)
            intent.putExtra("followupDate2", followupDate2)
            intent.putExtra("typeOfDate", typeOfDate)
            context.startActivityForResult(intent, FollowupDatesActivity.CODE2)
        }

        /**
         * Sends no extras, so the screen opens locked with nothing filled in.
         */
        fun view(context: Context) {
            val intent = Intent(context, FollowupDatesActivity::class.java)
            intent.action = FollowupDatesActivity.VIEW
            context.startActivity(intent)
        }

    }
}
