package cylanor.my.distributor.tracker.ui

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.Status

/** The trailing row of a paged list: a spinner while a page loads, the error and Retry when it failed. */
class NetworkStateItemViewHolder(view: View, private val onRetryClick: (View, Int) -> Unit) :
    RecyclerView.ViewHolder(view) {

    private val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
    private val errorMsg = view.findViewById<TextView>(R.id.errorMsg)
    private val retryButton = view.findViewById<Button>(R.id.retryButton)

    init {
        retryButton.setOnClickListener { onRetryClick(it, adapterPosition) }
    }

    fun bindView(networkState: NetworkState?) {
        progressBar.visibility = if (networkState?.status == Status.RUNNING) View.VISIBLE else View.GONE
        val failed = networkState?.status == Status.FAILED
        retryButton.visibility = if (failed) View.VISIBLE else View.GONE
        errorMsg.visibility = if (failed) View.VISIBLE else View.GONE
        errorMsg.text = networkState?.msg
    }
}
