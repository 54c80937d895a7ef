/*
 * Shows a paged list of technical records for one user, driven by TechnicalViewModel. onCreate
 * resolves the user id from the stored role, starts the fetch and binds the view model's list and
 * network-state LiveData to the adapter, progress bar and empty-state text. Search input queries
 * the same view model again, either on submit with the resolved user id or on typed text after a
 * delay. onResume invalidates the view model every time the screen returns, and companion helpers
 * build the launch intents.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_technical_list.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.TechnicalListAdp
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.repo.Status
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.viewmodels.TechnicalViewModel
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

class TechnicalListActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {

    var adp: TechnicalListAdp? = null
    /**
     * Employee whose technicals an admin is viewing, read from the "model" extra; it stays null
     * when the extra is absent.
     */
    var model: EmployeeModel? = null

    /**
     * Collects the subscriptions made by the delayed search and by the direct API request.
     */
    val disposable = CompositeDisposable()
    var technicalViewModel: TechnicalViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_technical_list)
        model = intent.getParcelableExtra("model")

        // Admins and sub-admins cannot add technicals from here, so the add button is shown only
        // to other roles.
        if (PreferenceUtils.getInstance().isAdmin ||PreferenceUtils.getInstance().isSubAdmin) {
            addTechnicalFAB.hide()
        } else {
            addTechnicalFAB.show()
        }
        addTechnicalFAB.setOnClickListener { AddTechnicalActivity.addTechnical(this) }

        technicalListRV.layoutManager = LinearLayoutManager(this)
        technicalListRV.setHasFixedSize(true)

        // Must run after the RecyclerView has its layout manager, because this call also attaches
        // the adapter.
        technicalListPAgination()


        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle("Technical")

    }

    private fun technicalListPAgination() {
        technicalViewModel = ViewModelProvider(this).get(TechnicalViewModel::class.java)

        //NETWORK CALL FOR THE TECHNICAL LIST
        val isEmployee = PreferenceUtils.getInstance().isEmployee

        // Employees and non-admins always see their own list, and an admin sees the passed model's
        // list; TextUtils.isEmpty treats null as empty, so a missing model gives "".
        val uid: String?
        uid = if (isEmployee) {
            PreferenceUtils.getInstance().userId
        } else if (PreferenceUtils.getInstance().isAdmin) {
            if (TextUtils.isEmpty(model?.id)) "" else model?.id
        } else if (!PreferenceUtils.getInstance().isAdmin) {
            PreferenceUtils.getInstance().userId
        } else {
            if (TextUtils.isEmpty(model?.id)) "" else model?.id
        }
        // The first fetch uses an empty query, which the view model receives before any observer
        // is attached.
        technicalViewModel?.getTechnicalList(uid, "")

        // The adapter's callback ignores the view and position and only asks the view model to
        // retry the last load.
        adp = TechnicalListAdp(this) { view, position ->
            Log.d(TAG, "Position $position")
            technicalViewModel?.retry()
        }

        // Each new paged list replaces the adapter's contents, and the adapter diffs it against
        // the current list.
        technicalViewModel?.technicalList?.observe(this) { pagedList ->
            Log.d(TAG, "onCreate() called with: pagedList = [" + pagedList.size + "]")
            adp?.submitList(pagedList)
        }

        technicalViewModel?.networkState?.observe(this) { networkStatus ->
            Log.d(TAG, "Network State Change " + networkStatus)
            // While a load runs, the spinner shows and the empty text reads "Please Wait...".
            // Completed and successful loads hide both the spinner and the empty view.
            if (networkStatus.status === Status.RUNNING) {
                pbTechnical.show()
                noDataText.text = "Please Wait..."
            } else if (networkStatus.status === Status.COMPLETED) {
                pbTechnical.hide()
                empty.hide()

            } else if (networkStatus.status === Status.SUCCESS) {
                pbTechnical.hide()
                empty.hide()

            } else if (networkStatus.status === Status.FAILED) {
                // A failed load keeps the empty view as it is but changes its text to "No Record
                // Found.".
                pbTechnical.hide()
                noDataText.text = "No Record Found."
            } else {
                pbTechnical.hide()
            }

            // The adapter gets every state, including those not handled above, so that it can
            // reflect load progress in its rows.
            adp?.setNetworkStateFn(networkStatus)
        }

        technicalListRV.adapter = adp

    }

    /**
     * Fetches the same technical data in one request, outside the paging view model, and reports
     * only failures through toasts.
     */
    private fun apiCallToGetData() {
        val isEmployee = PreferenceUtils.getInstance().isEmployee

        val uid: String?
        uid = if (isEmployee) {
            PreferenceUtils.getInstance().userId
        } else if (PreferenceUtils.getInstance().isAdmin) {
            if (TextUtils.isEmpty(model?.id)) "" else model?.id
        } else if (!PreferenceUtils.getInstance().isAdmin) {
            PreferenceUtils.getInstance().userId
        } else {
            if (TextUtils.isEmpty(model?.id)) "" else model?.id
        }

        // subscribeOn sends the request to the IO pool wherever it sits in the chain, and
        // observeOn brings the result back to the main thread for the toasts.
        disposable.add(APIService.getEmployeeApi()
            .getTechnicalData(uid, "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ model ->
                if (model != null) {
                    if (model.success == "1" && model.model != null && model.model.isNotEmpty()) {

                    } else {
                        Toast.makeText(this, model.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this, "unexpected error occurred", Toast.LENGTH_SHORT).show()
                }
            }, { t ->
                Log.e(TAG, t.localizedMessage, t)
                // Connectivity failures show the generic no-internet string; any other error shows
                // its own message.
                if (t is IOException) {
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                } else Toast.makeText(this, t.localizedMessage.toString(), Toast.LENGTH_SHORT).show()

            }))
    }

    companion object {
        const val ACTION_VIEW = "ACTION_VIEW"
        const val ACTION_UPDATE = "ACTION_UPDATE"

        const val TAG = "TechnicalListActivity"

        /**
         * Puts the model under the "model" key that onCreate reads; a null model leads to the ""
         * user id for admins.
         */
        fun start(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, TechnicalListActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }

        /**
         * Sets ACTION_VIEW as the intent action and passes no model.
         */
        fun view(context: Context) {
            val intent = Intent(context, TechnicalListActivity::class.java)
            intent.action = ACTION_VIEW
            context.startActivity(intent)
        }

        fun update(context: Context) {
            val intent = Intent(context, TechnicalListActivity::class.java)
            intent.action = ACTION_UPDATE
            context.startActivity(intent)
        }
    }

    /**
     * This runs after onCreate on the first start too, so the list is invalidated on every return
     * to the foreground.
     */
    override fun onResume() {
        super.onResume()
        technicalViewModel?.invalidate()
    }

    /**
     * The home arrow goes back, and the event still falls through to the superclass handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        Log.d(TAG, query)
        val isEmployee = PreferenceUtils.getInstance().isEmployee
        val uid: String?
        uid = if (isEmployee) {
            PreferenceUtils.getInstance().userId
        } else if (PreferenceUtils.getInstance().isAdmin) {
            if (TextUtils.isEmpty(model?.id)) "" else model?.id
        } else if (!PreferenceUtils.getInstance().isAdmin) {
            PreferenceUtils.getInstance().userId
        } else {
            if (TextUtils.isEmpty(model?.id)) "" else model?.id
        }
        // A submitted query restarts the list with the same user id rules as onCreate.
        technicalViewModel?.getTechnicalList(uid, query)


        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        Log.d(TAG, newText)
        // Each keystroke schedules its own search 600 ms later, and earlier timers are not
        // cancelled. Typing "ab" therefore searches "a" and then "ab".
        disposable.add(Observable.just(true)
            .delay(600, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The delay emits on RxJava's computation scheduler, so observeOn moves this call
                // to the main thread.
                technicalViewModel?.searchEmployee(newText)
            })
        return true
    }
}
