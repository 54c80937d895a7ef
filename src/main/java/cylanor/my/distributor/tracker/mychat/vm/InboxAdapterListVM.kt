/*
 * Backs one inbox row. On click it opens ChatWithActivity with the result of M.getEmployeeFromId
 * for the row's baseId.
 */
package cylanor.my.distributor.tracker.mychat.vm

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import cylanor.my.distributor.tracker.models.ChatResponse
import cylanor.my.distributor.tracker.mychat.activity.ChatWithActivity
import cylanor.my.distributor.tracker.utils.M

class InboxAdapterListVM(
    internal var context: Context,
    private val root: View,
    val employeesList: ChatResponse.ChatModel
) : BaseObservable() {

    fun onClick() {
        ChatWithActivity.start(
            context, M.getEmployeeFromId(employeesList.baseId)
        )
    }


}
