/*
 * Lists distributor or super-stockist enquiry forms from the employee API, and the launch Intent's
 * action decides which kind is shown. The start helpers and the two notification action strings
 * are all handled in onCreate and in getEnquiries. onCreate sets the title and sends the add
 * button to the matching DistributorEnquiryActivity entry. getEnquiries picks the user id and form
 * type sent to getEnquiryForm. The list reloads on every resume and again after the adapter
 * reports a deletion through the DeleteEmployee callback, and a progress dialog covers each
 * request.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_distributor_enquiry_list.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.DistributorEnquiryAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DeleteEmployee
import cylanor.my.distributor.tracker.models.Model
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class DistributorEnquiryListActivity : AppCompatActivity(), DeleteEmployee {
    var distributorEnquiryAdapter: DistributorEnquiryAdapter? = null
    /**
     * Launch data read once in onCreate. userId and action come from the start helpers, and
     * enquiryId comes from an "id" extra that neither helper sets.
     */
    private var userId: String? = null
    private var action: String? = null
    private var enquiryId: String? = null

    companion object {
        private const val TAG = "DistributorEnquiryListActivity"
        fun start(context: Context, userId: String?) {
            context.startActivity(Intent(context, DistributorEnquiryListActivity::class.java).putExtra("userId", userId))
        }

        fun superStockistEnquiry(context: Context, userId: String?) {
            val intent = Intent(context, DistributorEnquiryListActivity::class.java)
            intent.putExtra("userId", userId)
            // The action, not an extra, is what marks this launch as a super-stockist list.
            intent.action = ACTION_SUPER_STOCKIST_ENQUIRY
            context.startActivity(intent)
        }

        const val ACTION_SUPER_STOCKIST_ENQUIRY = "ACTION_SUPER_STOCKIST_ENQUIRY"
        /**
         * onCreate matches both notification actions ignoring case.
         */
        const val ACTION_SUPER_STOCKIST_ENQUIRY_NOTIFI = "notification_super_stockist_enquiry"
        const val ACTION_DISTRIBUTOR_ENQUIRY_NOTIFI = "notification_distributor_enquiry"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_distributor_enquiry_list)
        userId = intent?.getStringExtra("userId")
        action = intent?.action
        enquiryId = (intent).getStringExtra("id")
        recyclerViewOfDistributorEnquiry.setHasFixedSize(true)
        recyclerViewOfDistributorEnquiry.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        // The adapter is given the action and this activity as its DeleteEmployee listener, so it
        // can call back into onDelete.
        distributorEnquiryAdapter = DistributorEnquiryAdapter(this, ArrayList(), action, this)
        recyclerViewOfDistributorEnquiry.adapter = distributorEnquiryAdapter
        // Only employees can add enquiries; the button is hidden for every other role.
        if (PreferenceUtils.getInstance().isEmployee) {
            fab.visibility = View.VISIBLE
        } else {
            fab.visibility = View.GONE
        }
        // The plain and notification super-stockist actions lead to the same title and add screen.
        // Any other action, or none, is treated as distributor enquiries.
        if (ACTION_SUPER_STOCKIST_ENQUIRY == action) {
            fab.setOnClickListener { DistributorEnquiryActivity.addSuperStockistEnquiry(this@DistributorEnquiryListActivity) }
            title = "Super Stockist Enquiries"
        } else if (ACTION_SUPER_STOCKIST_ENQUIRY_NOTIFI.equals(action, ignoreCase = true)) {
            fab.setOnClickListener { DistributorEnquiryActivity.addSuperStockistEnquiry(this@DistributorEnquiryListActivity) }
            title = "Super Stockist Enquiries"
        } else if (ACTION_DISTRIBUTOR_ENQUIRY_NOTIFI.equals(action, ignoreCase = true)) {
            fab.setOnClickListener { DistributorEnquiryActivity.start(this@DistributorEnquiryListActivity) }
            title = M.getDistributorTitle(false) + " Enquiries"
        } else {
            fab.setOnClickListener { DistributorEnquiryActivity.start(this@DistributorEnquiryListActivity) }
            title = M.getDistributorTitle(false) + " Enquiries"
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        getEnquiries()
    }

    private fun getEnquiries() {
        // This local shadows the field of the same name. A sub-admin queries with the passed
        // userId and an employee always uses their own stored id. An admin opened by either
        // notification action uses enquiryId, and otherwise the passed userId. Any other role
        // sends null.
        val userId = when {
            PreferenceUtils.getInstance().isSubAdmin -> userId
            PreferenceUtils.getInstance().isEmployee -> PreferenceUtils.getInstance().userId
            PreferenceUtils.getInstance().isAdmin -> {
                when {
                    ACTION_DISTRIBUTOR_ENQUIRY_NOTIFI.equals(action, ignoreCase = true) -> {
                        enquiryId
                    }
                    ACTION_SUPER_STOCKIST_ENQUIRY_NOTIFI.equals(action, ignoreCase = true) -> {
                        enquiryId
                    }
                    else -> {
                        userId
                    }
                }
            }
            else -> null
        }
        // Sets the form type sent to the server; for example, a start call with no action yields
        // "distributor_enquiry_form".
        val type = if (ACTION_SUPER_STOCKIST_ENQUIRY == action || ACTION_SUPER_STOCKIST_ENQUIRY_NOTIFI == action) {
            "super_stockist_enquiry_form"
        } else {
            "distributor_enquiry_form"
        }
        val progressDialog = LPLUtils.showProgress(this)
        APIService.getEmployeeApi().getEnquiryForm(userId, "", type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // The dialog is hidden first in both the success and error callbacks, so it
                    // never stays up after the request ends.
                    LPLUtils.hideProgress(progressDialog)
                    if (it != null) {
                        if ("1".equals(it.success, ignoreCase = true)) {
                            distributorEnquiryAdapter?.setData(it.model as ArrayList<Model>)
                        } else {
                            distributorEnquiryAdapter?.setData(ArrayList())
                            Toast.makeText(this@DistributorEnquiryListActivity, it.msg, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        distributorEnquiryAdapter?.setData(ArrayList())
                        Toast.makeText(this@DistributorEnquiryListActivity, "Unknown  error occurred", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    LPLUtils.hideProgress(progressDialog)
                    L.e(TAG, "addEnquiry: ", it)
                    if (it is IOException) {
                        Toast.makeText(this@DistributorEnquiryListActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@DistributorEnquiryListActivity, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // This menu is inflated only when the stored adminId equals this exact literal; otherwise
        // nothing is added here.
        if (PreferenceUtils.getInstance().adminId == "1128") {
            menuInflater.inflate(R.menu.distributor_enquery_menu, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            // Each share item sends a fixed message that carries a download link for the matching
            // form.
            R.id.action_dealer -> {
                M.shareText(this, "Download Dealership Form (PDF) from below link \n\nhttp://forms.example/uploads/Dealership%20Form.pdf")
            }
            R.id.action_requirements -> {
                M.shareText(this, "Download Dealer Requirements Form (DOC) from below link \n\nhttp://forms.example/uploads/Dealer%20Requirements%20Form.docx")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reloads after the adapter reports a deletion by calling onResume, which runs getEnquiries
     * again.
     */
    override fun onDelete() {
        onResume()
    }
}
