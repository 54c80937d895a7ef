/*
 * Shows a list of campaign records in a RecyclerView and, for employees only, a button that opens
 * the visit screen for the current employee model. All wiring happens in onViewCreated. It
 * subscribes to two EventBus streams, both observed on the main thread: one replaces the cached
 * employee model, and the other feeds each new list to the adapter. The adapter starts empty and
 * gets its data only from the giveDataToCampaignFragment stream. Both subscriptions share one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AgromaxVisitLitingActivity
import cylanor.my.distributor.tracker.activities.VisitAgromaxActivity
import cylanor.my.distributor.tracker.adpaters.CampaignListAdp
import cylanor.my.distributor.tracker.models.Demo
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class CampaignFragment : Fragment() {

    companion object {
        const val TAG = "CampaignFragment"
    }

    /**
     * Created in onViewCreated. The list subscription reaches it through this nullable reference.
     */
    internal var adp: CampaignListAdp? = null
    /**
     * Employee handed to the adapter and to the visit screen. It stays null if neither the stream
     * nor the host activity supplies one.
     */
    internal var model: EmployeeModel? = null
    /**
     * Holds both EventBus subscriptions so they can be cancelled together.
     */
    var disposable=CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_campaign, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only employees can start a campaign visit, so the button is hidden with GONE for
        // everyone else.
        if (PreferenceUtils.getInstance().isEmployee) {
            requireView().findViewById<FloatingActionButton>(R.id.campaignFab).visibility = View.VISIBLE
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.campaignFab).visibility = View.GONE
        }
        requireView().findViewById<FloatingActionButton>(R.id.campaignFab).setOnClickListener {
            // model is the host's model, read when the view was created, or whatever the
            // employeeModel stream emitted since.
            VisitAgromaxActivity.start(activity!!, model, "Campaigning")
        }
        // Emissions are delivered through the main-thread scheduler, so they arrive after this
        // method returns. A later model therefore replaces the field used by the button click, not
        // the model already handed to the adapter below.
        disposable.add(
            EventBus.getInstance().employeeModel.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    model = it
                }, {
                    Log.e(TAG, "onCreate: ", it)
                })

        )
        requireView().findViewById<RecyclerView>(R.id.campaignRV).layoutManager =
            LinearLayoutManager(
                activity
            )
        // The host broadcasts its model before the pager creates this fragment, so it is read here.
        model = model ?: (activity as? AgromaxVisitLitingActivity)?.model
        adp =
            CampaignListAdp(activity!!, "Campaigning", ArrayList<Demo>(), model)
        requireView().findViewById<RecyclerView>(R.id.campaignRV).adapter = adp

        // Hands every emitted list to the adapter. Until the first emission, the RecyclerView
        // shows the empty list it was built with.
        disposable.add(EventBus.getInstance().giveDataToCampaignFragment
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                this.adp?.updateList(it)
            }, {
                Log.e(TAG, "onCreate: ", it)
            })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear cancels both subscriptions but leaves the container usable for later adds.
        disposable.clear()
    }

}
