package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.utils.LPLUtils

import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.utils.ContentUriUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_agromax_d_r.*

import permissions.dispatcher.NeedsPermission

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.asm.AgromaxDR
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.tasks.ImageCompressor
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.disable
import cylanor.my.distributor.tracker.utils.hide

/**
 * The agromax daily report: sale amount, recovery amount, remarks and attachments, posted to
 * add_agromax_daily_report. A report passed in is edited (same id) or, with ACTION_VIEW, only
 * shown. Each attachment is uploaded when picked and its id sent with the report.
 */
class AgromaxDRActivity : BaseActivity() {

    private val disposable = CompositeDisposable()
    private var report: AgromaxDR? = null
    private var adapter: AttachmentListAdapter? = null
    private val attachmentIds = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agromax_d_r)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        report = intent.getParcelableExtra("report")

        attachmentList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        adapter = AttachmentListAdapter(this, DownloadTask.DownloadType.DAILYREPORT)
        attachmentList.adapter = adapter

        title = if (report == null) "Add Daily Report" else "Update Daily Report"
        report?.let {
            saleAmount.setText(it.sale_amount)
            recoveryAmount.setText(it.recovery_amount)
            remarks.setText(it.remarks)
            // Stored attachments are kept, so their ids are sent again with the update.
            it.attachment_id?.split(",")?.filter { id -> id.isNotEmpty() }?.let { ids -> attachmentIds.addAll(ids) }
            it.attachments?.forEach { file -> adapter?.addItem(AttachmentListAdapter.ResumeModel(file.id, file.attachment)) }
        }
        if (ACTION_VIEW == intent.action) {
            title = "Daily Report"
            saleAmount.disable()
            recoveryAmount.disable()
            remarks.disable()
            btnAttach.hide()
            btnSubmit.hide()
        }

        btnAttach.setOnClickListener {
            DialogUtils.attachmentPicker(this, { photoPickerWithPermissionCheck() }, { documentPickerWithPermissionCheck() })
        }
        btnSubmit.setOnClickListener { submit() }
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun photoPicker() {
        FilePickerBuilder.getInstance()
                .setMaxCount(8)
                .setSelectedFiles(ArrayList())
                .setActivityTheme(R.style.LibAppTheme)
                .pickPhoto(this)
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun documentPicker() {
        FilePickerBuilder.getInstance()
                .setMaxCount(8)
                .setSelectedFiles(ArrayList())
                .setActivityTheme(R.style.LibAppTheme)
                .pickFile(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // Photos are compressed before upload; documents go up as they are.
            233 -> data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")?.let { uris ->
                disposable.add(ImageCompressor(this)
                        .compressImages(ArrayList(uris.map { ContentUriUtils.getFilePath(this, it) ?: "" }))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ models -> models.mapNotNull { it.path }.forEach { upload(it) } },
                                { e -> Log.e(TAG, "compress: ", e) }))
            }
            234 -> data.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")?.forEach { uri ->
                ContentUriUtils.getFilePath(this, uri)?.let { upload(it) }
            }
        }
    }

    private fun upload(path: String) {
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi()
                .upload_attachment(M.createPart("attachment", path), M.createPartFromString("agromax_attachments"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    LPLUtils.hideProgress(dialog)
                    if ("1" == response?.success && response.id != null) {
                        attachmentIds.add(response.id!!)
                        adapter?.addItem(AttachmentListAdapter.ResumeModel(response.id, path))
                    } else {
                        SnackBarUtils.show(root, response?.message)
                    }
                }, { e -> onError(e, dialog) }))
    }

    private fun submit() {
        if (TextUtils.isEmpty(saleAmount.text)) {
            SnackBarUtils.show(root, "Enter sale amount")
            return
        }
        if (TextUtils.isEmpty(recoveryAmount.text)) {
            SnackBarUtils.show(root, "Enter recovery amount")
            return
        }
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi().add_agromax_daily_report(
                report?.id ?: "",
                PreferenceUtils.getInstance().adminId ?: "",
                report?.employee_id ?: PreferenceUtils.getInstance().userId ?: "",
                saleAmount.text.toString(),
                recoveryAmount.text.toString(),
                remarks.text.toString(),
                attachmentIds.joinToString(",")
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    LPLUtils.hideProgress(dialog)
                    Toast.makeText(this, response?.message ?: "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                    if ("1" == response?.success) finish()
                }, { e -> onError(e, dialog) }))
    }

    private fun onError(e: Throwable, dialog: Dialog?) {
        LPLUtils.hideProgress(dialog)
        Log.e(TAG, "onError: ", e)
        if (e is IOException) SnackBarUtils.show(root, R.string.no_internet)
        else SnackBarUtils.show(root, e.localizedMessage)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The two-argument overload is the extension in AgromaxDRActivityPermissionsDispatcher.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    companion object {
        private const val TAG = "AgromaxDRActivity"
        private const val ACTION_VIEW = "cylanor.my.distributor.tracker.activities.AgromaxDRActivity.view"

        /**
         * model is the employee whose reports the list shows. A new report is always the
         * signed-in employee's own and an edited one keeps its employee, so it is not needed here.
         */
        fun start(context: Context, model: EmployeeModel?) {
            context.startActivity(Intent(context, AgromaxDRActivity::class.java))
        }

        fun edit(context: Context, model: EmployeeModel?, report: AgromaxDR?) {
            context.startActivity(Intent(context, AgromaxDRActivity::class.java).putExtra("report", report))
        }

        fun view(context: Context, model: EmployeeModel?, report: AgromaxDR?) {
            context.startActivity(Intent(context, AgromaxDRActivity::class.java)
                    .putExtra("report", report).setAction(ACTION_VIEW))
        }
    }
}
