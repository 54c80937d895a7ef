/*
 * Shows one overall value target. On every resume it loads the target from the employee API, using
 * the task id, user type and distributor id taken from the launch intent, and fills the date,
 * amount and progress fields and a pie chart. Pull-to-refresh and task-status events from the
 * shared EventBus both rerun the same load through onResume. Admin users viewing a target that is
 * not from history get an edit/delete menu. Edit opens AddTargetActivity, and delete asks for
 * confirmation in a dialog sheet before calling the delete endpoint. Every Rx subscription goes
 * into one CompositeDisposable, which is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.learnpainless.core.utils.LPLUtils
import com.marcoscg.dialogsheet.DialogSheet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_value_target.*
import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AddTargetActivity
import cylanor.my.distributor.tracker.admin.ProductSpinnerActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.SingleTaskResponse
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class ValueTargetActivity : AppCompatActivity() {
    private var taskId: String? = null
    private var distributorId: String? = null
    private var userType: String? = null
    private var isHistory = false
    /**
     * Holds the event-bus subscription and each load and delete call, so clearing it in onDestroy
     * stops callbacks from touching the views of a destroyed screen.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        taskId = intent.getStringExtra("task_id")
        distributorId = intent.getStringExtra("distributorId")
        userType = intent.getStringExtra("userType")
        // These extra keys must match the ones written by start in the companion object; a missing
        // extra leaves the field null, or false for isHistory.
        isHistory = intent.getBooleanExtra("is_history", false)
        setContentView(R.layout.activity_value_target)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Any Boolean emitted on the task-status stream reloads the screen, whatever its value;
        // errors on the stream are only logged.
        disposable.add(EventBus.getInstance().taskStatusUpdateObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(Consumer<Boolean> { onResume() }, Consumer<Throwable> { throwable -> Log.e(TAG, "onCreate: ", throwable) }))
        refreshLayout.setOnRefreshListener { onResume() }
    }

    /**
     * Loading here rather than in onCreate means the data is fetched again when the user returns
     * from the edit screen.
     */
    override fun onResume() {
        super.onResume()
        fetchData()
    }

    private fun fetchData() {
        Log.d(TAG, "fetchData: $userType")
        // Only "employees" and "distributor" have an endpoint. For any other or null user type the
        // observable is null, so nothing is loaded and the refresh spinner is never started.
        val observable = if (userType == "employees") APIService.getEmployeeApi().getSingleTarget(taskId, "overall") else if (userType == "distributor") APIService.getEmployeeApi().getSingleDistributorTarget(taskId) else null
        if (observable != null) {
            refreshLayout.isRefreshing = true
            disposable.add(observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(Consumer<SingleTaskResponse> { response ->
                refreshLayout.isRefreshing = false
                if (response != null) {
                    // The backend signals success with the string "1", compared
                    // case-insensitively; a success without a data block is treated like a failure
                    // and shows the server message.
                    if ("1".equals(response.success, ignoreCase = true) && response.data != null) {
                        val data = response.data

                        startDate.text = M.getFormattedDate(data.fromDate)
                        endDate.text = M.getFormattedDate(data.toDate)
                        duration.text = data.duration
                        assignedTarget.text = data.amount
                        completedTarget.text = data.completed
                        pendingTarget.text = data.pending
                        // Product details are only shown in the connect build
                        if (BuildConfig.APPLICATION_ID == "cylanor.my.connect.tracker") {
                            // A null productsDetail list prints "null" here, because toString is
                            // called on the nullable size.
                            productCountOverall.text = data.productsDetail?.size.toString() + "    >>>"
                            val productCountOverAllLayout = productCountOverAllLayout

                            productCountOverAllLayout.setOnClickListener { ProductSpinnerActivity.viewGroupProduct(this@ValueTargetActivity, data.group_id) }
                            productCountOverAllLayout.visibility = View.VISIBLE
                        }
                        // Amounts arrive as strings. A null field, or one that does not parse as a
                        // plain number such as "12,500", becomes 0.0 for the chart only, while the
                        // text fields above still show the raw string.
                        val assigned = data.amount?.toDoubleOrNull() ?: 0.0
                        val completed = data.completed?.toDoubleOrNull() ?: 0.0
                        val pending = data.pending?.toDoubleOrNull() ?: 0.0
                        displayChart(assigned, completed, pending)
                    } else {
                        SnackBarUtils.show(refreshLayout, response.message)
                    }
                } else {
                    SnackBarUtils.show(refreshLayout, "An error occurred.")
                }
            }, Consumer<Throwable> { throwable ->
                refreshLayout.isRefreshing = false
                Log.e(TAG, "onResume: ", throwable)
                // An IOException is taken as a connectivity failure and gets the fixed no-internet
                // text; any other error shows its own message.
                if (throwable is IOException) {
                    SnackBarUtils.show(refreshLayout, R.string.no_internet)
                } else {
                    SnackBarUtils.show(refreshLayout, throwable.localizedMessage)
                }
            }))
        }
    }

    /**
     * Draws two slices, pending and completed, each scaled to a percentage of the assigned amount
     * and coloured red and green in that order.
     */
    private fun displayChart(assigned: Double, completed: Double, pending: Double) {
        pieChart.setUsePercentValues(true)
        pieChart.isRotationEnabled = false

        pieChart.centerText = "Target (Value)"

        val yVals = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()

        // With setUsePercentValues the chart shows each slice as a share of the sum of the slices.
        // For assigned 200, completed 50 and pending 150, the entries are 25 and 75 and read 25%
        // and 75%. If completed plus pending differs from assigned, say 50 and 100 of 200, the
        // entries 25 and 50 are shown as 33.3% and 66.7%.
        yVals.add(PieEntry((pending * 100 / assigned).toFloat(), "Pending"))
        yVals.add(PieEntry((completed * 100 / assigned).toFloat(), "Completed"))

        val dataSet = PieDataSet(yVals, "")
        colors.add(ContextCompat.getColor(this, R.color.red))
        colors.add(ContextCompat.getColor(this, R.color.btn_green))

        pieChart.description.text = "Overall Target Chart"
        dataSet.colors = colors

        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter(pieChart))

        pieChart.data = data
        pieChart.animateY(1400, Easing.EaseInOutQuad)
        // Clearing any highlight and invalidating forces a redraw with the new data after each
        // reload.
        pieChart.highlightValue(null)
        pieChart.invalidate()
    }

    /**
     * Edit passes "overall" for employee targets, the same kind requested in fetchData.
     * Distributor targets use a separate edit entry that also needs distributorId. The super
     * result is returned even for handled items.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            cylanor.my.rex.tracker.R.id.edit -> {
                Log.d(TAG, "onOptionsItemSelected: $userType")
                if (userType == "distributor")
                    AddTargetActivity.startDistributorEdit(this@ValueTargetActivity, distributorId, taskId)
                else
                    AddTargetActivity.startEdit(this@ValueTargetActivity, taskId, "overall")
            }
            cylanor.my.rex.tracker.R.id.delete -> showDeleteDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The sheet cannot be cancelled by tapping outside, so it closes only through the negative
     * button or when a successful delete leaves the screen.
     */
    private fun showDeleteDialog() {
        val view = View.inflate(this, R.layout.sheet_delete, null)
        val dialogSheet = DialogSheet(this)
        dialogSheet.setView(view)
        val buttonNegative = view.findViewById<AppCompatButton>(cylanor.my.rex.tracker.R.id.buttonNegative)
        val buttonPositive = view.findViewById<AppCompatButton>(cylanor.my.rex.tracker.R.id.buttonPositive)
        buttonNegative.setOnClickListener { dialogSheet.dismiss() }
        buttonPositive.setOnClickListener { deleteTask() }
        dialogSheet
                .setTitle("Warning!")
                .setCancelable(false)
                .show()
    }

    /**
     * Shows a blocking progress indicator, which both the success path and the error path hide
     * before reporting the result.
     */
    private fun deleteTask() {
        val pd = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi().deleteFullTarget(taskId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(Consumer<BaseResponse> { baseResponse ->
            LPLUtils.hideProgress(pd)
            if (baseResponse != null) {
                if ("1".equals(baseResponse.success, ignoreCase = true)) {
                    Toast.makeText(this, baseResponse.message, Toast.LENGTH_SHORT).show()
                    // After a successful delete the screen closes, since the target it showed no
                    // longer exists.
                    onBackPressed()
                } else {
                    SnackBarUtils.show(refreshLayout, baseResponse.message)
                }
            } else {
                SnackBarUtils.show(refreshLayout, "An error occurred.")
            }
        }, Consumer<Throwable> { throwable ->
            LPLUtils.hideProgress(pd)
            Log.e(TAG, "deleteTask: ", throwable)
            if (throwable is IOException) {
                SnackBarUtils.show(refreshLayout, R.string.no_internet)
            } else {
                SnackBarUtils.show(refreshLayout, throwable.localizedMessage)
            }
        }))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The edit/delete menu appears only for admins and only when the target was not opened
        // from history; otherwise no items are added.
        if (!isHistory && PreferenceUtils.getInstance().isAdmin)
            menuInflater.inflate(R.menu.menu_edit_delete_white, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    companion object {
        private const val TAG = "ValueTargetActivity"

        /**
         * Callers pass the user type that fetchData branches on; a null isHistory reads back as
         * false in onCreate.
         */
        fun start(context: Context, taskId: String?, isHistory: Boolean?, userType: String?, distributorId: String?) {
            val intent = Intent(context, ValueTargetActivity::class.java)
            intent.putExtra("task_id", taskId)
            intent.putExtra("is_history", isHistory)
            intent.putExtra("userType", userType)
            intent.putExtra("distributorId", distributorId)
            context.startActivity(intent)
        }
    }
}
