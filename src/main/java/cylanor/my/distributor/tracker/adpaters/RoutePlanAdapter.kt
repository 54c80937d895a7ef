/*
 * Shows route plans as list rows with a date range, location, message, plan type and a status
 * label chosen by plan_status; the options icon appears only on rows where M.isMyRoute returns
 * true. Tapping a row opens AddRoutePlanActivity in view mode, and the options icon opens an
 * edit/delete popup menu. Delete asks for confirmation in a dialog, then calls the employee API on
 * an IO thread and reports the result on the main thread. On success it emits true on EventBus
 * routeDeleteObserver so listeners can refresh. Delete requests are held in one
 * CompositeDisposable, so the owner should call onDestroy when its screen closes.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.adapters.CoreAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.Locale

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddRoutePlanActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.RouteListResponse
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class RoutePlanAdapter(context: Context, private val userId: String?) : CoreAdapter<RouteListResponse.RouteListModel, RoutePlanAdapter.RoutePlanViewHolder>(context) {
    /**
     * Collects every delete subscription; clearing it disposes them, so a pending request's
     * callbacks no longer run against views that are gone.
     */
    private val disposable = CompositeDisposable()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoutePlanViewHolder {
        val view = layoutInflater.inflate(R.layout.adapter_item_route_plan, parent, false)
        return RoutePlanViewHolder(view)
    }

    override fun onBindViewHolder(holder: RoutePlanViewHolder, position: Int) {
        val model = arrayList[position]
        // Joins the formatted start and end dates as "start - end"; Locale.ENGLISH fixes the
        // locale used by String.format.
        holder.date.text = String.format(Locale.ENGLISH, "%s - %s", M.getFormattedDate(model.start_date), M.getFormattedDate(model.end_date))
        // TextUtils.isEmpty is true for both null and "", so a missing location, message or plan
        // type shows "-" instead of a blank.
        if (TextUtils.isEmpty(model.location)) {
            holder.location.text = "-"
        } else {
            holder.location.text = model.location
        }
        if (TextUtils.isEmpty(model.message)) {
            holder.message.text = "-"
        } else {
            holder.message.text = model.message
        }
        if (TextUtils.isEmpty(model.route_plan)) {
            holder.routeType.text = "-"
        } else {
            holder.routeType.text = model.route_plan
        }
        holder.status.visibility = View.GONE
        // Both user_type and admin_id must be non-null here, since !! throws NullPointerException
        // otherwise.
        if (M.isMyRoute(model.user_type!!, model.admin_id!!)) {
            holder.options.visibility = View.VISIBLE
        } else {
            holder.options.visibility = View.GONE
        }
        val status = model.plan_status
        // Only "1" means approved (green) and "2" rejected (red); any other value, including null
        // or "0", falls through to the yellow waiting label.
        if (status == "1") {
            holder.status.text = "Approved"
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.btn_green))
        } else if (status == "2") {
            holder.status.text = "Rejected"
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.red))
        } else {
            holder.status.text = "Waiting for approval"
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.chkbox_tint_yellow))
        }
    }

    fun onDestroy() {
        disposable.clear()
    }

    inner class RoutePlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var date: TextView
        var location: TextView
        var message: TextView
        var routeType: TextView
        var status: TextView
        var options: ImageView

        init {
            date = itemView.findViewById(R.id.date)
            location = itemView.findViewById(R.id.location)
            message = itemView.findViewById(R.id.message)
            routeType = itemView.findViewById(R.id.route_type)
            options = itemView.findViewById(R.id.options)
            status = itemView.findViewById(R.id.status)
            // adapterPosition is read when the click happens, not at bind time, so the row opens
            // whatever item it currently shows after rebinding or list changes.
            itemView.setOnClickListener { v: View? ->
                AddRoutePlanActivity.startView(context, arrayList[adapterPosition])
            }
            options.setOnClickListener { view: View ->
                val menu = PopupMenu(context, view)
                val inflater = menu.menuInflater
                inflater.inflate(R.menu.menu_edit_delete, menu.menu)
                // Returns true for handled items; any other id falls through to false.
                menu.setOnMenuItemClickListener { item: MenuItem ->
                    when (item.itemId) {
                        R.id.edit -> {
                            menu.dismiss()
                            AddRoutePlanActivity.startUpdate(context, arrayList[adapterPosition])
                            return@setOnMenuItemClickListener true
                        }
                        R.id.delete -> {
                            menu.dismiss()
                            // Builds a custom confirmation dialog; cancel and the close icon only
                            // dismiss it, while the delete button also starts the request.
                            val dialog = Dialog(context)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.setContentView(R.layout.popup_delete)
                            val window = dialog.window!!
                            window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                            val yes = dialog.findViewById<Button>(R.id.delete)
                            val no = dialog.findViewById<Button>(R.id.cancel)
                            val close = dialog.findViewById<ImageView>(R.id.close)
                            no.setOnClickListener { view1: View? -> dialog.dismiss() }
                            close.setOnClickListener { view12: View? -> dialog.dismiss() }
                            yes.setOnClickListener {
                                dialog.dismiss()
                                // The id is read from the current position at confirm time, and
                                // "route_plan" is sent with it; subscribeOn moves the call to the
                                // IO scheduler and observeOn delivers results on the main thread
                                // regardless of their order here.
                                disposable.add(
                                        APIService.getEmployeeApi().deleteQuotation(arrayList[adapterPosition].id, "route_plan")
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribeOn(Schedulers.io())
                                                .subscribe({ response: BaseResponse? ->
                                                    if (response != null) {
                                                        // The API reports success as "1", compared ignoring
                                                        // case; the server message is shown either way, but
                                                        // only success notifies routeDeleteObserver.
                                                        if ("1".equals(response.success, ignoreCase = true)) {
                                                            SnackBarUtils.show(view, response.message)
                                                            EventBus.getInstance().routeDeleteObserver.onNext(true)
                                                        } else {
                                                            SnackBarUtils.show(view, response.message)
                                                        }
                                                    } else {
                                                        // A null response gets the generic unexpected-error
                                                        // snackbar rather than a server message.
                                                        SnackBarUtils.show(view, R.string.unexpected_error)
                                                    }
                                                }) { throwable: Throwable? ->
                                                    Log.e(TAG, "RoutePlanViewHolder: ", throwable)
                                                    // IOException, such as a network failure, gets the
                                                    // no-internet toast; any other error shows its own
                                                    // localized message.
                                                    if (throwable is IOException) {
                                                        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                                                    } else {
                                                        Toast.makeText(context, throwable!!.localizedMessage, Toast.LENGTH_SHORT).show()
                                                    }
                                                }
                                )
                            }
                            dialog.show()
                            return@setOnMenuItemClickListener true
                        }
                    }
                    false
                }
                // Shows the menu through MenuPopupHelper instead of PopupMenu.show() so
                // setForceShowIcon can display the item icons; clicks still reach the listener set
                // on menu.
                val menuHelper = MenuPopupHelper(context, menu.menu as MenuBuilder, view)
                menuHelper.setForceShowIcon(true)
                menuHelper.show()
            }
        }
    }

    companion object {
        /**
         * Log tag used when a delete request fails.
         */
        private const val TAG = "RoutePlanAdapter"
    }
}
