/*
 * Shows a date picker dialog that opens on today's date and reports the chosen date to a single
 * registered listener. The caller sets the listener, the past/future limits and the separator
 * before the dialog is shown, because onCreateDialog reads the two limit flags when it builds the
 * dialog and onDateSet reads the separator. Each selection is delivered twice, first as a
 * formatted string and then as separate numbers.
 */
package cylanor.my.distributor.tracker.widgets

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Locale

class MyDatePicker : DialogFragment(), DatePickerDialog.OnDateSetListener {
    /**
     * When true, days before today are disabled.
     */
    private var dateLimited: Boolean = false
    /**
     * When true, days after today are disabled.
     */
    private var maxDateLimited: Boolean = false
    private var separator: String = "-"
    private var datePickerResultListener: DatePickerResultListener? = null

    interface IDatePickerResultListener {
        fun onDateSelect(date: String)
        fun onDateSelect(day: Int, month: Int, year: Int)
    }

    /**
     * Empty default bodies let a caller override only the overload it needs.
     */
    abstract class DatePickerResultListener : IDatePickerResultListener {
        override fun onDateSelect(date: String) {}
        override fun onDateSelect(day: Int, month: Int, year: Int) {}
    }

    fun setDatePickerResultListener(datePickerResultListener: DatePickerResultListener) {
        this.datePickerResultListener = datePickerResultListener
    }

    fun setDateLimited(dateLimited: Boolean) {
        this.dateLimited = dateLimited
    }

    fun setMaxDateLimited(maxDateLimited: Boolean) {
        this.maxDateLimited = maxDateLimited
    }

    fun setSeparator(separator: String) {
        this.separator = separator
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]
        val dialog = DatePickerDialog(
            requireContext(),
            this,
            year,
            month,
            day
        )
        if (dateLimited) {
            // One second before now keeps today selectable while every earlier day is blocked.
            dialog.datePicker.minDate = System.currentTimeMillis() - 1000
        }
        if (maxDateLimited) {
            // One second after now makes today the last selectable day.
            dialog.datePicker.maxDate = System.currentTimeMillis() + 1000
        }
        return dialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        if (datePickerResultListener != null) {
            datePickerResultListener?.let {
                // The picker's month is zero-based, so one is added: month index 0, day 7 and
                // separator "-" give year-01-07.
                it.onDateSelect(String.format(Locale.getDefault(), "%d$separator%02d$separator%02d", year, month + 1, dayOfMonth))
            }
            // The numeric overload gets the same one-based month, in day, month, year order.
            datePickerResultListener?.onDateSelect(dayOfMonth, month + 1, year)
        }
    }
}
