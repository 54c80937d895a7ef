/*
 * Lets the user pick a start and end date, then export one of three order reports (dispatched,
 * pending or requested), chosen by the launching intent's action. The companion's start functions
 * set that action and an optional distributor id; onCreate reads both, wires the two date buttons
 * to startDate and endDate, and sets the title. Tapping export calls the matching API method off
 * the main thread. A success reply that carries a file is handed to DownloadTask, whose result
 * comes back to listener, and listener offers to share the first downloaded file.
 */
package cylanor.my.distributor.tracker.distributor

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_export_data.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class ExportDataActivity : AppCompatActivity() {

    // string variable to store start and end dates
    private var startDate: String? = null
    /**
     * Both dates stay null until the user picks one, and they are passed to the export call as
     * they are, so an export can be sent with either date unset.
     */
    private var endDate: String? = null
    /**
     * Optional distributor id from the launching intent; when it is null or empty, each export
     * uses the signed-in user's id from PreferenceUtils instead.
     */
    private var distId: String? = null
    /**
     * Holds one of the three ACTION_ constants; any other value leaves the export button doing
     * nothing and the title unchanged.
     */
    private var action: String? = null
    private lateinit var rxPermissions: RxPermissions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_export_data)

        rxPermissions = RxPermissions(this)

        // The action is read once here and decides both the screen title and which export the
        // button runs.
        action = intent.action
        distId = intent.getStringExtra("distId")


        recyclerviewExportData.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerviewExportData.setHasFixedSize(true)


        start.setOnClickListener {

            // Each tap builds a fresh picker; its listener writes the chosen date string to both
            // the button label and the field sent with the export.
            val datePicker = MyDatePicker()
            datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    start.text = date
                    startDate = date
                }
            })
            datePicker.show(supportFragmentManager, "DATE_PICKER")

        }
        end.setOnClickListener {
            val datePicker = MyDatePicker()
            datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    end.text = date
                    endDate = date
                }
            })
            datePicker.show(supportFragmentManager, "DATE_PICKER")
        }

        exportData.setOnClickListener {
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)

            // For example, an activity started through startPendingExport carries ACTION_PENDING,
            // so this click runs exportPending.
            if (action == ACTION_DISPATCH) {
                exportDispatch()
            } else if (action == ACTION_PENDING) {
                exportPending()
            } else if (action == ACTION_REQUEST) {
                exportRequestOrder()
            }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (action == ACTION_DISPATCH) {
            title = "Export Dispatched Orders"
        } else if (action == ACTION_PENDING) {
            title = "Export Pending Orders"
        } else if (action == ACTION_REQUEST) {
            title = "Export Requested Orders"
        }


    }

    private fun exportRequestOrder() {
        // An empty string counts the same as null here, so an empty distId extra also falls back
        // to the user's own id.
        val distIdToPass = if (!distId.isNullOrEmpty()) distId else PreferenceUtils.getInstance().userId
        // The request runs on the IO scheduler and the reply is delivered on the main thread,
        // where toasts and the download can be started.
        APIService.getEmployeeApi()
                .exportRequestedOrder(startDate, endDate, distIdToPass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) {

                        // A download starts only when success is the string "1" and file is
                        // non-empty; otherwise only the server's message is toasted.
                        if ("1" == it.success && !TextUtils.isEmpty(it.file)) {
                            // Passing listener routes the download's result back to this screen;
                            // the toast is shown right after execute is called, not when the
                            // download ends.
                            DownloadTask(listener, this, DownloadTask.DownloadType.EXPORT_REQUEST_ORDER).execute(it.file)
                            ToastUtils.shortToast(this, it.message)
                        } else {
                            ToastUtils.shortToast(this, it.message)
                        }

                    } else {
                        ToastUtils.shortToast(this, "Unexpected error occurred")
                    }

                }, {
                    // Network or parsing failures reach this second callback and show only the
                    // exception's localized message.
                    ToastUtils.shortToast(this, it.localizedMessage)
                })
    }

    /**
     * Same flow as exportRequestOrder, but it calls the pending-order endpoint and tags the
     * download EXPORT_PENDING.
     */
    private fun exportPending() {
        val distIdToPass = if (!distId.isNullOrEmpty()) distId else PreferenceUtils.getInstance().userId

        APIService.getEmployeeApi()
                .exportPendingOrder(startDate, endDate, distIdToPass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) {

                        if ("1" == it.success && !TextUtils.isEmpty(it.file)) {
                            DownloadTask(listener, this, DownloadTask.DownloadType.EXPORT_PENDING).execute(it.file)
                            ToastUtils.shortToast(this, it.message)
                        } else {
                            ToastUtils.shortToast(this, it.message)
                        }

                    } else {
                        ToastUtils.shortToast(this, "Unexpected error occurred")
                    }

                }, {
                    ToastUtils.shortToast(this, it.localizedMessage)
                })
    }

    /**
     * Same flow again, using the dispatched-order endpoint and the EXPORT_DISPATCH download type.
     */
    private fun exportDispatch() {
        val distIdToPass = if (!distId.isNullOrEmpty()) distId else PreferenceUtils.getInstance().userId
        APIService.getEmployeeApi()
                .exportDispatchedOrder(startDate, endDate, distIdToPass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) {

                        if ("1" == it.success && !TextUtils.isEmpty(it.file)) {
                            DownloadTask(listener, this, DownloadTask.DownloadType.EXPORT_DISPATCH).execute(it.file)
                            ToastUtils.shortToast(this, it.message)
                        } else {
                            ToastUtils.shortToast(this, it.message)
                        }

                    } else {
                        ToastUtils.shortToast(this, "Unexpected error occurred")
                    }

                }, {
                    ToastUtils.shortToast(this, it.localizedMessage)
                })
    }

    /**
     * Shared by all three exports; it receives the list of downloaded file URIs, or the exception
     * if the download fails.
     */
    private val listener = object : Response.Listener<ArrayList<Uri>> {
        override fun onResponse(uris: ArrayList<Uri>) {
            // The snackbar is indefinite, so it stays on rootDD until it is replaced or dismissed,
            // keeping the Share action reachable.
            Snackbar.make(findViewById<RelativeLayout>(R.id.rootDD), "Download Complete", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Share") {
                        // Only the first URI is shared, and an empty list makes Share do nothing.
                        if (uris.size > 0) {
                            M.shareFile(this@ExportDataActivity, uris[0])
                        }
                    }.show()
        }

        override fun onErrorResponse(e: Exception) {
            Log.e("ExportData", "downloadFile", e)
            // The failure is logged in full above, and the user sees only its localized message.
            Snackbar.make(findViewById<RelativeLayout>(R.id.rootDD), "Download Failed due to ${e.localizedMessage}", Snackbar.LENGTH_INDEFINITE).show()
        }

    }


    /**
     * Up navigation behaves like Back; every item reports itself as handled by returning true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    companion object {

        private const val TAG = "ExportData"
        /**
         * These values are set as the intent action by the start functions and compared in
         * onCreate.
         */
        private const val ACTION_DISPATCH = "ACTION_DISPATCH"
        private const val ACTION_PENDING = "ACTION_PENDING"
        private const val ACTION_REQUEST = "ACTION_REQUEST"

        /**
         * Each start function differs only in the action it sets; distId may be null, which the
         * export later replaces with the user's id.
         */
        fun startRequestOrderExport(context: Context, distId: String?) {
            val intent = Intent(context, ExportDataActivity::class.java)
            intent.putExtra("distId", distId)
            intent.action = ACTION_REQUEST

            context.startActivity(intent)
        }

        fun startDispatchOrderExport(context: Context, distId: String?) {
            val intent = Intent(context, ExportDataActivity::class.java)
            intent.putExtra("distId", distId)
            intent.action = ACTION_DISPATCH
            context.startActivity(intent)
        }

        fun startPendingExport(context: Context, distId: String?) {
            val intent = Intent(context, ExportDataActivity::class.java)
            intent.putExtra("distId", distId)
            intent.action = ACTION_PENDING
            context.startActivity(intent)
        }
    }

}
