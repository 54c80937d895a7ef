/*
 * Declares a RecyclerView adapter over a public, reassignable list of strings, with an inner view
 * holder class for its rows.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class PlacedAmountAdp(var list: ArrayList<String>) :
    RecyclerView.Adapter<PlacedAmountAdp.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        TODO("not implemented")
    }

    override fun getItemCount(): Int {
        TODO("not implemented")
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        TODO("not implemented")
    }

    /**
     * Inner, so each holder keeps a reference to its enclosing adapter.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
