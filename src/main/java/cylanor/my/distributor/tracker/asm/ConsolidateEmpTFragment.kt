/*
 * Shows consolidated primary targets per employee in a list. The list is filled from the EventBus
 * stream giveDataToConsEmpFragment. onViewCreated wires the RecyclerView to an empty adapter in
 * "primary" mode before subscribing, so the adapter exists by the time the first list arrives.
 * Each emission replaces the whole list on the main thread. onDestroyView clears the
 * CompositeDisposable, which ends the subscription along with the view.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.utils.EventBus

class ConsolidateEmpTFragment : Fragment() {

    var adp: ConsolEMpTargetAdp? = null
    var modelPrimary: AsmPrimaryTarget? = null
    /**
     * This one container outlives each view and is reused across view recreations, because it is
     * only cleared, never disposed.
     */
    val disposable= CompositeDisposable()
    companion object {
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_consolidate_emp_t, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe to unwrap here, since onViewCreated runs right after onCreateView has returned the
        // inflated layout.
        this.view!!.findViewById<RecyclerView>(R.id.consolidateEmpRV).layoutManager = LinearLayoutManager(activity?.applicationContext)
        this.view!!.findViewById<RecyclerView>(R.id.consolidateEmpRV).setHasFixedSize(true)
        // requireContext() throws if the fragment is detached. "primary" selects the "Primary
        // Done" label in every row.
        adp= ConsolEMpTargetAdp(requireContext(),ArrayList<AsmPrimaryTarget>(),"primary")
        this.view!!.findViewById<RecyclerView>(R.id.consolidateEmpRV).adapter= adp

        // Each event carries a complete ArrayList<AsmPrimaryTarget> that takes the place of the
        // current rows.
        disposable.add(EventBus.getInstance().giveDataToConsEmpFragment
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                adp?.updateList(it)
            },{
                // After an error RxJava ends this stream, and later lists are missed until the
                // view is rebuilt.
                Log.e("AsmPTFragment", "onCreate: ", it)
            })

        )
    }

    override fun onDestroyView() {
        // Clearing here stops delivery before the view goes away, and the container can still take
        // new subscriptions.
        disposable.clear()
        super.onDestroyView()
    }
}
