package cylanor.my.distributor.tracker.adpaters

import android.widget.TextView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.Subscription
import cylanor.my.distributor.tracker.utils.L

/**
 * Shows the admin's plan on the dashboard's subscription row: its title and validity while it is
 * active (isPrime "1"), otherwise "No Plan", as SubscriptionActivity does.
 */
class SubscriptionCallback(private val holder: DynamicAdminDashboardAdp.SubscriptionViewHolder) : Callback<Subscription> {
    override fun onResponse(call: Call<Subscription>, response: Response<Subscription>) {
        val plan = response.body()?.subscription_details
        holder.itemView.findViewById<TextView>(R.id.subscriptionText)?.text =
            if ("1".equals(plan?.isPrime, ignoreCase = true)) "${plan?.title}, valid up to ${plan?.validity}" else "No Plan"
    }

    override fun onFailure(call: Call<Subscription>, t: Throwable) {
        L.e("SubscriptionCallback", t.localizedMessage, t)
    }
}
