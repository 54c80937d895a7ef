/*
 * Binds paged attendance records into RecyclerView rows, and adds one network-state row at the end
 * while the paging base class reports an extra row. getItemViewType uses layout resource ids as
 * view types. onCreateViewHolder inflates the holder for that id, and onBindViewHolder hands it
 * either the record or the base class's networkState. Click listeners are attached once per holder
 * and look up the current record at click time, while bindTo refreshes texts, colours, images and
 * meter attachments on every bind. Location taps become a "latitude,longitude" string passed to
 * the onLocationClick callback; the retry callback goes only to the network-state holder.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.view_get_attendance.view.*
import com.bumptech.glide.Glide
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.Attendence
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.M

/**
 * onLocationClick receives the coordinate string built in the holder, and onRetryClick is
 * forwarded unchanged to each NetworkStateItemViewHolder.
 */
class ExportAndViewAdapter(
    private val onLocationClick: (String) -> Unit,
    val onRetryClick: (View, Int) -> Unit
) : ParentPagingAdapter<Attendence>(Attendence.DIFF_CALLBACK) {

    /**
     * Each view type is the layout id it inflates, so the two branches must stay in step with
     * getItemViewType; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.view_get_attendance -> {
                ExportAndViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_get_attendance,
                        parent, false
                    )
                )
            }
            R.layout.network_state_item -> {
                NetworkStateItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.network_state_item,
                        parent, false
                    ), onRetryClick
                )
            }
            else -> throw IllegalArgumentException("unknown viewtype")
        }
    }

    // The last row shows the network state while an extra row is present
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.view_get_attendance
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is worked out again here so that each cast matches the holder class
        // onCreateViewHolder built for that same type.
        when (getItemViewType(position)) {
            R.layout.view_get_attendance -> (holder as ExportAndViewAdapter.ExportAndViewHolder).bindTo(
                getItem(
                    position
                )
            )
            // The network-state row takes no record, only the current networkState held by the
            // base class.
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindView(
                networkState
            )
        }

    }

    inner class ExportAndViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These listeners are set once per holder and read getItem(adapterPosition) only when
         * tapped, so a recycled holder acts on the row it shows now and not on the row it was
         * created for.
         */
        init {
            itemView.checkinImg?.setOnClickListener {
                M.openProfilePic(itemView.context, getItem(adapterPosition)?.checkinImage)
            }
            itemView.checkoutImg?.setOnClickListener {
                M.openProfilePic(itemView.context, getItem(adapterPosition)?.checkoutImage)
            }
            // Example: latitude 12.9 and longitude 77.6 give "12.9,77.6"; a null record or null
            // field is written by the string template as "null".
            itemView.checkinlocation?.setOnClickListener {
                onLocationClick("${getItem(adapterPosition)?.checkinLatitude},${getItem(
                    adapterPosition
                )?.checkinLongitude}")
            }
            itemView.checkoutLocation?.setOnClickListener {
                onLocationClick("${getItem(adapterPosition)?.checkoutLatitude},${getItem(
                    adapterPosition
                )?.checkoutLongitude}")
            }
        }

        /**
         * The record may be null, and every field read uses a safe call, so a null record leaves
         * null text in the bound views.
         */
        fun bindTo(item: Attendence?) {
            itemView.date?.text = item?.created
            // The ID shows userId when employeeId is null or empty, and employeeId otherwise.
            if (item?.employeeId.isNullOrEmpty())
                itemView.empId?.text = item?.userId
            else
                itemView.empId?.text = item?.employeeId

            // The name falls back to employee_name in the same way when name is null or empty.
            if (item?.name.isNullOrEmpty())
                itemView.empName?.text = item?.employee_name
            else
                itemView.empName?.text = item?.name

            // Only the exact string "Absent" selects red; any other value, null included, selects
            // btn_green. Setting the colour on every bind stops a recycled row from keeping the
            // previous row's colour.
            if (item?.checkinTime == "Absent") {
                itemView.checkinTime?.text = M.getFormattedTime(item?.checkinTime)
                itemView.checkinTime?.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.red
                    )
                )
            } else {
                itemView.checkinTime?.text = M.getFormattedTime(item?.checkinTime)
                itemView.checkinTime?.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.btn_green
                    )
                )
            }
            // Check-out time uses the same "Absent" test and the same colours as check-in.
            if (item?.checkoutTime == "Absent") {
                itemView.checkoutTime?.text = M.getFormattedTime(item?.checkoutTime)
                itemView.checkoutTime?.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.red
                    )
                )
            } else {
                itemView.checkoutTime?.text = M.getFormattedTime(item?.checkoutTime)
                itemView.checkoutTime?.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.btn_green
                    )
                )
            }
            itemView.checkinlocation?.text = item?.checkinLocation
            itemView.checkoutTime?.text = M.getFormattedTime(item?.checkoutTime)
            itemView.checkoutLocation?.text = item?.checkoutLocation
            // Glide loads both photos on every bind, so a recycled row replaces the old picture
            // instead of keeping it.
            itemView.checkinImg?.let { checkinimg ->
                Glide.with(itemView.context)
                    .load(item?.checkinImage)
                    .into(checkinimg)
            }
            itemView.checkoutImg?.let { checkoutimg ->
                Glide.with(itemView.context)
                    .load(item?.checkoutImage)
                    .into(checkoutimg)
            }
            itemView.todayPlan.text = item?.routePlan
            // This is true only for a non-null record with at least one check-in attachment, and
            // only the first attachment is shown.
            val isMeterReadingAppRequired =
                item != null && item.checkin_attachments != null && !item.checkin_attachments.isNullOrEmpty()
            if (isMeterReadingAppRequired) {
                itemView.meterCheckInImage.visibility = View.VISIBLE
                itemView.meterCheckInImageText.visibility = View.VISIBLE
                Glide.with(itemView.context)
                    .load(item?.checkin_attachments?.first()?.attachment).centerCrop()
                    .into(itemView.meterCheckInImage)
                // Unlike the listeners in init, this one is replaced on each bind and captures the
                // record bound here.
                itemView.meterCheckInImage.setOnClickListener {
                    M.openProfilePic(
                        itemView.context,
                        item?.checkin_attachments?.first()?.attachment
                    )
                }
            } else {
                // Without attachments both the image and its label are hidden.
                itemView.meterCheckInImage.visibility = View.GONE
                itemView.meterCheckInImageText.visibility = View.GONE
                itemView.meterCheckInImageText.text = "No meter reading attachment"
            }

            val isMeterReadingAppCheckoutRequired =
                item != null && item.checkout_attachments != null && !item.checkout_attachments.isNullOrEmpty()
            // Check-out attachments follow the same rule: show and load the first one, or hide
            // both views.
            if (isMeterReadingAppCheckoutRequired) {
                itemView.meterCheckOutImage.visibility = View.VISIBLE
                itemView.meterCheckOutImageText.visibility = View.VISIBLE
                Glide.with(itemView.context)
                    .load(item?.checkout_attachments?.first()?.attachment).centerCrop()
                    .into(itemView.meterCheckOutImage)
                itemView.meterCheckOutImage.setOnClickListener {
                    M.openProfilePic(
                        itemView.context,
                        item?.checkout_attachments?.first()?.attachment
                    )
                }
            } else {
                itemView.meterCheckOutImage.visibility = View.GONE
                itemView.meterCheckOutImageText.visibility = View.GONE
                itemView.meterCheckOutImageText.text = "No meter reading attachment"
            }
        }

    }
}
