package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.widget.EditText
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.utils.LPLUtils

import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.utils.ContentUriUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_quotation_form.*

import okhttp3.MultipartBody
import permissions.dispatcher.NeedsPermission

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.databinding.ActivityQuotationFormBinding
import cylanor.my.distributor.tracker.models.Quotation_list
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.tasks.ImageCompressor
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.disable
import cylanor.my.distributor.tracker.utils.hide

/**
 * Enquiry / quotation form posted to create_tracker_quotation with its attachments. A quotation
 * passed in is updated under its id (startForUpdate) or only shown (startForData).
 */
class QuotationFormActivity : BaseActivity() {

    private lateinit var binding: ActivityQuotationFormBinding
    private val disposable = CompositeDisposable()
    private var quotation: Quotation_list? = null
    private val filePaths = ArrayList<String>()
    private var adapter: AttachmentListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quotation_form)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        quotation = intent.getParcelableExtra("quotation")

        attachmentList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        adapter = AttachmentListAdapter(this, DownloadTask.DownloadType.QUOTATION_FORM)
        attachmentList.adapter = adapter

        title = if (quotation == null) "Enquiry Form" else "Update Enquiry"
        quotation?.let {
            companyName.setText(it.company_name)
            companyAddress.setText(it.company_address)
            concernedPerson.setText(it.concerned_person)
            designation.setText(it.concerned_person_designation)
            phone.setText(it.phone)
            email.setText(it.email)
            quotationRequired.setText(it.quotation_required)
            modelPartRef.setText(it.model_part_ref)
            orderValue.setText(it.order_value)
            approxOrderValue.setText(it.approx_order_value)
            it.attachments?.forEach { file -> adapter?.addItem(AttachmentListAdapter.ResumeModel(file.id, file.attachment)) }
        }
        if (ACTION_VIEW == intent.action) {
            title = "Enquiry Detail"
            for (field in fields()) field.disable()
            btnAttach.hide()
            btnSubmit.hide()
        }

        btnAttach.setOnClickListener {
            DialogUtils.attachmentPicker(this, { photoPickerWithPermissionCheck() }, { documentPickerWithPermissionCheck() })
        }
        btnSubmit.setOnClickListener { submit() }
    }

    private fun fields(): List<EditText> = listOf(companyName, companyAddress, concernedPerson, designation,
            phone, email, quotationRequired, modelPartRef, orderValue, approxOrderValue)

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
            // Photos are compressed first; documents are sent as they are.
            233 -> data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")?.let { uris ->
                disposable.add(ImageCompressor(this)
                        .compressImages(ArrayList(uris.map { ContentUriUtils.getFilePath(this, it) ?: "" }))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ models -> models.mapNotNull { it.path }.forEach { addFile(it) } },
                                { e -> Log.e(TAG, "compress: ", e) }))
            }
            234 -> data.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")?.forEach { uri ->
                ContentUriUtils.getFilePath(this, uri)?.let { addFile(it) }
            }
        }
    }

    private fun addFile(path: String) {
        filePaths.add(path)
        adapter?.addItem(AttachmentListAdapter.ResumeModel(path))
    }

    private fun submit() {
        if (TextUtils.isEmpty(companyName.text)) {
            SnackBarUtils.show(binding.root, "Enter company name")
            return
        }
        if (TextUtils.isEmpty(concernedPerson.text)) {
            SnackBarUtils.show(binding.root, "Enter concerned person")
            return
        }
        if (TextUtils.isEmpty(phone.text)) {
            SnackBarUtils.show(binding.root, "Enter phone number")
            return
        }
        val parts: MutableList<MultipartBody.Part?> = filePaths.map { M.createPart("attachment[]", it) }.toMutableList()
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi().createQuotation(
                M.createPartFromString(PreferenceUtils.getInstance().userId),
                text(quotationRequired), text(companyName), text(concernedPerson), text(companyAddress),
                text(designation), text(phone), text(email), text(orderValue),
                M.createPartFromString(quotation?.id ?: ""),
                text(modelPartRef), text(approxOrderValue), parts
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    LPLUtils.hideProgress(dialog)
                    Toast.makeText(this, response?.message ?: "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                    if ("1" == response?.success) finish()
                }, { e ->
                    LPLUtils.hideProgress(dialog)
                    Log.e(TAG, "submit: ", e)
                    if (e is IOException) SnackBarUtils.show(binding.root, R.string.no_internet)
                    else SnackBarUtils.show(binding.root, e.localizedMessage)
                }))
    }

    private fun text(field: EditText) = M.createPartFromString(field.text.toString().trim())

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The two-argument overload is the extension in QuotationFormActivityPermissionsDispatcher.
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
        private const val TAG = "QuotationFormActivity"
        private const val ACTION_VIEW = "cylanor.my.distributor.tracker.activities.QuotationFormActivity.view"

        fun start(context: Context) {
            context.startActivity(Intent(context, QuotationFormActivity::class.java))
        }

        fun startForUpdate(context: Context, quotation: Quotation_list?) {
            context.startActivity(Intent(context, QuotationFormActivity::class.java)
                    .putExtra("quotation", quotation as Parcelable?))
        }

        fun startForData(context: Context, quotation: Quotation_list?) {
            context.startActivity(Intent(context, QuotationFormActivity::class.java)
                    .putExtra("quotation", quotation as Parcelable?).setAction(ACTION_VIEW))
        }
    }
}
