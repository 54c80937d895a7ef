/*
 * Adapter built on CoreAdapter that inflates adapter_item_notification rows with the
 * layoutInflater it inherits. getItemCount always reports 20 rows whatever data is held, and
 * binding leaves each row exactly as inflated, so every row looks identical.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.adapters.CoreAdapter

import cylanor.my.distributor.tracker.R

class NotificationAdapter(context: Context) : CoreAdapter<Any, NotificationAdapter.NotificationViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(layoutInflater.inflate(R.layout.adapter_item_notification, parent, false))
    }

    override fun getItemCount(): Int {
        return 20
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {

    }

    inner class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
