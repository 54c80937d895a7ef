/*
 * Shows a demo-visit list in a RecyclerView and, for employees only, a button that opens
 * VisitAgromaxActivity with type "Demo". onViewCreated sets the button, subscribes to the bus's
 * employee-model stream, builds the adapter, then subscribes to the bus's list stream that feeds
 * it. Both subscriptions share one CompositeDisposable that onDestroy clears.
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
import cylanor.my.distributor.tracker.adpaters.DemoListAdp
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class DemoFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Holds both event-bus subscriptions so that onDestroy can drop them together.
     */
    var disposable=CompositeDisposable()
    internal var adp: DemoListAdp? = null
    /**
     * Latest EmployeeModel, taken from the bus or the host activity, and passed to the adapter and
     * the new-visit screen. It is null until one of them supplies a value.
     */
    internal var model: EmployeeModel? = null
    companion object {
        const val TAG = "DemoFragment"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_demo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Non-employees get GONE rather than INVISIBLE, so the button takes no layout space.
        if (PreferenceUtils.getInstance().isEmployee){
            requireView().findViewById<FloatingActionButton>(R.id.fab).visibility=View.VISIBLE
        }else{
            requireView().findViewById<FloatingActionButton>(R.id.fab).visibility=View.GONE
        }
        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            // Passes whatever model is current at the time of the click, which may still be null.
            VisitAgromaxActivity.start(activity!!,model,type = "Demo")
        }

        disposable.add(
            EventBus.getInstance().employeeModel
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                model=it
                // The adapter keeps its own model reference, so it must be updated along with the
                // fragment's.
                adp?.model=it
                },{
                    // After an error the subscription ends, and later model emissions are not
                    // received.
                    Log.e(TAG, "onCreate: ",it )
                })
        )
        requireView().findViewById<RecyclerView>(R.id.demoRV).layoutManager=LinearLayoutManager(activity)
         // The host broadcasts its model before the pager creates this fragment, so the model
         // is read from the host; later emissions update the adapter's copy too. The list starts
         // empty until giveDataToDemoFragment emits.
         model = model ?: (activity as? AgromaxVisitLitingActivity)?.model
         // The adapter starts with an empty list and is filled only by giveDataToDemoFragment
         // emissions.
         adp= DemoListAdp(context = activity!!, type = "Demo", list = ArrayList(),model)
        requireView().findViewById<RecyclerView>(R.id.demoRV).adapter=adp
        disposable.add(
            EventBus.getInstance().giveDataToDemoFragment
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    adp?.updateList(it)

                },{
                    Log.e(TAG, "onCreate: ",it )
                })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes both subscriptions but leaves the container reusable for new ones.
        disposable.clear()
    }


}
