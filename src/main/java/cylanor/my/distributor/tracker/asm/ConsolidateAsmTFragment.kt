/*
 * Shows the consolidated secondary targets in a list. The list starts empty and is filled from the
 * EventBus stream giveDataToConsAsmFragment. onViewCreated first sets up the RecyclerView with an
 * adapter in "secondary" mode and then subscribes. Each emitted list replaces the adapter's
 * contents on the main thread. The subscription lives in a CompositeDisposable that onDestroyView
 * clears, so updates stop reaching a view that is gone.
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

class ConsolidateAsmTFragment : Fragment() {

    var adp: ConsolASMTargetAdp? = null
    var modelPrimary: AsmPrimaryTarget? = null
    /**
     * This field is created once per fragment instance and reused each time the view is recreated,
     * which clear() allows.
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
        return inflater.inflate(R.layout.fragment_consolidate_asm_t, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // this.view is the layout just returned by onCreateView, so it is non-null at this point.
        this.view!!.findViewById<RecyclerView>(R.id.consolidateAsmRV).layoutManager = LinearLayoutManager(activity?.applicationContext)
        this.view!!.findViewById<RecyclerView>(R.id.consolidateAsmRV).setHasFixedSize(true)
        // The adapter starts with an empty list, so no rows appear until the bus emits. activity!!
        // throws if the fragment is not attached.
        adp= ConsolASMTargetAdp(activity!!,ArrayList<AsmSecondaryTarget>(),"secondary")
        this.view!!.findViewById<RecyclerView>(R.id.consolidateAsmRV).adapter= adp

        // Receives full ArrayList<AsmSecondaryTarget> batches; each one replaces the shown list,
        // it is not appended.
        disposable.add(EventBus.getInstance().giveDataToConsAsmFragment
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                adp?.updateList(it)
            },{
                // In RxJava an error ends the subscription, so after this is logged no more lists
                // arrive until the view is created again.
                Log.e("AsmPTFragment", "onCreate: ", it)
            })

        )
    }

    override fun onDestroyView() {
        // clear() disposes the subscription but keeps the container usable, so the next
        // onViewCreated can add a new one.
        disposable.clear()
        super.onDestroyView()
    }
}
