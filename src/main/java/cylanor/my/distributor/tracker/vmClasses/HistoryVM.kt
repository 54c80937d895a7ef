/*
 * Holds what a history screen works with: the context, a RecyclerView, an optional root view and
 * an optional EmployeeModel. getHistory picks whose history is meant by role: the stored userId
 * for an employee, otherwise model's id, which is null when no model was passed.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.content.Context
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class HistoryVM(internal var context: Context, private val recyclerview: RecyclerView, private val view: View?, internal var model: EmployeeModel?) : BaseObservable() {
    internal var appointment: ObservableField<String> = ObservableField()
    internal var idModel: String? = null

    fun onResume() {
    }

    // Resolves whose history is meant; nothing is loaded here
    private fun getHistory() {
        if (PreferenceUtils.instance.isEmployee) {
            PreferenceUtils.instance.userId
        } else {
            model?.id
        }
    }

    companion object {
        private  val TAG = "HistoryVM"
    }
}
