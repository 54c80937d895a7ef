package cylanor.my.distributor.tracker.admin.vm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.LocationResponse
import cylanor.my.distributor.tracker.utils.M

/** One row per tracked point of the day: its time, place and battery level. */
class LocationListAdapter(context: Context, private val list: ArrayList<LocationResponse.LocationModel>) :
    RecyclerView.Adapter<LocationListAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /** Replaces the rows; null empties the list. */
    fun setData(data: List<LocationResponse.LocationModel>?) {
        list.clear()
        data?.let { list.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(inflater.inflate(R.layout.adapter_item_location_list, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.itemView.findViewById<TextView>(R.id.locationTime).text = M.getFormattedTimeOnly(item.appDateTime)
        holder.itemView.findViewById<TextView>(R.id.locationName).text = item.location ?: "${item.lat}, ${item.lon}"
        holder.itemView.findViewById<TextView>(R.id.locationBattery).text =
            if (item.batteryStatus.isNullOrEmpty()) "" else "Battery ${item.batteryStatus}"
    }
}
