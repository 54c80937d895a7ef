/*
 * Dialog that lets the user pick a start and an end date and reports them through
 * OnChooseDateListener. It is prefilled from the "start" and "end" arguments. Tapping either date
 * label opens a DatePickerDialog seeded from that initial argument value, and the picked date is
 * written back to the label as year-month-day. OK reports the trimmed label texts, and reset
 * reports two empty strings. The caller must register a listener with setOnChooseDateListener;
 * without one, OK and reset neither report nor close the dialog.
 */
package cylanor.my.distributor.tracker.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment

import java.util.Locale

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.utils.M

class ChooseDateFragment : DialogFragment() {
    /**
     * When this is null, the apply blocks on OK and reset are skipped entirely, including their
     * dismiss calls.
     */
    internal var onChooseDateListener: OnChooseDateListener? = null

    /**
     * Replaced from the arguments when a bundle is set. A caller that passes arguments must supply
     * both keys, because the values are asserted non-null when the pickers are seeded.
     */
    internal var startDateValue: String? = ""
    internal var endDateValue: String? = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_choose_date)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        M.getPopupWidth(activity!!, dialog)
        if (arguments != null) {
            startDateValue = arguments!!.getString("start")
            endDateValue = arguments!!.getString("end")
        }
        dialog.findViewById<TextView>(R.id.date_start).text = startDateValue
        dialog.findViewById<TextView>(R.id.date_end).text = endDateValue

        // Elements 0, 1 and 2 seed the picker as year, 1-based month and day. For example, a month
        // element of 3 becomes picker month index 2. The seed is always the initial value, even
        // after the label text changes.
        val arr1 = M.getDaysArray(startDateValue!!)
        val arr2 = M.getDaysArray(endDateValue!!)

        dialog.findViewById<TextView>(R.id.date_start).setOnClickListener {
            // The picker reports a 0-based month, hence the +1. Month 0 and day 5 are formatted as
            // year-01-05. Locale.ENGLISH keeps the digits ASCII.
            DatePickerDialog(
                activity!!,
                DatePickerDialog.OnDateSetListener { _, year, month, day ->
                    dialog.findViewById<TextView>(R.id.date_start).text =
                        String.format(
                            Locale.ENGLISH,
                            "%d-%02d-%02d",
                            year,
                            month + 1,
                            day
                        )
                },
                arr1[0],
                arr1[1] - 1,
                arr1[2]
            ).show()
        }

        dialog.findViewById<TextView>(R.id.date_end).setOnClickListener {
            DatePickerDialog(
                activity!!,
                DatePickerDialog.OnDateSetListener { _, year, month, day ->
                    dialog.findViewById<TextView>(R.id.date_end).text =
                        String.format(
                            Locale.ENGLISH,
                            "%d-%02d-%02d",
                            year,
                            month + 1,
                            day
                        )
                },
                arr2[0],
                arr2[1] - 1,
                arr2[2]
            ).show()
        }

        dialog.findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener { dismiss() }

        // trim with it <= ' ' strips spaces and control characters from both ends before the
        // values are reported.
        dialog.findViewById<AppCompatButton>(R.id.btn_ok).setOnClickListener {
            onChooseDateListener?.apply {
                onDateSelect(
                    dialog.findViewById<TextView>(R.id.date_start).text.toString().trim { it <= ' ' },
                    dialog.findViewById<TextView>(R.id.date_end).text.toString().trim { it <= ' ' }
                )
                // OnChooseDateListener declares no dismiss, so this call resolves to the
                // DialogFragment's own dismiss.
                dismiss()
            }
        }
        dialog.findViewById<TextView>(R.id.reset).setOnClickListener {
            onChooseDateListener?.apply {
                // Two empty strings tell the listener that the date range was cleared.
                onDateSelect("", "")
                dismiss()
            }
        }
        return dialog
    }

    fun setOnChooseDateListener(onChooseDateListener: OnChooseDateListener) {
        this.onChooseDateListener = onChooseDateListener
    }

    /**
     * Callback that receives the chosen range as the label texts, or as two empty strings on
     * reset.
     */
    interface OnChooseDateListener {
        fun onDateSelect(startDate: String, endDate: String)
    }
}
