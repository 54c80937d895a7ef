/*
 * Binding view model for one chat list row; onStartChat opens ChatWithActivity for that row's
 * employee, using the stored context.
 */
package cylanor.my.distributor.tracker.mychat.vm

import android.content.Context
import android.view.View

import androidx.databinding.BaseObservable

import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.mychat.activity.ChatWithActivity

class ChatListAdapterVM(private val context: Context, private val root: View, val employeeModel: EmployeeModel) : BaseObservable() {

    fun onStartChat() {
        ChatWithActivity.start(context, employeeModel)
    }

}
