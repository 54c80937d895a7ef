/*
 * Item-selection listener that, on any selection, writes the activity's stored type back onto the
 * visits spinner through LPLUtils.setSpinnerText. The position and id passed in are not read, and
 * clearing the selection does nothing.
 */
package cylanor.my.distributor.tracker.activities

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

import com.learnpainless.core.utils.LPLUtils

import cylanor.my.distributor.tracker.R

class VisitAgromaxVisitTypeSelectedListener(
    private val activity: VisitAgromaxActivity
) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    // Keeps the visits spinner showing the activity's current visit type.
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        LPLUtils.setSpinnerText(
            activity.findViewById<Spinner>(R.id.visits),
            activity.type
        )
    }
}
