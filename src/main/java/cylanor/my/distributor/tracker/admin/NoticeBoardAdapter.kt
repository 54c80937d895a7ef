/*
 * Binds a list of Notice_list items into a RecyclerView, with one data-bound view per row. Each
 * bind creates a fresh NoticeBoardAdapterVM from the adapter's context and the row's item.
 * setListData swaps in a new list and redraws every row.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.vm.NoticeBoardAdapterVM
import cylanor.my.distributor.tracker.databinding.ViewNoticeBoardBinding
import cylanor.my.distributor.tracker.models.noticeboard.Notice_list

class NoticeBoardAdapter(private val context: Context, private var arrayList: ArrayList<Notice_list>) : RecyclerView.Adapter<NoticeBoardAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val noticeBoardBinding = DataBindingUtil.inflate<ViewNoticeBoardBinding>(LayoutInflater.from(parent.context),
            R.layout.view_notice_board, parent, false)
        return ViewHolder(noticeBoardBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(arrayList[position])
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Replaces the list reference rather than copying it, then rebinds all rows because no finer
     * change notice is sent.
     */
    fun setListData(notice_list: ArrayList<Notice_list>){
        this.arrayList = notice_list
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val noticeBoardBinding: ViewNoticeBoardBinding) :
        RecyclerView.ViewHolder(noticeBoardBinding.root) {
        fun setData(notice_list: Notice_list) {
            // A new view model is created for each bind, so a recycled holder never keeps the
            // previous row's data.
            noticeBoardBinding.vm = NoticeBoardAdapterVM(context, notice_list)
        }

    }
}
