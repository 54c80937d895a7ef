package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.LPLUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import permissions.dispatcher.NeedsPermission
import retrofit2.Call
import retrofit2.Callback

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.databinding.ActivityExportBinding
import cylanor.my.distributor.tracker.models.ExportResponse
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker

/**
 * Excel exports for one employee over a picked date range. The action picks the buttons: start
 * shows attendance, outlets and distributors; startLocation the location history;
 * startConsolidateReport the admin's consolidated daily status. Each export downloads the returned
 * file and offers to share it.
 */
class ExportActivity : BaseActivity() {

    private lateinit var binding: ActivityExportBinding
    private var userId: String? = null
    private var startDate: String? = null
    private var endDate: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_export)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        userId = intent.getStringExtra("userId")

        binding.start.setOnClickListener { pickDate(binding.start) { startDate = it } }
        binding.end.setOnClickListener { pickDate(binding.end) { endDate = it } }

        // Every button stays hidden except the ones of this mode.
        for (button in listOf(binding.exportAttendance, binding.exportOutlet, binding.exportDistributor,
                binding.exportLocation, binding.exportConsolidate)) {
            button.visibility = View.GONE
        }
        when (intent.action) {
            ACTION_LOCATION -> {
                title = "Export Location History"
                binding.exportLocation.visibility = View.VISIBLE
            }
            ACTION_CONSOLIDATE -> {
                title = "Export Consolidated Report"
                binding.exportConsolidate.visibility = View.VISIBLE
            }
            else -> {
                title = "Export Reports"
                binding.exportAttendance.visibility = View.VISIBLE
                binding.exportOutlet.visibility = View.VISIBLE
                binding.exportDistributor.visibility = View.VISIBLE
            }
        }

        binding.exportAttendance.setOnClickListener {
            if (hasDates()) exportAttendanceWithPermissionCheck(userId ?: "")
        }
        binding.exportLocation.setOnClickListener {
            if (hasDates()) exportLocationHistoryWithPermissionCheck(userId ?: "")
        }
        binding.exportConsolidate.setOnClickListener {
            if (hasDates()) exportStatusWithPermissionCheck(userId ?: "")
        }
        binding.exportOutlet.setOnClickListener {
            if (hasDates()) download(APIService.getEmployeeApi().exportSingleUserOutlets(userId ?: "",
                    startDate!!, endDate!!), DownloadTask.DownloadType.CLIENT_LIST)
        }
        binding.exportDistributor.setOnClickListener {
            if (hasDates()) download(APIService.getEmployeeApi().exportSingleUserDistributors(userId ?: "",
                    startDate!!, endDate!!), DownloadTask.DownloadType.CLIENT_LIST)
        }
    }

    private fun pickDate(button: Button, onDate: (String) -> Unit) {
        val datePicker = MyDatePicker()
        datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
            override fun onDateSelect(date: String) {
                button.text = date
                onDate(date)
            }
        })
        datePicker.show(supportFragmentManager, "DATE_PICKER")
    }

    private fun hasDates(): Boolean {
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun exportAttendance(userId: String) {
        download(APIService.getEmployeeApi().exportAttendance(userId, startDate!!, endDate!!, M.getUserType()),
                DownloadTask.DownloadType.EXCEL_REPORTS)
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun exportLocationHistory(userId: String) {
        download(APIService.getEmployeeApi().exportLocationHistory(userId, startDate!!, endDate!!, M.getUserType()),
                DownloadTask.DownloadType.LOCATION)
    }

    /**
     * The consolidated report covers every employee of the admin, with all, visited and
     * not-visited rows.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun exportStatus(userId: String) {
        APIService.getEmployeeApi().exportCompleteDailyStatus(userId, startDate!!, endDate!!, "1", "1", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onExport(it, DownloadTask.DownloadType.CONSOLIDATE_DAILY_REPORT) }, { onError(it) })
    }

    private fun download(call: Call<ExportResponse>, type: DownloadTask.DownloadType) {
        val dialog = LPLUtils.showProgress(this)
        call.enqueue(object : Callback<ExportResponse> {
            override fun onResponse(call: Call<ExportResponse>, response: retrofit2.Response<ExportResponse>) {
                LPLUtils.hideProgress(dialog)
                onExport(response.body(), type)
            }

            override fun onFailure(call: Call<ExportResponse>, t: Throwable) {
                LPLUtils.hideProgress(dialog)
                onError(t)
            }
        })
    }

    /**
     * Only success "1" with a file starts the download; any other reply shows the server message.
     */
    private fun onExport(response: ExportResponse?, type: DownloadTask.DownloadType) {
        if (response == null) {
            Toast.makeText(this, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
        } else if ("1" == response.success && !TextUtils.isEmpty(response.file)) {
            DownloadTask(listener, this, type).execute(response.file)
        } else {
            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onError(t: Throwable) {
        Log.e(TAG, "export: ", t)
        if (t is IOException) {
            Snackbar.make(binding.root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
        } else {
            Snackbar.make(binding.root, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()
        }
    }

    private val listener = object : Response.Listener<ArrayList<Uri>> {
        override fun onResponse(uris: ArrayList<Uri>) {
            Snackbar.make(binding.root, "Download Complete", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Share") {
                        if (uris.size > 0) M.shareFile(this@ExportActivity, uris[0])
                    }.show()
        }

        override fun onErrorResponse(e: Exception) {
            Log.e(TAG, "downloadFile", e)
            Snackbar.make(binding.root, "Download Failed due to ${e.localizedMessage}", Snackbar.LENGTH_INDEFINITE).show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The two-argument overload is the extension in ExportActivityPermissionsDispatcher.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "ExportActivity"
        private const val ACTION_LOCATION = "cylanor.my.distributor.tracker.activities.ExportActivity.location"
        private const val ACTION_CONSOLIDATE = "cylanor.my.distributor.tracker.activities.ExportActivity.consolidate"

        fun start(context: Context, userId: String?) {
            context.startActivity(Intent(context, ExportActivity::class.java).putExtra("userId", userId))
        }

        fun startLocation(context: Context, userId: String?) {
            context.startActivity(Intent(context, ExportActivity::class.java)
                    .putExtra("userId", userId).setAction(ACTION_LOCATION))
        }

        /**
         * The consolidated report is the signed-in admin's, so the admin's own id is sent.
         */
        fun startConsolidateReport(context: Context) {
            context.startActivity(Intent(context, ExportActivity::class.java)
                    .putExtra("userId", PreferenceUtils.getInstance().userId).setAction(ACTION_CONSOLIDATE))
        }
    }
}
