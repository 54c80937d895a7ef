/*
 * Shows a secondary quantity target as text and as a two-slice pie chart. Once the view exists,
 * the fragment subscribes to the event bus stream giveDataToSecondaryFragment and hands each
 * emitted AsmSecondaryTarget to setData. setData fills the text views and calls displayChart only
 * when the target, completed and pending values all parse as numbers. The subscription sits in a
 * CompositeDisposable that onDestroyView clears, so later emissions no longer reach code that
 * calls requireView.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.utils.EventBus

class AsmSTFragment : Fragment() {


    var modelPrimary: AsmSecondaryTarget? = null

    /**
     * clear() disposes the current subscription but leaves the container usable, so a recreated
     * view can add a new one. dispose() would make later adds dispose immediately.
     */
    val disposable = CompositeDisposable()
    companion object{
        const val TAG="AsmSTFragment"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_asm_s_t, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setData touches views, so results are observed on the main thread. The subscription
        // lives in disposable until onDestroyView clears it.
        disposable.add(
            EventBus.getInstance().giveDataToSecondaryFragment
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ given ->
                    setData(given)
                }, {
                    // After an error the stream terminates, so no more data arrives until
                    // onViewCreated subscribes again.
                    Log.e(TAG, "onCreate: ", it)
                })
        )
    }


    /**
     * Every lookup goes through requireView, so this may only run while the view exists. A null
     * model or null field sets the text to null, which TextView shows as empty. The quantity view
     * shows secondary_target.
     */
    private fun setData(model: AsmSecondaryTarget?) {
        requireView().findViewById<TextView>(R.id.startDate).text = model?.start_date
        requireView().findViewById<TextView>(R.id.endDate).text =
            model?.end_date
        requireView().findViewById<TextView>(R.id.product).text = model?.target_name
        requireView().findViewById<TextView>(R.id.duration).text = model?.duration
        requireView().findViewById<TextView>(R.id.quantity).text = model?.secondary_target
        requireView().findViewById<TextView>(R.id.completed).text = model?.completed
        requireView().findViewById<TextView>(R.id.pending).text = model?.pending
        val secondary = model?.secondary_target?.toDoubleOrNull()
        val completed = model?.completed?.toDoubleOrNull()
        val pending = model?.pending?.toDoubleOrNull()
        if (secondary != null && completed != null && pending != null) {
            displayChart(secondary, completed, pending)
        }
    }

    /**
     * The parameters are nullable, but setData passes only non-null values.
     */
    private fun displayChart(
        secondary: Double?,
        completed: Double?,
        pending: Double?,
    ) {
        // Both shares use the secondary_target value passed in as secondary. For example, a target
        // of 200 with 50 pending and 150 completed gives 25 and 75. Any null argument throws here,
        // and a zero target yields Infinity or NaN.
        val pendingPer = (pending!!.times(100)) / secondary!!
        val completedPer = (completed!!.times(100)) / secondary
        // With percent values on, the chart shows each slice as a share of the slices' sum, not of
        // the target. For example, a target of 200 with 50 pending and 100 completed gives entries
        // 25 and 50, which are shown as 33.3% and 66.7%.
        requireView().findViewById<PieChart>(R.id.pieChart).setUsePercentValues(true)
        requireView().findViewById<PieChart>(R.id.pieChart).setRotationEnabled(false);
        requireView().findViewById<PieChart>(R.id.pieChart).setCenterText("Quantity Target");
        val yvalues = ArrayList<PieEntry>()
        // Colors pair with entries by position: red for Pending, green for Completed.
        val colors = ArrayList<Int>()
        yvalues.add(PieEntry(
            pendingPer.toFloat(),
            "Pending"))
        yvalues.add(PieEntry(
            completedPer.toFloat(),
            "Completed"))
        // The empty string leaves the legend entry for the data set unlabeled.
        val dataSet = PieDataSet(yvalues, "")
        colors.add(ContextCompat.getColor(requireActivity(), R.color.red))
        colors.add(ContextCompat.getColor(requireActivity(), R.color.btn_green))
        requireView().findViewById<PieChart>(R.id.pieChart).getDescription().setText("Quantity Target Chart");
        dataSet.colors = colors
        val data = PieData(dataSet)
        // Given the chart, PercentFormatter adds a percent sign to values while the chart uses
        // percent values.
        data.setValueFormatter(PercentFormatter(requireView().findViewById<PieChart>(R.id.pieChart)))
        requireView().findViewById<PieChart>(R.id.pieChart).data = data
        requireView().findViewById<PieChart>(R.id.pieChart).animateY(1400, Easing.EaseInOutQuad)
        // Passing null clears any slice the user selected on earlier data before the chart is
        // redrawn.
        requireView().findViewById<PieChart>(R.id.pieChart).highlightValue(null)
        requireView().findViewById<PieChart>(R.id.pieChart).invalidate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
    }

}
