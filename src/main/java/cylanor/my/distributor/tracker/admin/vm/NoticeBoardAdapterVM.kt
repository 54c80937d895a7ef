/*
 * Binds one notice-board row: tapping the card opens AddNoticeAcitivity in view mode with the full
 * notice, and the view action opens NoticeViewListActivity with that notice's id.
 */
package cylanor.my.distributor.tracker.admin.vm

import android.content.Context
import androidx.databinding.BaseObservable
import cylanor.my.distributor.tracker.admin.AddNoticeAcitivity
import cylanor.my.distributor.tracker.admin.NoticeViewListActivity
import cylanor.my.distributor.tracker.models.noticeboard.Notice_list

class NoticeBoardAdapterVM(private val context: Context, var notice_list: Notice_list) : BaseObservable() {
    fun onCardClick() {
        AddNoticeAcitivity.startView(context, notice_list)
    }

    fun onViewClick() {
        NoticeViewListActivity.start(context, notice_list.id)
    }
}
