/*
 * Lists head office visits and lets employees record a new one, using the shared fragment_campaign
 * layout with its campaignFab and campaignRV views. Setup happens in onViewCreated. The FAB's
 * visibility depends on whether the user is an employee, and the employee model is taken from the
 * EventBus employeeModel stream or from the host AgromaxVisitLitingActivity. A HOListAdp is
 * created empty. Its contents are replaced through updateList whenever giveDataToHOFragment emits.
 * Both EventBus subscriptions live in one CompositeDisposable until onDestroy clears it.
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
import cylanor.my.distributor.tracker.adpaters.HOListAdp
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class HOFragment : Fragment() {
    companion object {
        const val TAG = "HOFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Collects the two EventBus subscriptions made in onViewCreated so onDestroy can end them in
     * one call.
     */
    var disposable = CompositeDisposable()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_campaign, container, false)
    }

    internal var adp: HOListAdp? = null

    internal var model: EmployeeModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Non-employees only view the list, so the add button is removed from layout entirely with
        // GONE.
        if (PreferenceUtils.getInstance().isEmployee) {
            requireView().findViewById<FloatingActionButton>(R.id.campaignFab).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.campaignFab).visibility =
                View.GONE
        }

        // The model is read when the button is tapped, so the most recent value from the
        // employeeModel stream is passed with the "Head Office" visit type.
        requireView().findViewById<FloatingActionButton>(R.id.campaignFab).setOnClickListener {
            VisitAgromaxActivity.start(requireActivity(), model, "Head Office")
        }

        // Later emissions replace model for the FAB only, because HOListAdp keeps the reference it
        // received when it was built below.
        disposable.add(EventBus.getInstance().employeeModel
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                model = it
            }, {
                Log.e(TAG, "onCreate: ", it)
            })
        )

        requireView().findViewById<RecyclerView>(R.id.campaignRV).layoutManager =
            LinearLayoutManager(activity)
        // The host broadcasts its model before the pager creates this fragment, so it is read here.
        model = model ?: (activity as? AgromaxVisitLitingActivity)?.model
        // The adapter is constructed with an empty list and the current model, which can still be
        // null if no source provided one.
        adp = HOListAdp(
            requireActivity(),
            "Head Office",
            ArrayList(),
            model
        )
        requireView().findViewById<RecyclerView>(R.id.campaignRV).adapter = adp

        // The adapter already exists when this subscribes, so each emitted list goes straight to
        // updateList and replaces the rows.
        disposable.add(EventBus.getInstance().giveDataToHOFragment.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                adp?.updateList(it)
            }, {
                Log.e(TAG, "onCreate: ", it)
            })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscriptions end together with the fragment rather than with its view. clear()
        // keeps the container usable afterwards.
        disposable.clear()
    }


}
