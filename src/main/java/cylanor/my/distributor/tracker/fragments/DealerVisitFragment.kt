/*
 * Lists distributors for one user in a RecyclerView, reusing the campaign layout. For an employee,
 * the user is the logged-in user; otherwise it is the model held by the host
 * AgromaxVisitLitingActivity, so non-employees need that activity as host. onViewCreated sets up
 * the add button and an empty adapter. onResume fetches the list from APIService every time, so
 * the list reloads when the user returns from another screen. A response with success "1" and data
 * fills the adapter; anything else shows a toast. Requests are collected in a CompositeDisposable
 * cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AgromaxVisitLitingActivity
import cylanor.my.distributor.tracker.activities.DistributorListActivity
import cylanor.my.distributor.tracker.adpaters.OnlyDistAdp
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class DealerVisitFragment : Fragment() {

    companion object {
        const val TAG = "DealerVisitFragment"
    }

    /**
     * Built once per view with the resolved user id, then refilled on every resume.
     */
    internal var adp: OnlyDistAdp? = null
    var disposable=CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Shares the campaign layout, which is why the ids below are campaignFab and campaignRV.
        return inflater.inflate(R.layout.fragment_campaign, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (PreferenceUtils.getInstance().isEmployee) {
            // show and hide animate the button in or out, instead of setting visibility directly.
            requireView().findViewById<FloatingActionButton>(R.id.campaignFab).show()
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.campaignFab).hide()
        }
        // For non-employees, the as cast throws ClassCastException if the host is a different
        // activity. A null model yields a null user id.
        val userId : String?
        if (PreferenceUtils.getInstance().isEmployee) {
            userId = PreferenceUtils.getInstance().userId
        } else {
            userId = (requireActivity() as AgromaxVisitLitingActivity).model?.id
        }
        requireView().findViewById<FloatingActionButton>(R.id.campaignFab).setOnClickListener {
           DistributorListActivity.addVisit(activity!!,0)
        }
        requireView().findViewById<RecyclerView>(R.id.campaignRV).layoutManager = LinearLayoutManager(activity)
        // The adapter receives the user id resolved above; the list starts empty until
        // getDistributors returns.
        adp = OnlyDistAdp(activity!!, "", ArrayList<GetDistributorModel>(),userId,true)
        requireView().findViewById<RecyclerView>(R.id.campaignRV).adapter = adp
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, adding a new request to disposable each time.
        getDistributors()
    }

    private fun getDistributors() {
        val userId : String?
        if (PreferenceUtils.getInstance().isEmployee) {
            userId = PreferenceUtils.getInstance().userId
        } else {
            userId = (requireActivity() as AgromaxVisitLitingActivity).model?.id
        }
        // Only the user id varies between calls; every other argument is a fixed value sent as is.
        disposable.add(APIService.getEmployeeApi().getOnlyDistributors(userId,
            "0.0",
            "0.0",
            "distributor",
            "",
            "employees",
            "",
            null,
            null
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The body runs only for a non-null response.
                it?.run {
                    // success is compared as the string "1". Any other value, or a null data list,
                    // shows the server's message instead.
                    if (success == "1" && data != null) {
                        adp?.updateList(data!!)
                    } else {
                        Toast.makeText(activity!!, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }, {
                L.e(TAG, "getDistributor: ", it)
                // An IOException gets the generic no-internet text; any other error shows its own
                // localized message.
                if (it is IOException) {
                    Toast.makeText(activity!!, R.string.no_internet, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity!!, it.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            }))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any request still pending when the fragment is destroyed.
        disposable.clear()
    }

}
