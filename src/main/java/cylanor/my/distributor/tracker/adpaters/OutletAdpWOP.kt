/*
 * RecyclerView adapter that inflates one adapter_item_outlet row per entry of list and binds no
 * data, so each row stays as inflated. getItemCount unwraps list with !!, so list must be non-null
 * before the RecyclerView asks for a count, or a NullPointerException is thrown.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.GetDistributorModel

class OutletAdpWOP(
    val context: Context, var list: ArrayList<GetDistributorModel>?,
    val action: String?
) :
    RecyclerView.Adapter<OutletAdpWOP.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_outlet, parent, false))
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    companion object {
        const val TAG = "OutletAdpWOP"
    }
}
