/*
 * Shows one target fetched from the employee API: its dates, duration, product and quantity, plus
 * a pie chart of pending against completed. Admins can also edit or delete it. onCreate reads the
 * intent extras, hooks task-status events and pull-to-refresh to onResume, and starts a one-time
 * product check. onResume calls fetchData every time the screen comes back. Every Rx subscription
 * goes into one CompositeDisposable, which is cleared in onDestroy. The product check sets
 * productsAvailable, and handleVisibility uses that flag to choose between the product/quantity
 * rows and the target row.
 */
package cylanor.my.distributor.tracker.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.learnpainless.core.utils.LPLUtils
import com.marcoscg.dialogsheet.DialogSheet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import kotlinx.android.synthetic.main.activity_target_info.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AddTargetActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class TargetInfoActivity : AppCompatActivity() {
    /**
     * Read from the "task_id" extra and passed unchanged to getSingleTarget, edit and
     * deleteFullTarget, so a missing extra reaches all three as null.
     */
    private var taskId: String? = null
    /**
     * When true, onCreateOptionsMenu never inflates the menu, so edit and delete are hidden.
     */
    private var isHistory: Boolean = false
    /**
     * Holds the event, fetch, delete and product subscriptions so onDestroy can drop them
     * together.
     */
    private val disposable = CompositeDisposable()
    /**
     * Stays false until getProducts answers; handleVisibility is not called before then, so the
     * layout's own default visibility shows first.
     */
    private var productsAvailable: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        taskId = intent.getStringExtra("task_id")
        Log.d(TAG, "onCreate: taskId " + taskId)
        isHistory = intent.getBooleanExtra("is_history", false)
        setContentView(R.layout.activity_target_info)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        // Each task-status event calls onResume directly, which calls super.onResume again and
        // refetches the target; observing on the main thread keeps the view updates there.
        disposable.add(EventBus.getInstance().taskStatusUpdateObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ updated -> onResume() }, { throwable -> Log.e(TAG, "onCreate: ", throwable) }))


        refreshLayout.setOnRefreshListener { this.onResume() }
        // Runs once per creation; unlike fetchData, it is not repeated on resume or refresh.
        getProducts()

    }

    /**
     * Slices are percentages of quantity: quantity 200, completed 50, pending 150 gives 25 and 75.
     */
    private fun displayChart(quantity: Double, completed: Double, pending: Double) {
        pieChart.setUsePercentValues(true)
        pieChart.setRotationEnabled(false)
        pieChart.setCenterText("Quantity Target")
        val pieChartEntries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()
        // Entry order pairs with the color order below: Pending is red and Completed is green.
        pieChartEntries.add(PieEntry((pending * 100 / quantity).toFloat(), "Pending"))
        pieChartEntries.add(PieEntry((completed * 100 / quantity).toFloat(), "Completed"))
        val pieDataSet = PieDataSet(pieChartEntries, "")
        colors.add(ContextCompat.getColor(this, R.color.red))
        colors.add(ContextCompat.getColor(this, R.color.btn_green))
        pieChart.description.text = "Quantity Target Chart"
        pieDataSet.setColors(colors)
        val pieData = PieData(pieDataSet)
        // With setUsePercentValues on, the chart shows each slice as a share of the slices' sum.
        // If completed plus pending differs from quantity, the labels follow that sum rather than
        // quantity.
        pieData.setValueFormatter(PercentFormatter(pieChart))
        pieChart.data = pieData
        pieChart.animateY(1400, Easing.EaseInOutQuad)
        // Clears any slice left highlighted from an earlier draw.
        pieChart.highlightValue(null)
        pieChart.invalidate()
    }

    override fun onResume() {
        super.onResume()
        fetchData()
    }

    private fun fetchData() {
        // The spinner shows for every fetch, and both the success and error callbacks turn it off.
        refreshLayout.isRefreshing = true
        disposable.add(APIService.getEmployeeApi().getSingleTarget(taskId, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ schedulesResponse ->
                refreshLayout.isRefreshing = false
                if (schedulesResponse != null) {
                    // success is matched to "1" ignoring case. A null data field takes the failure
                    // path and shows the server's message.
                    if ("1".equals(schedulesResponse.success, true) && schedulesResponse.data != null) {
                        val scheduleModel = schedulesResponse.data
                        startDate.text = M.getFormattedDate(scheduleModel!!.fromDate)
                        endDate.text = M.getFormattedDate(scheduleModel.toDate)
                        duration.text = scheduleModel.duration
                        total.text = scheduleModel.targetDetails
                        product.text = scheduleModel.product_name
                        quantity.text = scheduleModel.quantity
                        // All three branches show the completed string unchanged; in the last,
                        // "%s" prints a null value as "null".
                        if (scheduleModel.completed == "0") {
                            completed.text = "0"
                        } else if (scheduleModel.completed == "1") {
                            completed.text = "1"
                        } else {
                            completed.text = String.format(Locale.getDefault(), "%s", scheduleModel.completed)
                        }
                        // Null or unparseable strings become 0.0, so "12 units" charts as zero.
                        val quantityInt = scheduleModel.quantity?.toDoubleOrNull() ?: 0.0
                        val completedInt = scheduleModel.completed?.toDoubleOrNull() ?: 0.0
                        val pendingInt = scheduleModel.pending?.toDoubleOrNull() ?: 0.0
                        displayChart(quantityInt, completedInt, pendingInt)
                    } else {
                        SnackBarUtils.show(refreshLayout, schedulesResponse.message)
                    }
                } else {
                    SnackBarUtils.show(refreshLayout, "An error occurred.")
                }
            }) { throwable ->
                refreshLayout.isRefreshing = false
                Log.e(TAG, "onResume: ", throwable)
                // Network IOExceptions show the no_internet string; any other error shows its
                // localized message.
                if (throwable is IOException) {
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Home acts as back. For every item, the result comes from the superclass call.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            // Menu and sheet ids resolve through cylanor.my.rex.tracker.R, not this package's R.
            cylanor.my.rex.tracker.R.id.edit -> AddTargetActivity.startEdit(this, taskId, null)
            cylanor.my.rex.tracker.R.id.delete -> showDeleteDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The sheet cannot be cancelled by outside touch, so only the negative button closes it.
     * Tapping proceed starts the delete without dismissing the sheet.
     */
    private fun showDeleteDialog() {
        val contentView = View.inflate(this, R.layout.sheet_delete, null)
        val dialogSheet = DialogSheet(this)
        dialogSheet.setView(contentView)
        val cancel = contentView.findViewById<AppCompatButton>(cylanor.my.rex.tracker.R.id.buttonNegative)
        val proceed = contentView.findViewById<AppCompatButton>(cylanor.my.rex.tracker.R.id.buttonPositive)
        cancel.setOnClickListener { dialogSheet.dismiss() }
        proceed.setOnClickListener { deleteTask() }
        dialogSheet.setTitle("Warning!")
            .setCancelable(false)
            .show()
    }

    private fun deleteTask() {
        // The progress dialog stays up until either callback hides it.
        val progressDialog: ProgressDialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi().deleteFullTarget(taskId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ scheduleAddResponse ->
                LPLUtils.hideProgress(progressDialog)
                if (scheduleAddResponse != null) {
                    if ("1".equals(scheduleAddResponse.success, true)) {
                        Toast.makeText(this, scheduleAddResponse.message, Toast.LENGTH_SHORT).show()
                        // After a successful delete, a toast shows and the screen closes through
                        // back navigation.
                        onBackPressed()
                    } else {
                        SnackBarUtils.show(refreshLayout, scheduleAddResponse.message)
                    }
                } else {
                    SnackBarUtils.show(refreshLayout, "An error occurred.")
                }
            }) { throwable ->
                LPLUtils.hideProgress(progressDialog)
                Log.e(TAG, "deleteTask: ", throwable)
                if (throwable is IOException) {
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * With products, the product and quantity rows show and the target row hides; without
     * products, the reverse.
     */
    private fun handleVisibility() {
        if (productsAvailable) {
            productLayout.visibility = View.VISIBLE
            quantityLayout.visibility = View.VISIBLE
            targetLayout.visibility = View.GONE
        } else {
            productLayout.visibility = View.GONE
            quantityLayout.visibility = View.GONE
            targetLayout.visibility = View.VISIBLE
        }
    }


    private fun getProducts() {
        // A null realAdminId is sent as an empty string; the remaining filters are empty or null.
        disposable.add(APIService.getEmployeeApi().getProducts(PreferenceUtils.getInstance().realAdminId ?: "", "", null, null).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response != null) {
                    // Here success must equal "1" exactly, case-sensitively unlike fetchData, and
                    // the product list must be non-empty.
                    productsAvailable = response.success == "1" && response.data != null && !response.data!!.isEmpty()
                    if (!productsAvailable) {
                        // Whichever answer arrives last, this or fetchData's product_name, decides
                        // what the product field shows.
                        product.text = "No Product"
                    }
                } else {
                    productsAvailable = false
                }
                handleVisibility()
            }, { error ->
                productsAvailable = false
                handleVisibility()
                L.e(TAG, "addProduct: ", error)
            }))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu appears only for admins viewing a non-history target.
        if (!isHistory && PreferenceUtils.getInstance().isAdmin) {
            menuInflater.inflate(R.menu.menu_edit_delete_white, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every pending subscription so late responses do not touch this activity's
        // views.
        disposable.clear()
    }

    companion object {

        private val TAG = "TargetInfoActivity"

        /**
         * A null isHistory is stored as a null extra, and getBooleanExtra then falls back to
         * false.
         */
        fun start(context: Context, taskId: String?, isHistory: Boolean?) {
            val starter = Intent(context, TargetInfoActivity::class.java)
            starter.putExtra("task_id", taskId)
            starter.putExtra("is_history", isHistory)
            context.startActivity(starter)
        }
    }
}
