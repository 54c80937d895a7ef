/*
 * Builds the navigation drawer: a header with a role label and the user's email, id and mobile,
 * above a ListView whose entries depend on the user's role. onViewCreated reads role flags from
 * the PreferenceUtils singleton, picks one of three list builders, and wraps the result in a
 * DrawerAdapter. A click listener then matches each clicked row's id against fixed numbers to
 * start an export screen, FAQs, settings or a logout dialog. The numbers in that match are the
 * same ones passed as the first argument to DrawerAdapter.Model in the builders, so a new entry
 * needs a matching branch in both places.
 */
package cylanor.my.distributor.tracker.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment

import java.util.Locale

import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.FAQsActivity
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.ChangePasswordActivity
import cylanor.my.distributor.tracker.admin.ConsolidateTargetActivity
import cylanor.my.distributor.tracker.admin.ExportAndView
import cylanor.my.distributor.tracker.adpaters.DrawerAdapter
import cylanor.my.distributor.tracker.distributor.ExportDataActivity
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class DrawerFragment : Fragment() {
    /**
     * Assigned in onViewCreated and null until then; it keeps the adapter built for the current
     * role.
     */
    var adapter : DrawerAdapter? =null
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_drawer, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inflated with no parent because the ListView attaches it as a header view below, not as
        // a normal child.
        val headerView = View.inflate(context, R.layout.sidebar_header_item, null)


        // The first flag that matches decides the label, so a user flagged as both admin and
        // distributor sees "Admin ID : ". A user with none of these flags falls through to the ASM
        // label.
        if (PreferenceUtils.getInstance().isAdmin){
            headerView.findViewById<TextView>(R.id.userIdText).text = "Admin ID : "
        }else if (PreferenceUtils.getInstance().isSuperStocker){
            headerView.findViewById<TextView>(R.id.userIdText).text = "Super Stockist ID : "
        } else if (PreferenceUtils.getInstance().isSubAdmin){
            headerView.findViewById<TextView>(R.id.userIdText).text = "SubAdmin ID : "
        } else if (PreferenceUtils.getInstance().isDistributor){
            headerView.findViewById<TextView>(R.id.userIdText).text = "Distributor ID : "
        }else{
            headerView.findViewById<TextView>(R.id.userIdText).text = "ASM ID : "
        }
        headerView.findViewById<TextView>(R.id.emailIdDrawer).text = PreferenceUtils.getInstance().email
        headerView.findViewById<TextView>(R.id.userIdDrawer).text = PreferenceUtils.getInstance().userId
        headerView.findViewById<TextView>(R.id.mobileDrawer).text = PreferenceUtils.getInstance().mobile

        // The header is added before the adapter is set; on Android versions before API 19,
        // addHeaderView throws if the ListView already has an adapter.
        view.findViewById<ListView>(R.id.listViewFragmentDrawer).addHeaderView(headerView)
        // The list choice uses a different order from the label chain above. Sub-admins are
        // checked before super stockists here, so a user with both flags sees "Super Stockist ID"
        // but gets the full list. Admins, sub-admins and ASMs get items(), super stockists get
        // itemsOfSuperStockists(), and everyone else gets itemsOfDist().
        adapter = if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin  || PreferenceUtils.getInstance().isAsm) {
            DrawerAdapter(context, items())
        } else {
            if (PreferenceUtils.getInstance().isSuperStocker){
                DrawerAdapter(context,itemsOfSuperStockists())
            }else{
                // Both branches build the same list; itemsOfDist() checks isDistributor itself to
                // decide whether to include the order exports.
                if (PreferenceUtils.getInstance().isDistributor){
                    DrawerAdapter(context,itemsOfDist())
                }else{
                    DrawerAdapter(context,itemsOfDist())
                }
            }
        }

        view.findViewById<ListView>(R.id.listViewFragmentDrawer).adapter = adapter

        // The lambda's view parameter shadows the fragment's view, and position is not used; only
        // the row id drives the action. Ids with no branch, such as -1 on section headers and on
        // the ListView header row, do nothing.
        view.findViewById<ListView>(R.id.listViewFragmentDrawer).onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->

            when (id.toInt()) {
                // Each branch uses context!!, which throws if the fragment is no longer attached
                // when a row is clicked.
                1 -> {
                    ExportAndView.startForAttendance(this.context!!)
                }

                2 -> {
                    ExportAndView.startDistributors(this.context!!)
                }

                10->{
                    ExportAndView.startToExportTargets(this.context!!)
                }

                11->{
                    ExportAndView.startToExportOverAllTargets(this.context!!)
                }

                3 -> {
                    ExportAndView.startOutlets(this.context!!)
                }

                4 -> {
                    ExportAndView.startTask(this.context!!)
                }

                6 -> {
                    ExportAndView.startForRoutePlan(this.context!!)
                }

                7 -> {
                    ExportAndView.startForAllowances(this.context!!)
                }

                31 -> {
                    ExportAndView.superStockistEnquiryExport(this.context!!)
                }

                8 -> {
                    ExportAndView.startCompleteLeave(this.context!!)
                }
                
                12 -> {
                    ExportAndView.startDistributionEnquery(this.context!!)
                }

                13 -> {
                    ExportAndView.startCompleteClientList(this.context!!)
                }

                14 -> {
                    ExportAndView.startCompleteClientListForOutlet(this.context!!)
                }

                15 -> {
                    FAQsActivity.start(this.context!!)
                }

                16 -> {
                    ChangePasswordActivity.start(this.context!!)

                }

                17 -> {
                    // Both buttons dismiss the dialog, but only the positive one logs out. Inside
                    // the anonymous object, this@DrawerFragment is needed to reach the fragment's
                    // context.
                    DialogUtils.showGenericDialog(this.context!!, object : DialogUtils.OnHandleDialog {
                        override fun onPositive(dialog: Dialog) {
                            dialog.dismiss()
                            M.logout(this@DrawerFragment.context!!)
                        }

                        override fun onNegative(dialog: Dialog) {
                            dialog.dismiss()
                        }
                    }, "Warning!", "Do you want to logout?", true, "Yes", "No")
                }

                18-> {
                    ExportAndView.startCollectedPaymentsExcel(this.context!!)
                }
                19-> {
                    ExportAndView.startCollectedPaymentsDistributorExcel(this.context!!)
                }

                20->{
                    // Unlike the other branches, this one passes the nullable context straight
                    // through without !!.
                    ConsolidateTargetActivity.start(this.context)
                }

                21-> {
                    ExportAndView.technicalExport(this.context!!)
                }

                //distributors
                101 -> {
                    ExportDataActivity.startRequestOrderExport(this.context!!, null)
                }
                102 -> {
                    ExportDataActivity.startPendingExport(this.context!!,null)
                }
                103 -> {
                    ExportDataActivity.startDispatchOrderExport(this.context!!, null)
                }

                38->{
                    ExportAndView.locationWiseOutletVisits(this.context!!)
                }

                39->{
                    ExportAndView.distributorListExport(this.context!!)
                }

            }
        }
    }

    /**
     * The application id check wins over the admin id check, and it returns "Dealers" whether
     * isMultiple is true or false. For example, in any other build with adminId "12" and
     * isMultiple=true, the result is "Distributors"; with adminId "809" and isMultiple=false, it
     * is "Customer".
     */
    fun getDistributorTitle(isMultiple:Boolean=false): String {
        return if (BuildConfig.APPLICATION_ID == "cylanor.my.PurbanchalCement.tracker") {
            "Dealers"
        } else if(PreferenceUtils.getInstance().adminId == "809"){
            if (isMultiple) "Customers" else "Customer"
        }else{
            if (isMultiple) "Distributors" else "Distributor"
        }
    }

    /**
     * Builds the drawer for admin, sub-admin and ASM users; the order of add calls is the order of
     * the rows. Two rows with id -1 and icon 0 act as section headers, splitting the reports from
     * the "Others" entries.
     */
    private fun items(): ArrayList<DrawerAdapter.Model> {
        val itemList = ArrayList<DrawerAdapter.Model>()
        // Computed once in singular form and used only in the product list label. The other labels
        // call M.getDistributorTitle again each time.
        val distributorTitle = M.getDistributorTitle(false)

        // Locale.ROOT keeps the upper-casing the same on every device locale; for example, a
        // Turkish locale would otherwise turn "i" into a dotted capital.
        val headerOfConsolidate = DrawerAdapter.Model(-1, "Consolidate Reports".toUpperCase(Locale.ROOT), 0)
        itemList.add(headerOfConsolidate)

        val drawerAttendance = DrawerAdapter.Model(1, "Attendance", R.drawable.markattendance)
        itemList.add(drawerAttendance)

        val drawerDistributors = DrawerAdapter.Model(2, "${M.getDistributorTitle(false)} Orders", R.drawable.distribution_enquiry_128)
        itemList.add(drawerDistributors)

        val distributorList = DrawerAdapter.Model(39, "${M.getDistributorTitle(false)} List", R.drawable.distribution_enquiry_128)
        itemList.add(distributorList)

        // The build's application id changes both the wording and the order of ids 3 and 38. In
        // that build, "Retailers Orders" comes before "Location Wise Retailer Visit"; in other
        // builds, "Location Wise Outlet Visit" comes before "Outlet Orders".
        if (BuildConfig.APPLICATION_ID == "cylanor.my.PurbanchalCement.tracker") {
            val outletOrder = DrawerAdapter.Model(3,"Retailers Orders",R.drawable.tasks)
            itemList.add(outletOrder)

            val retailersLocations = DrawerAdapter.Model(38,"Location Wise Retailer Visit",R.drawable.outlet_48)
            itemList.add(retailersLocations)

        } else {
            //outlet location visit
                val outletLocations = DrawerAdapter.Model(38,"Location Wise Outlet Visit",R.drawable.outlet_48)
                itemList.add(outletLocations)


            //outlet order

                val outletOrder = DrawerAdapter.Model(3,"Outlet Orders",R.drawable.tasks)
                itemList.add(outletOrder)

        }

        val drawerRoutePlan = DrawerAdapter.Model(6, "Route Plan", R.drawable.route)
        itemList.add(drawerRoutePlan)

        val drawerAllowances = DrawerAdapter.Model(7, "Allowances", R.drawable.new_allowance_1)
        itemList.add(drawerAllowances)

        val drawerLeaves = DrawerAdapter.Model(8, "Leaves", R.drawable.new_leaves)
        itemList.add(drawerLeaves)

        val drawerTasks = DrawerAdapter.Model(4, "Tasks", R.drawable.outlet_48)
        itemList.add(drawerTasks)

        val drawerTarget = DrawerAdapter.Model(10, "Targets (Quantity)", R.drawable.target)
        itemList.add(drawerTarget)

        val drawerOverAllTarget = DrawerAdapter.Model(11, "Overall Targets (Value)", R.drawable.target)
        itemList.add(drawerOverAllTarget)

        val drawerDistributionEnquiry = DrawerAdapter.Model(12, "${M.getDistributorTitle(false)} Enquiries", R.drawable.distribution_enquiry_128)
        itemList.add(drawerDistributionEnquiry)

        val drawerSuperStockistEnquiry = DrawerAdapter.Model(31, "Super Stockist Enquiries", R.drawable.distribution_enquiry_128)
        itemList.add(drawerSuperStockistEnquiry)

        val drawerClientList = DrawerAdapter.Model(13, "Product List ($distributorTitle)", R.drawable.distribution_enquiry_128)
        itemList.add(drawerClientList)

        // Only the label text differs between builds; both rows keep id 14, so the same click
        // branch handles them.
        if (BuildConfig.APPLICATION_ID=="cylanor.my.PurbanchalCement.tracker"){
            val drawerClientOutlet = DrawerAdapter.Model(14, "Product List(Retailers)", R.drawable.outlet_48)
            itemList.add(drawerClientOutlet)
        }else{
            val drawerClientOutlet = DrawerAdapter.Model(14, "Product List(Outlets)", R.drawable.outlet_48)
            itemList.add(drawerClientOutlet)
        }

        val drawerTechnicalList = DrawerAdapter.Model(21, "Technical", R.drawable.outlet_48)
        itemList.add(drawerTechnicalList)

        // Everything after this header is account or app related rather than a report, apart from
        // the consolidate target entry, which opens ConsolidateTargetActivity.
        val headerOfOthers = DrawerAdapter.Model(-1, "Others".toUpperCase(Locale.ROOT), 0)
        itemList.add(headerOfOthers)

        val consolidateTarget = DrawerAdapter.Model(20, "Consolidate Target Report", R.drawable.target)
        itemList.add(consolidateTarget)

        val drawerFAQs = DrawerAdapter.Model(15, "FAQs", R.drawable.faqs)
        itemList.add(drawerFAQs)

        val drawerSettings = DrawerAdapter.Model(16, "Settings", R.drawable.ic_settings)
        itemList.add(drawerSettings)


        val drawerLogout = DrawerAdapter.Model(17, "Logout", R.drawable.ic_logout)
        itemList.add(drawerLogout)

        return itemList
    }

    /**
     * Distributors get a reports header plus three order exports (ids 101 to 103), then "Others"
     * and Logout, six rows in all. Any other user sent here, such as one with no role flag, gets
     * just the "Others" header and Logout.
     */
    private fun itemsOfDist(): ArrayList<DrawerAdapter.Model> {
        val itemList = ArrayList<DrawerAdapter.Model>()

        if (PreferenceUtils.getInstance().isDistributor) {
            val headerOfConsolidate =
                    DrawerAdapter.Model(-1, "Consolidate Reports".toUpperCase(Locale.ROOT), 0)
            itemList.add(headerOfConsolidate)

            val headerRequestOrder =
                    DrawerAdapter.Model(101, "Requested Orders", R.drawable.markattendance)
            itemList.add(headerRequestOrder)

            val headerProductWiseOrder =
                    DrawerAdapter.Model(102, "Product Wise Orders", R.drawable.distribution_enquiry_128)
            itemList.add(headerProductWiseOrder)

            val headerDispatchOrder =
                    DrawerAdapter.Model(103, "Dispatched Orders", R.drawable.tasks)
            itemList.add(headerDispatchOrder)

        }

            val headerOfOthers = DrawerAdapter.Model(-1, "Others".toUpperCase(Locale.ROOT), 0)
            itemList.add(headerOfOthers)

            val drawerLogout = DrawerAdapter.Model(17, "Logout", R.drawable.ic_logout)
            itemList.add(drawerLogout)


        return itemList
    }

    /**
     * Super stockists get only two rows: the "Others" header and Logout, which is id 17 and opens
     * the same confirmation dialog as in the other lists.
     */
    private fun itemsOfSuperStockists(): ArrayList<DrawerAdapter.Model> {
        val itemList = ArrayList<DrawerAdapter.Model>()


        val headerOfOthers = DrawerAdapter.Model(-1, "Others".toUpperCase(Locale.ROOT), 0)
        itemList.add(headerOfOthers)

        val drawerLogout = DrawerAdapter.Model(17, "Logout", R.drawable.ic_logout)
        itemList.add(drawerLogout)

        return itemList
    }

}
