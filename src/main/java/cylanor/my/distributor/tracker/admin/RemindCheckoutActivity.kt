/*
 * Shows the list of employees fetched from the server and lets an admin pick some of them and send
 * them a check-in or check-out notification. onCreate attaches an empty RemindCheckoutAdapter and
 * then calls apiCall, which fills the adapter through addData. The select-all checkbox and taps on
 * rows build the adapter's selected list. The done menu item sends the user_ids of the selected
 * rows and reloads the list when the send succeeds. Both requests run on the io scheduler and
 * deliver their results on the main thread, and a progress dialog shows while each request is
 * pending.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_remind_checkout.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.CheckinCheckoutList
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class RemindCheckoutActivity : AppCompatActivity() {

    var adp: RemindCheckoutAdapter? = null
    var selected: ArrayList<CheckinCheckoutList>? = null
    /**
     * Read from the "title" extra that startNotifyingEmpToCheckout puts; it is null when the
     * activity was started without that extra, and it becomes the screen title.
     */
    var titlle: String? = null

    companion object {
        const val ACTION_NOTIFY = "checkin_checkout_notification"
        const val TAG = "RemindCheckoutActivity"


        /**
         * Puts the title under the same "title" key that onCreate reads back, so the two keys must
         * stay in step.
         */
        fun startNotifyingEmpToCheckout(context: Context, title: String) {
            val intent = Intent(context, RemindCheckoutActivity::class.java)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remind_checkout)
        titlle = intent.getStringExtra("title")
        this.remindCheckinCheckoutRV.layoutManager = LinearLayoutManager(this)
        this.remindCheckinCheckoutRV.setHasFixedSize(true)
        // The adapter starts empty and is attached before apiCall, so the response can fill it in
        // place through addData.
        adp = RemindCheckoutAdapter(this, ArrayList())
        this.remindCheckinCheckoutRV.adapter = adp
        apiCall()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(titlle)
        // Checking the box selects every row currently in the adapter's list, and unchecking it
        // clears the whole selection, including rows that were tapped one by one. The label then
        // shows what the next toggle will do.
        this.selectAllCV.setOnCheckedChangeListener { compoundButton, b ->
            adp?.selectAll(b)
            if (b) {
                this.selectAllCV.text = "Select None"
            } else {
                this.selectAllCV.text = "Select All"
            }
        }
    }

    private fun apiCall() {

        // This value is the second argument of the list request: "subAdmin" for sub-admins and an
        // empty string otherwise, e.g. a sub-admin sends (userId, "subAdmin").
        var callApi = ""

        if (PreferenceUtils.instance.isSubAdmin) {
            callApi = "subAdmin"
        } else {
            callApi = ""
        }

        // The dialog is hidden in both the success and the error callback, so it is dismissed
        // however the request ends.
        val dialogg = LPLUtils.showProgress(this)
        APIService.employeeApi.remindCheckinCheckoutList(PreferenceUtils.instance.userId, callApi)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    LPLUtils.hideProgress(dialogg)
                    if (it != null) {
                        // Rows reach the adapter only when success is "1" and data is non-empty.
                        // An empty list or any other success value shows the server message
                        // instead and leaves the previously shown rows in place.
                        if (it.success == "1" && it.data != null && !it.data!!.isEmpty()) {
                            adp?.addData(it.data!!)
                        } else {
                            SnackBarUtils.show(this.parentLayoutRemindCheckinCheckout, it.message)
                        }
                    } else {
                        SnackBarUtils.show(this.parentLayoutRemindCheckinCheckout, "Unable to fetch list.")
                    }
                }, { it ->
                    LPLUtils.hideProgress(dialogg)
                    L.e(TAG, it.localizedMessage, it)

                    // An IOException is shown as the no_internet string, while any other error
                    // shows its own localized message.
                    if (it is IOException) {
                        SnackBarUtils.show(this.parentLayoutRemindCheckinCheckout, R.string.no_internet)
                    } else {
                        SnackBarUtils.show(this.parentLayoutRemindCheckinCheckout, it.localizedMessage)
                    }
                })
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The up arrow acts like back and done starts the notify request; both branches still
        // return the superclass result.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.action_done) {
            apiCallToNotifyEmployeesToCheckout()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun apiCallToNotifyEmployeesToCheckout() {

        // With nothing selected, no request is made and the user is asked to pick an employee.
        if (adp?.selected != null && adp?.selected?.isNotEmpty() == true) {
            val dialogg = LPLUtils.showProgress(this)

            var empIdsToSend: String? = null

            if (adp != null && adp?.selected != null) {
                // The selected rows are joined as comma-separated user_ids in the order of the
                // selected list, e.g. rows with user_id 7 and 12 give "7,12".
                empIdsToSend = adp?.selected?.map { it.user_id }?.joinToString(",")
            }

            L.d(TAG, empIdsToSend.toString())

            APIService.employeeApi.send_checkin_checkout_notification(empIdsToSend)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ it ->
                        LPLUtils.hideProgress(dialogg)
                        if (it != null) {
                            // After a successful send the list is fetched again so the rows show
                            // their new notified status. The adapter's selection is kept across
                            // that reload, and rows with the same id stay checked.
                            if (it.success == "1") {
                                apiCall()
                                SnackBarUtils.show(this.parentLayoutRemindCheckinCheckout, it.message)
                            } else {
                                SnackBarUtils.show(this.parentLayoutRemindCheckinCheckout, it.message)
                            }
                        } else {
                            SnackBarUtils.show(this.parentLayoutRemindCheckinCheckout, "Unable send notification.")
                        }
                    }, { it ->
                        LPLUtils.hideProgress(dialogg)
                        L.e(TAG, it.localizedMessage, it)

                        if (it is IOException) {
                            SnackBarUtils.show(this.parentLayoutRemindCheckinCheckout, R.string.no_internet)
                        } else {
                            SnackBarUtils.show(this.parentLayoutRemindCheckinCheckout, it.localizedMessage)
                        }
                    })
        } else {
            SnackBarUtils.show(this.parentLayoutRemindCheckinCheckout, "Select atleast 1 employee.")
        }
    }
}
