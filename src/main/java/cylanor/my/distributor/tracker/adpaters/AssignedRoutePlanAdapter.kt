/*
 * Shows assigned route plans as list rows with a date range, the route plan name, an options icon
 * and an outlet count, and lets the user edit or delete a plan or open its outlets. The adapter
 * binds each row from arrayList, while each view holder sets up its click listeners once at
 * creation and finds its item through adapterPosition when clicked. Deleting asks for confirmation
 * in a dialog, then calls the delete endpoint on the io scheduler and handles the reply on the
 * main thread. Success is announced on routeDeleteObserver; the row is not removed here. Pending
 * requests share one CompositeDisposable that onDestroy clears, so the owning screen should call
 * onDestroy when it goes away.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.learnpainless.core.adapters.CoreAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.RouteOutletListActivity
import cylanor.my.distributor.tracker.admin.AssignRoutePlanActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.RouteListResponse
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show

class AssignedRoutePlanAdapter(context: Context, private val userId: String?) : CoreAdapter<RouteListResponse.RouteListModel,
        AssignedRoutePlanAdapter.RoutePlanViewHolder>(context) {
    companion object {
        private const val TAG = "RoutePlanAdapter"
    }

    /**
     * Holds every delete request started from any row; clearing it disposes them all and leaves
     * the container usable for later requests.
     */
    private val disposable = CompositeDisposable()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoutePlanViewHolder {
        return RoutePlanViewHolder(layoutInflater.inflate(R.layout.adapter_item_assigned_route_plan, parent, false))
    }

    override fun onBindViewHolder(holder: RoutePlanViewHolder, position: Int) {
        val item = arrayList[position]
        holder.date.text = String.format(Locale.ENGLISH, "%s - %s",
                M.getFormattedDate(item.start_date), M.getFormattedDate(item.end_date))
        holder.routeType.text = item.route_plan
        // Non-employees get the options icon on every row. Employees get it only where user_type
        // is exactly "employees"; a null or differently cased value hides it.
        if (!PreferenceUtils.getInstance().isEmployee) {
            holder.options.visibility = View.VISIBLE
        } else {
            if ("employees" == item.user_type) {
                holder.options.visibility = View.VISIBLE
            } else {
                holder.options.visibility = View.GONE
            }
        }

        // Both branches set the count visibility and the button label because rows are recycled
        // and would otherwise keep the previous item's state. For example, three outlets show "3"
        // and "View", while a null or empty list hides the count and shows "No Outlet".
        if (!item.outletsInfo.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.outletCount).show()
            holder.itemView.findViewById<TextView>(R.id.outletCount).text = item.outletsInfo!!.size.toString()
            holder.itemView.findViewById<TextView>(R.id.btnViewOutlets).text = "View"
        } else {
            holder.itemView.findViewById<TextView>(R.id.outletCount).hide()
            holder.itemView.findViewById<TextView>(R.id.btnViewOutlets).text = "No Outlet"
        }
    }

    /**
     * Listeners are attached once here instead of in onBindViewHolder, so they must read the
     * current item through adapterPosition at click time.
     */
    inner class RoutePlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var date: TextView = itemView.findViewById(R.id.date)
        var routeType: TextView = itemView.findViewById(R.id.route_type)
        var options: ImageView = itemView.findViewById(R.id.options)

        init {
            // A fresh popup is built on every tap from menu_edit_delete, anchored to the tapped
            // options icon.
            options.setOnClickListener { v ->
                val popup = PopupMenu(context, v)
                val inflater = popup.menuInflater
                inflater.inflate(R.menu.menu_edit_delete, popup.menu)
                popup.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.edit -> {
                            popup.dismiss()
                            AssignRoutePlanActivity.startUpdate(context, arrayList[adapterPosition])
                            true
                        }
                        R.id.delete -> {
                            popup.dismiss()
                            val dialog = Dialog(context)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.setContentView(R.layout.popup_delete)
                            val lp = dialog.window!!.attributes
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                            val okBtn = dialog.findViewById<Button>(R.id.delete)
                            val cancel = dialog.findViewById<Button>(R.id.cancel)
                            val close = dialog.findViewById<ImageView>(R.id.close)
                            cancel.setOnClickListener { dialog.dismiss() }
                            close.setOnClickListener { dialog.dismiss() }
                            // The dialog closes before the request starts, so the result appears
                            // only as a snackbar anchored to the options icon v.
                            okBtn.setOnClickListener {
                                dialog.dismiss()
                                // The plan is looked up again at confirm time, and its id is sent
                                // with the type "route_plan".
                                disposable.add(APIService.getEmployeeApi().deleteQuotation(arrayList[adapterPosition].id,
                                        "route_plan")
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe({ response: BaseResponse? ->
                                            if (response != null) {
                                                // The call counts as successful only when success
                                                // equals "1", ignoring case. Any other value shows
                                                // the server message and sends no event. A null
                                                // response shows the generic unexpected_error text.
                                                if ("1".equals(response.success, ignoreCase = true)) {
                                                    SnackBarUtils.show(v, response.message)
                                                    // Emits true to subscribers of routeDeleteObserver,
                                                    // which are left to refresh the list.
                                                    EventBus.getInstance().routeDeleteObserver.onNext(true)
                                                } else {
                                                    SnackBarUtils.show(v, response.message)
                                                }
                                            } else {
                                                SnackBarUtils.show(v, R.string.unexpected_error)
                                            }
                                        }) {
                                            // A failed request logs the throwable and shows its
                                            // localized message on the options icon, whether or
                                            // not it is an IOException.
                                            Log.e(TAG, "RoutePlanViewHolder: ", it)
                                            Log.d(TAG, it.localizedMessage ?: it.toString())
                                            if (it is IOException) {
                                                SnackBarUtils.show(v, it.localizedMessage)
                                            } else {
                                                SnackBarUtils.show(v, it.localizedMessage)
                                            }
                                        }
                                )
                            }
                            dialog.show()
                            true
                        }
                        else -> false
                    }


                }
                // The menu is shown through MenuPopupHelper with forced icons, so item icons are
                // drawn, and it is anchored to the tapped view.
                val menuHelper = MenuPopupHelper(context, popup.menu as MenuBuilder, v)
                menuHelper.setForceShowIcon(true)
                menuHelper.show()

            }

            // Outlets open only when the plan has at least one outlet, so a tap on a "No Outlet"
            // row does nothing.
            itemView.findViewById<TextView>(R.id.btnViewOutlets).setOnClickListener {
                val routeOutlets = getItem(adapterPosition)

                if (!routeOutlets.outletsInfo.isNullOrEmpty()) {
                    RouteOutletListActivity.start(context, getItem(adapterPosition).id)
                }
            }

        }
    }

    /**
     * Disposes any in-flight delete requests so their callbacks no longer run against views that
     * are gone.
     */
    fun onDestroy() {
        disposable.clear()
    }
}
