/*
 * Drives an admin dashboard in a RecyclerView with these rows: a pie chart of today's attendance,
 * a horizontal slider of today's counts, a header, action cards and a subscription row. Each row's
 * type picks its layout through the enum ordinal. Its data field also works as a loading flag: a
 * Boolean shows the row's spinner, and an AdminDashboardCompleteCount fills the row. Rows can
 * start as placeholders and be swapped by id through updateData, which refreshes the whole list.
 * Card rows are keyed by numeric ids that are shared by the binding code and the add and view
 * button handlers, and several handlers first check that an employee exists.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.button.MaterialButton

import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddDistributorActivity
import cylanor.my.distributor.tracker.activities.AddOutletActivity
import cylanor.my.distributor.tracker.activities.AddProductActivity
import cylanor.my.distributor.tracker.activities.DistributorListActivity
import cylanor.my.distributor.tracker.activities.SupportChatUsersActivity
import cylanor.my.distributor.tracker.admin.AddBeatActivity
import cylanor.my.distributor.tracker.admin.AddEmployeeDetailActivity
import cylanor.my.distributor.tracker.admin.AddGroup
import cylanor.my.distributor.tracker.admin.AddNoticeAcitivity
import cylanor.my.distributor.tracker.admin.AddSuperStockistActivity
import cylanor.my.distributor.tracker.admin.AssignRoutePlanActivity
import cylanor.my.distributor.tracker.admin.BeatListActivity
import cylanor.my.distributor.tracker.admin.DepartmentActivity
import cylanor.my.distributor.tracker.admin.EmployeeListActivity
import cylanor.my.distributor.tracker.admin.GroupList
import cylanor.my.distributor.tracker.admin.NoticeBoardActivity
import cylanor.my.distributor.tracker.admin.ProductListActivity
import cylanor.my.distributor.tracker.admin.RemindCheckoutActivity
import cylanor.my.distributor.tracker.admin.SlabListActivity
import cylanor.my.distributor.tracker.admin.SubscriptionActivity
import cylanor.my.distributor.tracker.admin.SuperStockistListActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.asm.AddAsmTargetActivity
import cylanor.my.distributor.tracker.asm.AsmListActivity
import cylanor.my.distributor.tracker.asm.CASMActivity
import cylanor.my.distributor.tracker.asm.MinStockActivity
import cylanor.my.distributor.tracker.asm.MinStockListActivity
import cylanor.my.distributor.tracker.models.AdminDashboardCompleteCount
import cylanor.my.distributor.tracker.models.DashboardItemTypes
import cylanor.my.distributor.tracker.models.DynacmicDataModel
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list
import cylanor.my.distributor.tracker.subadmin.AddSubAdminActivity
import cylanor.my.distributor.tracker.subadmin.SubAdminListActivity
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PieValueFormatter
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.enable

/**
 * ctx supplies colours and drawables, and every screen is started from it. list is mutable and
 * updateData replaces its entries in place. todayString is only handed on to the slider's
 * TodaysSummaryAdapter. asm is passed through to the employee, target and CASM screens and may be
 * null. title sets the header text and chooses which employee list the view button opens.
 */
class DynamicAdminDashboardAdp(
    val ctx: Context,
    var list: ArrayList<DynacmicDataModel>,
    val todayString: String?,
    val count: AdminDashboardCompleteCount?,
    val action: String?,
    val asm: Sub_employee_list?,
    private val title: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

     /**
      * Uses the ordinal of the row's DashboardItemTypes constant as the view type.
      * onCreateViewHolder and onBindViewHolder compare against ordinals of the same constants, so
      * the three stay consistent within a build even if the enum is reordered.
      */
     override fun getItemViewType(position: Int): Int {
        return list[position].type.ordinal
    }

     /**
      * Inflates one layout per listed type and wraps it in the matching inner holder. Only six
      * constants get their own holder. Any other ordinal inflates the card layout, and
      * onBindViewHolder has no branch for such a type, so that card keeps its layout defaults.
      */
     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == DashboardItemTypes.TYPE_EMPTY_HEADER.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_item_empty_view, parent, false
            )
            return EmptyViewHolder(view)
        } else if (viewType == DashboardItemTypes.TYPE_PIE_CHART.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_item_piechart_dd, parent, false
            )
            return PieChartViewHolder(view)
        } else if (viewType == DashboardItemTypes.TYPE_SLIDER.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_item_slider_dd, parent, false
            )
            // The slider holder builds its nested adapter and arrow state in its init block, so
            // the horizontal list exists before any data arrives.
            return SliderViewHolder(view)
        } else if (viewType == DashboardItemTypes.TYPE_STICKY_HEADER.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_item_sticky_dd, parent, false
            )
            // The header text and the support chat icon are fixed when the holder is created,
            // which is why onBindViewHolder does nothing for this type.
            return StickyHeaderViewHolder(view)
        } else if (viewType == DashboardItemTypes.TYPE_CARD.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_item_card_dd, parent, false
            )
            return CardViewHolder(view)
        } else if (viewType == DashboardItemTypes.TYPE_SUBSCRIPTION.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_item_subscription_dd, parent, false
            )
            return SubscriptionViewHolder(view)
        } else { // always fallback on card view....
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_item_card_dd, parent, false
            )
            return CardViewHolder(view)
        }
    }

     /**
      * Counts every row, placeholder rows included.
      */
     override fun getItemCount(): Int {
        return list.size
    }

     /**
      * Binds by type, then by the data field. A Boolean marks a row that is still loading and
      * shows its spinner. Any other value is cast to AdminDashboardCompleteCount, so data of
      * another type throws ClassCastException. Each branch sets the spinner both ways because
      * holders are reused across rows and may arrive with a spinner left on or off.
      */
     override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        if (item.type.ordinal == DashboardItemTypes.TYPE_PIE_CHART.ordinal) {
            if (item.data is Boolean) {
                holder.itemView.findViewById<ProgressBar>(R.id.pieChartPB).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<ProgressBar>(R.id.pieChartPB).visibility = View.GONE
                // The cast holds because onCreateViewHolder built this holder for the same view
                // type.
                var temp = holder as PieChartViewHolder
                var d = item.data as AdminDashboardCompleteCount
                // Counts arrive as strings, and toIntOrNull turns null or non-numeric text into 0.
                // Example: employees_count "12", today_present_employees "7", today_absent_list
                // null and today_on_leave "2" give 12, 7, 0 and 2.
                var totalEmps = d.employees_count?.toIntOrNull() ?: 0
                var presentEmps = d.today_present_employees?.toIntOrNull() ?: 0
                var abscentEmps = d.today_absent_list?.toIntOrNull() ?: 0
                var leaveEmps = d.today_on_leave?.toIntOrNull() ?: 0
                // The total is passed separately from the slices, so the centre number need not
                // equal their sum. In the example above the centre shows 12 while the slices add
                // up to 9.
                temp.displayChart(totalEmps, presentEmps, abscentEmps, leaveEmps)
            }
        } else if (item.type.ordinal == DashboardItemTypes.TYPE_SLIDER.ordinal) {
            // While loading, only the spinner changes. The slider tiles keep "-" or whatever
            // values a previous bind of this holder pushed into them.
            if (item.data is Boolean) {
                holder.itemView.findViewById<ProgressBar>(R.id.sliderPB).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<ProgressBar>(R.id.sliderPB).visibility = View.GONE
                val viewHolder = holder as SliderViewHolder
                val adp = viewHolder.adp
                var count = item.data as AdminDashboardCompleteCount
                // Each first argument is the id of a slider tile built in addItems, and the second
                // is the matching value from the response. The first nine fields use !!, so a null
                // in any of them throws NullPointerException and none of the later counts in this
                // block are applied. The remaining fields are passed as they are.
                adp?.updateCount(1, count.today_distributor_count!!)
                adp?.updateCount(2, count.today_outlet_count!!)
                adp?.updateCount(3, count.today_target_count!!)
                adp?.updateCount(4, count.today_task_count!!)
                adp?.updateCount(5, count.today_total_allowance!!)
                adp?.updateCount(6, count.today_total_leaves!!)
                adp?.updateCount(7, count.today_total_admin_route_plans!!)
                adp?.updateCount(8, count.today_quotation_count!!)
                adp?.updateCount(10, count.today_overall_target_percentage!!)
                adp?.updateCount(11, count.today_requested_order_count)
                adp?.updateCount(17, count.today_retailer_count)
                adp?.updateCount(12, count.today_requested_order_quantity_count)
                adp?.updateCount(13, count.today_retailer_count)
                adp?.updateCount(18, count.today_asm_targets)
            }
        } else if (item.type.ordinal == DashboardItemTypes.TYPE_STICKY_HEADER.ordinal) {
            // the header is set up once in its view holder
        } else if (item.type.ordinal == DashboardItemTypes.TYPE_CARD.ordinal) {
            if (item.data is Boolean) {
                // Each branch sets the label, colour, icon and the visibilities it relies on,
                // because a recycled holder keeps whatever the previous item set. The add button
                // is shown first, so ids without a branch bind only that.
                holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.VISIBLE
                when (item.id) {
                    // Employees and SubAdmins are the only cards that later show a count. While
                    // loading, they show the count view and the card spinner, and every other id
                    // hides both.
                    3 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<ProgressBar>(R.id.cardPB).visibility = View.VISIBLE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_12))
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Employees: "
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                    }

                    4 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<ProgressBar>(R.id.cardPB).visibility = View.VISIBLE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_27))
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "SubAdmins: "
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                    }

                    5 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<ProgressBar>(R.id.cardPB).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_40))
                        // The label follows the build's application id: the listed id gets the
                        // dealer wording and all other builds the distributor wording. The same
                        // check recurs for outlets, in the loaded branch and in the slider tiles.
                        if (BuildConfig.APPLICATION_ID == "com.example.partner.tracker") {
                            holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Dealers"
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Distributors"
                        }
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ditributor_48))
                    }

                    6 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<ProgressBar>(R.id.cardPB).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_29))
                        if (BuildConfig.APPLICATION_ID == "com.example.partner.tracker") {
                            holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Retailers"
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Outlets"
                        }
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.outlet_48))
                    }

                    7 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<ProgressBar>(R.id.cardPB).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_41))
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Super Stockists"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                    }

                    8 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<ProgressBar>(R.id.cardPB).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_24))
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Products"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.products_48))
                    }

                    9 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<ProgressBar>(R.id.cardPB).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_42))
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Notices"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_notice_48))
                    }

                    // Route Plan and Notify Employees hide the view button, and the view click
                    // handler has no branch for ids 10 and 11. Their add button reads ASSIGN and
                    // NOTIFY instead of ADD.
                    10 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<ProgressBar>(R.id.cardPB).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_21))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ASSIGN"
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Route Plan"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_notice_48))
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.GONE
                    }

                    11 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<ProgressBar>(R.id.cardPB).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_22))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "NOTIFY"
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Notify Employees"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.GONE
                    }

                    12 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<ProgressBar>(R.id.cardPB).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_30))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Group"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                    }

                    13 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<ProgressBar>(R.id.cardPB).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.present_color))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Beat"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                    }

                    14 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<ProgressBar>(R.id.cardPB).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.darkBlue))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "ASM"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                    }

                    15 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<ProgressBar>(R.id.cardPB).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.darkBlue))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Targets"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                    }

                    17 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<ProgressBar>(R.id.cardPB).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_42))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Stock"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                    }

                    18 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<ProgressBar>(R.id.cardPB).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_43))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Discount Slabs"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                        // Discount Slabs and Departments hide the add button again after the
                        // shared line before the when showed it, so only the view button is
                        // offered.
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.GONE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                    }

                    19 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<ProgressBar>(R.id.cardPB).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_43))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Departments"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.GONE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                    }
                }
            } else {
                // Loaded data hides the card spinner for every id first. Each branch then sets its
                // own label, colour, icon, buttons and count, since this holder may have shown a
                // different card before. Ids without a branch here, for example 16, get only the
                // spinner hidden.
                holder.itemView.findViewById<ProgressBar>(R.id.cardPB).visibility = View.GONE
                when (item.id) {
                    3 -> {
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_12))
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Employees: "
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                        // The count text is taken straight from the response string. A null field
                        // therefore leaves the text empty rather than showing 0.
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).text = (item.data as AdminDashboardCompleteCount).employees_count
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.VISIBLE
                    }

                    4 -> {
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_27))
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "SubAdmins: "
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).text = (item.data as AdminDashboardCompleteCount).sub_admin_count
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.VISIBLE
                    }

                    // From id 5 onward the count view is hidden, since only ids 3 and 4 read a
                    // count from the data.
                    5 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_40))
                        if (BuildConfig.APPLICATION_ID == "com.example.partner.tracker") {
                            holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Dealers"
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Distributors"
                        }
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ditributor_48))
                    }

                    6 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_29))
                        if (BuildConfig.APPLICATION_ID == "com.example.partner.tracker") {
                            holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Retailers"
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Outlets"
                        }
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.outlet_48))
                    }

                    7 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_41))
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Super Stockists"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                    }

                    8 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_24))
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Products"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.products_48))
                    }

                    9 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_42))
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Notices"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_notice_48))
                    }

                    // Mirrors the loading state of Route Plan: ASSIGN on the add button and no
                    // view button.
                    10 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_21))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ASSIGN"
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Route Plan"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_notice_48))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.GONE
                    }

                    11 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_22))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "NOTIFY"
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Notify Employees"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.GONE
                    }

                    12 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_30))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Group"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_notice_48))
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                    }

                    13 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.present_color))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Beat"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                    }

                    14 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.darkBlue))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "ASM"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                    }

                    15 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.darkBlue))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Targets"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                        // enable is applied only here, on the loaded Targets card. No other branch
                        // in this adapter touches the add button's enabled state.
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).enable()
                    }

                    17 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_42))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Stock"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                    }

                    18 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_43))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Discount Slabs"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.GONE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                    }

                    19 -> {
                        holder.itemView.findViewById<TextView>(R.id.dynamicCount).visibility = View.GONE
                        holder.itemView.findViewById<CardView>(R.id.dynamicCV).setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.slider_color_43))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).text = "ADD"
                        holder.itemView.findViewById<TextView>(R.id.dynamicText).text = "Department"
                        holder.itemView.findViewById<ImageView>(R.id.dynamicImage).setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.dashboard_employee_48))
                        holder.itemView.findViewById<MaterialButton>(R.id.addBtn).visibility = View.GONE
                        holder.itemView.findViewById<MaterialButton>(R.id.viewBtn).visibility = View.VISIBLE
                    }
                }
            }

        } else if (item.type.ordinal == DashboardItemTypes.TYPE_SUBSCRIPTION.ordinal) {
            // Every rebind with loaded data starts another subscription request. That includes
            // rebinding after scrolling and the full refresh done by updateData.
            if (item.data is Boolean) {
                holder.itemView.findViewById<ProgressBar>(R.id.subscriptionPB).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<ProgressBar>(R.id.subscriptionPB).visibility = View.GONE
                val viewHolder = holder as SubscriptionViewHolder
                viewHolder.getSubscription()
            }
        }
    }

    /**
     * Replaces every entry whose id equals the given id, and refreshes the whole list once per
     * replacement. An unknown id changes nothing and triggers no refresh. Assigning by index does
     * not change the list's size, so the iteration continues over the same entries. Example: ids
     * [1, 3, 5] with updateData(5, loaded) replace index 2, and the rebind then sees non-Boolean
     * data and hides that row's spinner.
     */
    fun updateData(id: Int, data: DynacmicDataModel) {
        list.forEachIndexed { index, dynacmicDataModel ->
            if (dynacmicDataModel.id == id) {
                list[index] = data
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Holds the attendance chart. displayChart runs on every loaded bind and rebuilds the entries,
     * colours, description and listener from scratch, so a reused holder shows only the current
     * counts.
     */
    inner class PieChartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<PieChart>(R.id.pieChart).setOnClickListener {

            }
        }

        /**
         * Doubles the size of only the leading number, using the length of its decimal text.
         * Example: 125 gives "125\nTotal Employees" with the first 3 characters enlarged. For a
         * negative value the minus sign is counted in the length, so the whole number is still
         * covered.
         */
        private fun generateCenterText(totalEmployees: Int): SpannableString? {
            val length = totalEmployees.toString().length
            val str = SpannableString("$totalEmployees\nTotal Employees")
            str.setSpan(RelativeSizeSpan(2f), 0, length, 0)
            return str
        }

        /**
         * Adds a slice only for a count above zero, and adds its colour at the same moment, so the
         * nth colour always belongs to the nth slice. Example: absent 3, present 7 and leave 0
         * give Absent 3 in red, then Present 7 in green, and no On Leave label. With all three at
         * 0 the data set has no entries, while the centre still shows the total.
         */
        fun displayChart(totalEmployees: Int, presentEmps: Int, abscentEmps: Int, leaveEmps: Int) {
            // Raw counts rather than percentages go to PieValueFormatter. Rotation is off, so
            // touches do not spin the chart.
            itemView.findViewById<PieChart>(R.id.pieChart).setUsePercentValues(false)
            itemView.findViewById<PieChart>(R.id.pieChart).setRotationEnabled(false)
            itemView.findViewById<PieChart>(R.id.pieChart).setCenterText(generateCenterText(totalEmployees))
            val yValues = ArrayList<PieEntry>()
            val colors = ArrayList<Int>()
            val dataSet = PieDataSet(yValues, "")
            if (abscentEmps > 0) {
                yValues.add(PieEntry(abscentEmps.toFloat(), "Absent"))
                colors.add(ContextCompat.getColor(ctx, R.color.red))
            }
            if (presentEmps > 0) {
                yValues.add(PieEntry(presentEmps.toFloat(), "Present"))
                colors.add(ContextCompat.getColor(ctx, R.color.btn_green))
            }
            if (leaveEmps > 0) {
                yValues.add(PieEntry(leaveEmps.toFloat(), "On Leave"))
                colors.add(ContextCompat.getColor(ctx, R.color.chkbox_tint_blue))
            }
            // A new selection listener is attached on every call, and it receives this adapter
            // rather than the holder.
            itemView.findViewById<PieChart>(R.id.pieChart).setOnChartValueSelectedListener(PieChartSelectionListener(this@DynamicAdminDashboardAdp))
            itemView.findViewById<PieChart>(R.id.pieChart).description.text = "Today's Attendance Chart"
            itemView.findViewById<PieChart>(R.id.pieChart).description.textSize = 11f
            itemView.findViewById<PieChart>(R.id.pieChart).description.setTextColor(ContextCompat.getColor(ctx, R.color.colorPrimary))
            dataSet.colors = colors
            val pieData = PieData(dataSet)
            pieData.setValueFormatter(PieValueFormatter())
            pieData.setValueTextColor(Color.WHITE)
            pieData.setValueTextSize(16f)
            itemView.findViewById<PieChart>(R.id.pieChart).data = pieData
            itemView.findViewById<PieChart>(R.id.pieChart).setEntryLabelColor(Color.BLACK)
            itemView.findViewById<PieChart>(R.id.pieChart).setEntryLabelTextSize(10f)
            itemView.findViewById<PieChart>(R.id.pieChart).animateY(1400, Easing.EaseInOutQuad)
            // Clears any slice highlighted during an earlier bind before redrawing. The animateY
            // call before it replays the 1400 ms reveal each time the row is bound with data.
            itemView.findViewById<PieChart>(R.id.pieChart).highlightValue(null)
            itemView.findViewById<PieChart>(R.id.pieChart).invalidate()
        }
    }

    /**
     * Hosts the horizontal list of today's counts. Its nested adapter is created once per holder,
     * so later binds only push numbers into it through updateCount and never rebuild the tiles.
     */
    inner class SliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var adp: TodaysSummaryAdapter? = null

        init {
            // The horizontal LinearLayoutManager is required, because handleArrowVisibility casts
            // the layout manager to that class.
            itemView.findViewById<RecyclerView>(R.id.recyclerViewofTodaysSummary).layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
            // Tells RecyclerView that its own size does not depend on the adapter contents, so
            // count updates need not re-measure the list.
            itemView.findViewById<RecyclerView>(R.id.recyclerViewofTodaysSummary).setHasFixedSize(true)
            // addItems runs once per holder, so its BuildConfig and admin id checks are evaluated
            // only when the holder is created.
            adp = TodaysSummaryAdapter(ctx, addItems(), todayString)
            itemView.findViewById<RecyclerView>(R.id.recyclerViewofTodaysSummary).adapter = adp
            // This first call happens before any tile is laid out. LinearLayoutManager then
            // reports no visible position (-1), so the previous arrow starts hidden and the next
            // arrow shows whenever the list has at least one tile.
            adp?.let {
                handleArrowVisibility(it)
            }
            // The scroll listener receives this holder. handleArrowVisibility is internal rather
            // than private, so it can be called from outside the holder.
            itemView.findViewById<RecyclerView>(R.id.recyclerViewofTodaysSummary).addOnScrollListener(SliderScrollListener(this))
        }

        /**
         * Shows the previous arrow only when the first visible tile is past index 0. Shows the
         * next arrow only when the last visible tile is before the final index. Example with 12
         * tiles: when tiles 2 to 5 are visible both arrows show, and once 8 to 11 are visible the
         * next arrow hides.
         */
        internal fun handleArrowVisibility(adp: TodaysSummaryAdapter) {
            val mLayoutManager = itemView.findViewById<RecyclerView>(R.id.recyclerViewofTodaysSummary).layoutManager as LinearLayoutManager
            val firstVisiblePosition: Int = mLayoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition: Int = mLayoutManager.findLastVisibleItemPosition()
            val moveLeft = firstVisiblePosition > 0
            val moveRight = lastVisiblePosition < adp.itemCount - 1

            itemView.findViewById<ImageView>(R.id.prevPageIndication).apply {
                if (moveLeft) visibility = View.VISIBLE
                else visibility = View.GONE
            }
            itemView.findViewById<ImageView>(R.id.nextPageIndication).apply {
                if (moveRight) visibility = View.VISIBLE
                else visibility = View.GONE
            }

            // The click listeners capture the positions read in this call, and each call replaces
            // the earlier listeners. The method must therefore run again after scrolling for the
            // arrows to jump from the current place.
            itemView.findViewById<ImageView>(R.id.prevPageIndication).setOnClickListener {
                itemView.findViewById<RecyclerView>(R.id.recyclerViewofTodaysSummary).smoothScrollToPosition(firstVisiblePosition - 1)
            }

            // Landscape jumps 6 tiles past the first visible one and portrait jumps 4. For
            // example, first visible 2 in portrait scrolls to position 6. The previous arrow steps
            // back only one tile.
            if (ctx.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                itemView.findViewById<ImageView>(R.id.nextPageIndication).setOnClickListener {
                    itemView.findViewById<RecyclerView>(R.id.recyclerViewofTodaysSummary).smoothScrollToPosition(firstVisiblePosition + 6)
                }
            } else {
                itemView.findViewById<ImageView>(R.id.nextPageIndication).setOnClickListener {
                    itemView.findViewById<RecyclerView>(R.id.recyclerViewofTodaysSummary).smoothScrollToPosition(firstVisiblePosition + 4)
                }
            }
        }

        /**
         * Builds the slider tiles with "-" as the value until a bind pushes counts. The ids here
         * are the same numbers used as first arguments to updateCount in onBindViewHolder. The
         * listed application id gets dealer, authorised retailer and retailer tiles with ids 1, 2
         * and 17, and other builds get only ids 1 and 2.
         */
        private fun addItems(): ArrayList<TodaysSummaryAdapter.ItemModel> {
            val list = ArrayList<TodaysSummaryAdapter.ItemModel>()
            if (BuildConfig.APPLICATION_ID == "com.example.partner.tracker") {
                list.add(TodaysSummaryAdapter.ItemModel(1, "Dealer", ContextCompat.getColor(ctx, R.color.slider_color_26), "-"))
                list.add(TodaysSummaryAdapter.ItemModel(2, "Authorised Retailer", ContextCompat.getColor(ctx, R.color.slider_color_27), "-"))
                list.add(TodaysSummaryAdapter.ItemModel(17, "Retailer", ContextCompat.getColor(ctx, R.color.slider_color_21), "-"))
            } else {
                list.add(TodaysSummaryAdapter.ItemModel(1, M.getDistributorTitle(true), ContextCompat.getColor(ctx, R.color.slider_color_26), "-"))
                list.add(TodaysSummaryAdapter.ItemModel(2, "Outlets", ContextCompat.getColor(ctx, R.color.slider_color_27), "-"))
            }
            list.add(TodaysSummaryAdapter.ItemModel(3, "Targets", ContextCompat.getColor(ctx, R.color.slider_color_41), "-"))
            list.add(TodaysSummaryAdapter.ItemModel(4, "Tasks", ContextCompat.getColor(ctx, R.color.slider_color_29), "-"))
            list.add(TodaysSummaryAdapter.ItemModel(5, "Allowances", ContextCompat.getColor(ctx, R.color.slider_color_42), "-"))
            list.add(TodaysSummaryAdapter.ItemModel(6, "Leaves", ContextCompat.getColor(ctx, R.color.slider_color_24), "-"))
            list.add(TodaysSummaryAdapter.ItemModel(7, "Route Plan", ContextCompat.getColor(ctx, R.color.slider_color_21), "-"))
            list.add(TodaysSummaryAdapter.ItemModel(10, "Consolidate Target", ContextCompat.getColor(ctx, R.color.slider_color_26), "-"))
            list.add(TodaysSummaryAdapter.ItemModel(11, "Requested Orders", ContextCompat.getColor(ctx, R.color.slider_color_27), "-"))
            list.add(TodaysSummaryAdapter.ItemModel(12, "Placed Orders", ContextCompat.getColor(ctx, R.color.slider_color_30), "-"))
            list.add(TodaysSummaryAdapter.ItemModel(19, "Departments", ContextCompat.getColor(ctx, R.color.slider_color_30), "-"))
            // The Asm Targets tile is added only when the stored admin id equals one of the two
            // listed values. That gives 11 or 12 tiles on other builds and 12 or 13 on the listed
            // one.
            if (PreferenceUtils.instance.adminId == "1" || PreferenceUtils.instance.adminId == "18") {
                list.add(TodaysSummaryAdapter.ItemModel(18, "Asm Targets", ContextCompat.getColor(ctx, R.color.slider_color_26), "-"))
            }
            return list
        }
    }

    /**
     * Runs once per holder, so title and the stored user id are read only when the holder is
     * created. A null title still produces text, "null dashboard", because Kotlin string templates
     * render null as that word.
     */
    inner class StickyHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<TextView>(R.id.adminHeaderTitle).text = "$title dashboard"
            if (PreferenceUtils.instance.userId == "1" && title == "admin") {
                itemView.findViewById<ImageView>(R.id.supportChat).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.supportChat).setOnClickListener {
                    SupportChatUsersActivity.start(ctx)
                }
            } else {
                // INVISIBLE keeps the icon's space in the layout, unlike GONE, so the header keeps
                // the same arrangement for every user.
                itemView.findViewById<ImageView>(R.id.supportChat).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Has no fields and no binding. onBindViewHolder has no branch for TYPE_EMPTY_HEADER, so the
     * inflated view is shown as it is.
     */
    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Wires the add and view buttons once, at creation. Each click reads the id of the item at the
     * holder's current adapterPosition, so a recycled holder acts for the card it shows now. The
     * same ids as in onBindViewHolder decide which screen opens.
     */
    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                print("")
            }
            // Ids 4, 5, 6, 9, 10, 11 and 14 require PreferenceUtils.instance.hasEmployee() to be
            // true, and otherwise show a toast asking for an employee. Ids 3, 7, 8, 12, 13, 15,
            // 17, 18 and 19 open their screens without that check. Ids not listed do nothing.
            itemView.findViewById<MaterialButton>(R.id.addBtn).setOnClickListener {
                when (list[adapterPosition].id) {
                    3 -> {
                        AddEmployeeDetailActivity.start(ctx)
                    }
                    4 -> {
                        if (PreferenceUtils.instance.hasEmployee()) {
                            AddSubAdminActivity.start(ctx)
                        } else {
                            Toast.makeText(ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
                        }
                    }
                    5 -> {
                        if (PreferenceUtils.instance.hasEmployee()) {
                            AddDistributorActivity.start(ctx)
                        } else {
                            Toast.makeText(ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
                        }
                    }
                    6 -> {
                        if (PreferenceUtils.instance.hasEmployee()) {
                            AddOutletActivity.start(ctx)
                        } else {
                            Toast.makeText(ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
                        }
                    }
                    7 -> {
                        AddSuperStockistActivity.add(ctx)
                    }
                    8 -> {
                        AddProductActivity.start(ctx)
                    }
                    9 -> {
                        if (PreferenceUtils.instance.hasEmployee()) {
                            AddNoticeAcitivity.start(ctx)
                        } else {
                            Toast.makeText(ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
                        }
                    }
                    10 -> {
                        if (PreferenceUtils.instance.hasEmployee()) {
                            AssignRoutePlanActivity.start(ctx)
                        } else {
                            Toast.makeText(ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
                        }
                    }
                    11 -> {
                        if (PreferenceUtils.instance.hasEmployee()) {
                            RemindCheckoutActivity.startNotifyingEmpToCheckout(ctx, "Select employees to notify")
                        } else {
                            Toast.makeText(ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
                        }
                    }
                    12 -> AddGroup.start(ctx)
                    13 -> AddBeatActivity.start(ctx)
                    14 -> {
                        if (PreferenceUtils.instance.hasEmployee()) {
                            // Uses the ASM entry point of the sub-admin add screen.
                            AddSubAdminActivity.startAsm(ctx)
                        } else {
                            Toast.makeText(ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
                        }
                    }
                    15 -> {
                        // asm is passed as given, so on a dashboard built without one the target
                        // screen receives null.
                        AddAsmTargetActivity.start(ctx, asm)
                    }
                    17 -> {
                        MinStockActivity.add(ctx)
                    }
                    18 -> {
                        SlabListActivity.start(ctx)
                    }
                    19 -> {
                        DepartmentActivity.start(ctx)
                    }
                }
            }
            // Only ids 3, 4, 5, 6 and 9 check hasEmployee here. Ids 10 and 11 have no branch,
            // which matches the hidden view button on those cards.
            itemView.findViewById<MaterialButton>(R.id.viewBtn).setOnClickListener {
                when (list[adapterPosition].id) {
                    3 -> {
                        if (PreferenceUtils.instance.hasEmployee()) {
                            // title selects the employee list entry point. "sub admin" and "asm"
                            // pass asm?.id, which is null when no asm was given, and any other
                            // title uses the plain start entry.
                            if (title =="sub admin") {
                                EmployeeListActivity.startForSubAdmin(ctx, asm?.id)
                            } else if(title =="asm") {
                                EmployeeListActivity.startForAsm(ctx, asm?.id)
                            } else EmployeeListActivity.start(ctx)
                        } else {
                            Toast.makeText(ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
                        }
                    }
                    4 -> {
                        if (PreferenceUtils.instance.hasEmployee()) {
                            SubAdminListActivity.start(ctx)
                        } else {
                            Toast.makeText(ctx, "Please, Add atleast 1 subadmin", Toast.LENGTH_SHORT).show()
                        }
                    }
                    5 -> {
                        if (PreferenceUtils.instance.hasEmployee()) {
                            // Distributors and outlets open the same list screen, at position 0
                            // for distributors and at position 1 for outlets.
                            DistributorListActivity.startForPosition(ctx, 0)
                        } else {
                            Toast.makeText(ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
                        }
                    }
                    6 -> {
                        if (PreferenceUtils.instance.hasEmployee()) {
                            DistributorListActivity.startForPosition(ctx, 1)
                        } else {
                            Toast.makeText(ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
                        }
                    }
                    7 -> {
                        SuperStockistListActivity.start(ctx)
                    }
                    8 -> {
                        ProductListActivity.start(ctx)
                    }
                    9 -> {
                        if (PreferenceUtils.instance.hasEmployee()) {
                            NoticeBoardActivity.start(ctx)
                        } else {
                            Toast.makeText(ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
                        }
                    }
                    12 -> GroupList.viewGroup(ctx)
                    13 -> BeatListActivity.viewBeat(ctx)
                    14 -> AsmListActivity.start(ctx)
                    15 -> CASMActivity.start(ctx, asm)
                    17 -> MinStockListActivity.start(ctx)
                    // Ids 18 and 19 open the same screens from either button, though their cards
                    // hide the add button when bound.
                    18 -> SlabListActivity.start(ctx)
                    19 -> DepartmentActivity.start(ctx)
                }
            }
        }
    }

    /**
     * Tapping anywhere on the row opens SubscriptionActivity, whether or not the row has finished
     * loading.
     */
    inner class SubscriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                SubscriptionActivity.start(ctx)
            }
        }

        /**
         * Requests the admin payment details for the stored admin id. The call is handed to
         * enqueue with a SubscriptionCallback bound to this holder, so the result reaches that
         * callback instead of being returned here.
         */
        fun getSubscription() {
            APIService.getEmployeeApi().getPaymentAdmin(PreferenceUtils.instance.adminId).enqueue(SubscriptionCallback(this))
        }
    }
}
