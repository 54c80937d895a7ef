/*
 * Shows a time picker dialog that opens on the current hour and minute and reports the chosen time
 * to one registered listener. The listener must be set before the user confirms a time. Each
 * selection is delivered twice, first as an "HH:mm:ss" string and then as separate hour and minute
 * values.
 */
package cylanor.my.distributor.tracker.widgets

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Locale

class MyTimePicker : DialogFragment(), TimePickerDialog.OnTimeSetListener {

    private var timePickerResultListener: TimePickerResultListener? = null

    interface ITimePickerResultListener {
        fun onTimeSelect(time: String)
        fun onTimeSelect(hourOfDay: Int, minute: Int)
    }

    /**
     * Empty default bodies let a caller override only one overload.
     */
    abstract class TimePickerResultListener : ITimePickerResultListener {
        override fun onTimeSelect(time: String) {}
        override fun onTimeSelect(hourOfDay: Int, minute: Int) {}
    }

    fun setTimePickerResultListener(timePickerResultListener: TimePickerResultListener) {
        this.timePickerResultListener = timePickerResultListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = Calendar.getInstance()
        val hour = c[Calendar.HOUR_OF_DAY]
        val minute = c[Calendar.MINUTE]
        // Passing false shows a 12-hour clock with AM/PM, but onTimeSet still receives the hour in
        // the 0–23 range.
        return TimePickerDialog(context, this, hour, minute, false)
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        if (timePickerResultListener != null) {
            timePickerResultListener?.let {
                // Seconds are always zero, so 9:05 PM becomes "21:05:00".
                it.onTimeSelect(String.format(Locale.getDefault(), "%02d:%02d:%02d", hourOfDay, minute, 0))
            }
            timePickerResultListener?.onTimeSelect(hourOfDay, minute)
        }
    }

}
