/*
 * Base paging adapter that tracks a network state and tells the RecyclerView when a trailing
 * loading row appears or disappears. Subclasses read networkState and hasExtraRow to size and bind
 * the list, and setNetworkStateFn updates the state and raises the matching notification.
 */
package cylanor.my.distributor.tracker.repo

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class ParentPagingAdapter<T : Any>(callback: DiffUtil.ItemCallback<T>)
    : PagedListAdapter<T, RecyclerView.ViewHolder>(callback) {
    protected var networkState: NetworkState? = null

    // A trailing loading row is shown while the next page is being fetched
    protected fun hasExtraRow(): Boolean {
        return networkState != null && networkState == NetworkState.LOADING
    }

    /**
     * The extra-row flag is read before and after the assignment, so only a real change raises a
     * notification. Going from null or any other state to LOADING inserts a row at position
     * itemCount, and leaving LOADING removes it.
     */
    fun setNetworkStateFn(newNetworkState: NetworkState) {
        val previousState = networkState
        val previousExtraRow = hasExtraRow()
        networkState = newNetworkState
        val newExtraRow = hasExtraRow()
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                notifyItemRemoved(itemCount)
            } else {
                notifyItemInserted(itemCount)
            }
        } else if (newExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }
}
