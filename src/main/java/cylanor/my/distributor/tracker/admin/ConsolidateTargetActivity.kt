/*
 * Shows a pie chart of completed versus pending target for the signed-in user over a date range,
 * fetched through the employee API's overall-targets call. Two picker dialogs write both the
 * button text and the start/end fields. Pressing the view button checks that both dates are set
 * before fetching. When launched with the "dashboard" action, the date controls are hidden, both
 * dates are set to today and the fetch starts at once. Each fetch shows a progress dialog, runs on
 * the IO scheduler and updates the three totals and the chart on the main thread; outstanding
 * requests are disposed in onDestroy.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_consolidate_target.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.snackBar
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class ConsolidateTargetActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "ConsolidateTargetActivi"
        fun start(context: Context?) {
            val intent = Intent(context, ConsolidateTargetActivity::class.java)
            context?.startActivity(intent)
        }

        /**
         * Tags the intent with an action that onCreate checks to switch into today-only mode.
         */
        fun startFromDashboard(context: Context?) {
            val intent = Intent(context, ConsolidateTargetActivity::class.java).apply {
                action = "dashboard"
            }
            context?.startActivity(intent)
        }
    }

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val action = intent?.action
        setContentView(R.layout.activity_consolidate_target)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // From the dashboard, show today's figures without the date selection controls
        if (action == "dashboard") {
            divider.hide()
            startEndViewExportLinear.hide()
            start = M.todayDate()
            end = M.todayDate()
            // This path skips isValid because both dates were set just above.
            getData()
        }

        // Fetches only after isValid confirms both dates have been picked.
        view.setOnClickListener {
            if (isValid()) {
                getData()
            }
        }

        startDate.setOnClickListener {
            val datePicker = MyDatePicker()

            // The picker's result updates both the visible label and the field that getData sends,
            // so the request always uses the last date picked.
            datePicker.setDatePickerResultListener(object :
                MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    startDate.text = date
                    start = date
                }
            })
            datePicker.show(supportFragmentManager, "DATE_PICKER")
        }

        endDate.setOnClickListener {
            val datePicker = MyDatePicker()

            datePicker.setDatePickerResultListener(object :
                MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    endDate.text = date
                    end = date
                }
            })
            datePicker.show(supportFragmentManager, "DATE_PICKER")
        }
    }

    /**
     * These are declared after onCreate but initialised at construction, so they stay null until a
     * date is picked or the dashboard path sets them.
     */
    private var start: String? = null
    private var end: String? = null

    private fun getData() {
        val loader = LPLUtils.showProgress(this)
        disposable.add(
            APIService.getEmployeeApi()
                .getOverallTargets(
                    PreferenceUtils.getInstance().userId,
                    start, end, M.getUserType()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    LPLUtils.hideProgress(loader)
                    // If the response or its data is null, the views keep their previous values.
                    it?.data?.let { data ->
                        val overallTarget: Double = data.overall_target?.toDouble() ?: 0.0
                        val completedTarget: Double = data.today_completed_target?.toDouble() ?: 0.0
                        // Pending is derived here rather than read from the response. For example,
                        // overall 100 and completed 40 give 60.0, shown as "60.0", while the other
                        // two labels show the raw response values.
                        val pendingTarget = overallTarget - completedTarget
                        displayChart(completedTarget, pendingTarget)
                        completed.text = (data.today_completed_target ?: 0).toString()
                        pending.text = pendingTarget.toString()
                        total.text = (data.overall_target ?: 0).toString()
                    }
                }, {
                    LPLUtils.hideProgress(loader)
                    Log.e(TAG, "getData: ", it)
                    if (it is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        )
    }

    /**
     * Builds a two-slice chart that shows percentages; with completed 40 and pending 60 the slices
     * read 40% and 60%.
     */
    private fun displayChart(completed: Double, pending: Double) {
        pieChart.setUsePercentValues(true)
        pieChart.isRotationEnabled = false
        val yValues = ArrayList<PieEntry>()
        // Colors are matched to entries by position, so red goes to Pending and green to
        // Completed; reordering one list without the other swaps them.
        val colors = ArrayList<Int>()
        yValues.add(
            PieEntry(
                pending.toFloat(),
                "Pending"
            )
        )
        yValues.add(
            PieEntry(
                completed.toFloat(),
                "Completed"
            )
        )
        val dataSet = PieDataSet(yValues, "")
        colors.add(
            ContextCompat.getColor(
                this,
                R.color.red
            )
        )
        colors.add(
            ContextCompat.getColor(
                this,
                R.color.btn_green
            )
        )
        pieChart.description.text = "Consolidate Target Report"
        pieChart.description.textSize = 11f
        pieChart.description.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.colorPrimary
            )
        )
        dataSet.colors = colors
        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter(pieChart))
        data.setValueTextColor(Color.WHITE)
        data.setValueTextSize(16f)
        pieChart.data = data
        pieChart.setEntryLabelColor(Color.BLACK)
        pieChart.setEntryLabelTextSize(10f)
        pieChart.animateY(1400, Easing.EaseInOutQuad)
        // Clears any slice selection left from a previous dataset before the chart redraws.
        pieChart.highlightValue(null)
        pieChart.invalidate()
    }

    /**
     * Shows a snackbar for the first missing date only, checking the start date before the end
     * date.
     */
    private fun isValid(): Boolean {
        if (TextUtils.isEmpty(start)) {
            rootLayout.snackBar("Select Start Date!")
            return false
        }

        if (TextUtils.isEmpty(end)) {
            rootLayout.snackBar("Select End Date!")
            return false
        }

        return true
    }

    /**
     * Disposes outstanding requests before the activity is torn down, so their callbacks don't
     * update destroyed views.
     */
    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
