package cylanor.my.distributor.tracker.adpaters

import androidx.recyclerview.widget.RecyclerView

/** Keeps the paging arrows of today's summary strip in step with what is scrolled into view. */
class SliderScrollListener(private val holder: DynamicAdminDashboardAdp.SliderViewHolder) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        holder.adp?.let { holder.handleArrowVisibility(it) }
    }
}
