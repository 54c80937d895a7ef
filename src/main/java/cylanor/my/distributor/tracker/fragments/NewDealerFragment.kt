/*
 * Lists distributor enquiries fetched from the employee API and lets employees open
 * DistributorEnquiryActivity to add one. onViewCreated wires the FAB and an empty
 * DistributorEnquiryAdapter. The request itself runs in getEnquiries on every onResume, and its
 * subscription is cleared in onPause, so each time the page becomes visible it fetches again. The
 * fragment is also the adapter's DeleteEmployee callback, and onDelete repeats the fetch so the
 * list reflects the removal. For admins and sub-admins the host must be
 * AgromaxVisitLitingActivity, because getEnquiries casts to it.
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
import cylanor.my.distributor.tracker.activities.DistributorEnquiryActivity
import cylanor.my.distributor.tracker.adpaters.DistributorEnquiryAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DeleteEmployee
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class NewDealerFragment : Fragment(), DeleteEmployee {
    companion object {
        const val TAG = "NewDealerFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_campaign, container, false)
    }

    var disposable = CompositeDisposable()
    var distributorEnquiryAdapter: DistributorEnquiryAdapter? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // show() and hide() animate the FAB, and only employees get the button.
        if (PreferenceUtils.getInstance().isEmployee) {
            requireView().findViewById<FloatingActionButton>(R.id.campaignFab).show()
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.campaignFab).hide()
        }

        requireView().findViewById<FloatingActionButton>(R.id.campaignFab).setOnClickListener {
            DistributorEnquiryActivity.startForAgromax(requireActivity())
        }

        requireView().findViewById<RecyclerView>(R.id.campaignRV).layoutManager =
            LinearLayoutManager(activity)

        // Passing this as the last argument makes the fragment the DeleteEmployee listener, so a
        // deletion in the adapter calls onDelete.
        distributorEnquiryAdapter = DistributorEnquiryAdapter(
            requireActivity(),
            ArrayList(),
            "",
            this
        )

        requireView().findViewById<RecyclerView>(R.id.campaignRV).adapter = distributorEnquiryAdapter
    }

    override fun onResume() {
        super.onResume()
        getEnquiries()
    }

    /**
     * Chooses whose enquiries to load. Sub-admins and admins see the employee carried by the host
     * activity, while an employee sees their own userId.
     */
    private fun getEnquiries() {
        // Stays null when none of the three roles is set, and the request is then sent with a null
        // id.
        var id: String? = null
        if (PreferenceUtils.getInstance().isSubAdmin) {
            // The hard cast throws ClassCastException under any other host, and a null host model
            // also leaves id null.
            id = (requireActivity() as AgromaxVisitLitingActivity).model?.id
        } else if (PreferenceUtils.getInstance().isEmployee) {
            id = PreferenceUtils.getInstance().userId
        } else if (PreferenceUtils.getInstance().isAdmin) {
            id = (requireActivity() as AgromaxVisitLitingActivity).model?.id
        }
        // The second argument is always an empty string, and the form type picks distributor
        // enquiries.
        disposable.add(APIService.getEmployeeApi().getEnquiryForm(id, "", "distributor_enquiry_form")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it != null) {
                    // success is compared to "1" ignoring case. A success without a model list is
                    // handled like a failure and shows the server's msg.
                    if ("1".equals(it.success, true) && it.model != null) {
                        distributorEnquiryAdapter?.setData(it.model!!)
                    } else {
                        // Clearing the list on a reported failure stops rows from an earlier fetch
                        // from staying on screen.
                        distributorEnquiryAdapter?.setData(ArrayList())
                        Toast.makeText(requireActivity(), it.msg, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // A null response body also empties the list and shows a generic message.
                    distributorEnquiryAdapter?.setData(ArrayList())
                    Toast.makeText(requireActivity(), "Unknown  error occurred", Toast.LENGTH_SHORT).show()
                }
            }, {
                // On a thrown error the adapter keeps whatever it last showed. IOException gets
                // the no-internet string, and any other error shows its own localized message.
                L.e(TAG, "addEnquiry: ", it)
                if (it is IOException) {
                    Toast.makeText(requireActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireActivity(), it.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            }))
    }

    override fun onPause() {
        // Clearing disposes an in-flight request so its callbacks do not run while paused. Because
        // clear() is used rather than dispose(), the next onResume can add its request to the same
        // container.
        disposable.clear()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDelete() {
        // Calling onResume again runs getEnquiries, reloading the list after an item is deleted.
        onResume()
    }
}
