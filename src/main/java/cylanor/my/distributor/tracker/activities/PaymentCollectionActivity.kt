/*
 * Shows one user's payment collections on two tabs of a ViewPager, distributors and outlets.
 * getData fetches the data from the employee API and turns each group into PaymentCollectionModel
 * rows. It then broadcasts both lists over EventBus, and each PlaceholderFragment keeps its own
 * copy and shows the list for its section number. The activity and fragments talk only through
 * events: the activity posts CollectionRevertRefreshEvent before a fetch,
 * CollectionDataLoadedEvent after it and CollectionSearchEvent on each query. A fragment's
 * swipe-to-refresh posts CollectionRefreshEvent back to start getData. Both sides register in
 * onStart and unregister in onStop, so events posted while a side is stopped are not delivered to
 * it.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_payment_collection.*
import kotlinx.android.synthetic.main.fragment_payment_collection.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.PaymentCollectionAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.events.CollectionDataLoadedEvent
import cylanor.my.distributor.tracker.events.CollectionRefreshEvent
import cylanor.my.distributor.tracker.events.CollectionRevertRefreshEvent
import cylanor.my.distributor.tracker.events.CollectionSearchEvent
import cylanor.my.distributor.tracker.models.PaymentCollectionModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.toast
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

class PaymentCollectionActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {


    /**
     * Holds the API subscriptions so that onDestroy can cancel a request that is still pending.
     */
    private val disposable = CompositeDisposable()
    /**
     * Read from the "userId" extra that start puts on the intent, and passed unchanged to the API
     * call. It is null if the extra is absent.
     */
    private var userId: String? = null
    /**
     * Stays true until the first response or error arrives. Only the first load shows a blocking
     * progress dialog; later loads rely on the fragments' refresh spinner.
     */
    private var isFirstTime: Boolean = true
    private lateinit var mSectionsPagerAdapter: SectionsPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getStringExtra("userId")
        setContentView(R.layout.activity_payment_collection)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        mSectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The two listeners below keep the pager and the tabs in step both ways: swiping the pager
        // selects the matching tab, and tapping a tab moves the pager.
        container.adapter = mSectionsPagerAdapter

        container.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs))
        tabs.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(container))

        (searchHolder as MaterialSearchView).addQueryTextListener(this)

        // For this application ID the second tab is removed, which matches getCount returning 1,
        // so only the distributor section is shown.
        if (BuildConfig.APPLICATION_ID == "cylanor.my.connect.tracker") {
            tabs.removeTabAt(1)
        }
    }

    /**
     * Posted by a fragment's swipe-to-refresh. One call reloads the data for every tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRefresh(event: CollectionRefreshEvent) {
        getData()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the lists are fetched again each time the user comes back to
        // this screen.
        getData()
    }

    private fun getData() {
        // The progress dialog is only shown on the first load
        val progress = if (isFirstTime) LPLUtils.showProgress(this) else null
        // Tells every started fragment to show its refresh spinner before the request goes out.
        // The later CollectionDataLoadedEvent turns the spinner off again.
        EventBus.getDefault().post(CollectionRevertRefreshEvent())
        disposable.add(
            APIService.employeeApi
                .getPaymentCollectedList(userId)
                // The "observeOn" will call Rx to run on the main thread.
                .observeOn(AndroidSchedulers.mainThread())
                // The "subscribeOn" will call Rx to run on a background thread.
                .subscribeOn(Schedulers.io())
                .subscribe({ responseModel ->
                    isFirstTime = false
                    LPLUtils.hideProgress(progress)
                    // success is compared with the string "1". Any other value goes to the else
                    // branch, which shows the server's message as a toast.
                    if (responseModel?.success == "1") {
                        val list = ArrayList<PaymentCollectionModel>()
                        val list2 = ArrayList<PaymentCollectionModel>()
                        responseModel.distributors?.filter {
                            if (it.unpaid != "0") {
                                M.isAfterToday(it.paymentDate)
                            }
                            true
                        }
                        responseModel.outlets?.filter {
                            if (it.unpaid != "0") {
                                M.isAfterToday(it.paymentDate)
                            }
                            true
                        }
                        // Each distributor becomes one row. The ninth argument is always an empty
                        // string, and the last is true only when orderStatus is exactly "1"; for
                        // example "1" gives true, while "0" or null gives false.
                        responseModel.distributors?.forEach {
                            list.add(
                                PaymentCollectionModel(
                                    it.name,
                                    it.address,
                                    it.totalAmount,
                                    it.collected,
                                    it.unpaid,
                                    it.id,
                                    it.phone,
                                    it.employee_name,
                                    "",
                                    it.orderStatus == "1"
                                )

                            )
                        }
                        // Outlets are mapped the same way into the second list, which the fragment
                        // for section 2 displays.
                        responseModel.outlets?.forEach {
                            list2.add(
                                PaymentCollectionModel(
                                    it.name,
                                    it.address,
                                    it.totalAmount,
                                    it.collected,
                                    it.unpaid,
                                    it.id,
                                    it.phone,
                                    it.employee_name,
                                    "",
                                    it.orderStatus == "1"
                                )
                            )
                        }

                        Log.d(TAG, "getData: distributorList ${list.size}")
                        // One event carries both lists, and each fragment picks the list for its
                        // own section.
                        EventBus.getDefault().post(CollectionDataLoadedEvent(list, list2))
                    } else {
                        toast(responseModel.message)
                    }
                }, { t: Throwable? ->
                    isFirstTime = false
                    LPLUtils.hideProgress(progress)
                    // Posting empty lists on failure clears every tab and stops their refresh
                    // spinners. An IOException is reported with the no_internet string; any other
                    // error shows its localized message.
                    EventBus.getDefault().post(CollectionDataLoadedEvent(ArrayList(), ArrayList()))
                    Log.e(TAG, "getData: ", t)
                    if (t is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, t?.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        )


    }

    override fun onDestroy() {
        // Cancels a request still in flight so its callbacks do not run after the activity is
        // destroyed.
        disposable.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_search -> (searchHolder as MaterialSearchView).showSearch()
        }
        // Returns true for every item, including items that neither branch above handles.
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        search(query)
        return true
    }

    /**
     * Filtering runs on every keystroke; submitting the query runs the same search with the final
     * text.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        search(newText)
        return true
    }

    private fun search(text: String) {
        EventBus.getDefault().post(CollectionSearchEvent(text))
    }

    /**
     * Shows one section's list. It keeps the last lists it received so that search can filter them
     * locally without a new request.
     */
    class PlaceholderFragment : Fragment() {

        private val adapter = PaymentCollectionAdapter()
        private val disposable: CompositeDisposable = CompositeDisposable()
        /**
         * Unfiltered copies from the last CollectionDataLoadedEvent. Search filters these copies,
         * so an empty query brings back every row.
         */
        private val distributorList: ArrayList<PaymentCollectionModel> = arrayListOf()
        private val outletList: ArrayList<PaymentCollectionModel> = arrayListOf()

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {

            val rootView = inflater.inflate(R.layout.fragment_payment_collection, container, false)
            return rootView
        }

        override fun onStart() {
            super.onStart()
            // Registration happens only once the fragment is started, which is after
            // onViewCreated, so the handlers below can safely call requireView.
            EventBus.getDefault().register(this)
        }

        override fun onStop() {
            EventBus.getDefault().unregister(this)
            super.onStop()
        }


        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onCollectionRefresh(event: CollectionRevertRefreshEvent) {
            requireView().refreshLayout.isRefreshing = true
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onDataLoaded(event: CollectionDataLoadedEvent) {
            // Both cached lists are replaced, not appended to, so repeated loads never duplicate
            // rows.
            requireView().refreshLayout.isRefreshing = false
            distributorList.clear()
            distributorList.addAll(event.distributorList)
            outletList.clear()
            outletList.addAll(event.outletList)
            // Section 1 shows distributors and section 2 shows outlets. If the argument is missing
            // it defaults to 0, and any number other than 1 or 2 leaves the adapter untouched,
            // though the lists are still cached.
            when (arguments?.getInt(ARG_SECTION_NUMBER, 0)) {
                1 -> {
                    Log.d(TAG, "onViewCreated: adapter.submitList")
                    if (activity is PaymentCollectionActivity)
                        adapter.submitList(event.distributorList)
                }
                2 -> {
                    if (activity is PaymentCollectionActivity)
                        adapter.submitList(event.outletList)
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onSearchEvent(event: CollectionSearchEvent) {
            // Pull-to-refresh is turned off while the query is non-empty. A reload would call
            // onDataLoaded, which submits the full list and would drop the current filter.
            requireView().refreshLayout.isEnabled = TextUtils.isEmpty(event.query)
            when (arguments?.getInt(ARG_SECTION_NUMBER, 0)) {
                1 -> {
                    // A row matches when its id, name, location or mobile contains the query,
                    // ignoring case; null fields never match. A null query keeps every row. For
                    // example, "ab" matches the name "Abc Store", and an empty query keeps any row
                    // with at least one of the four fields non-null.
                    adapter.submitList(distributorList.filter { item ->
                        event.query == null || listOf(item.partyId,
                            item.partyName,
                            item.partyLocation,
                            item.partyMobile).any {
                            it?.toLowerCase()
                                ?.contains(event.query?.toLowerCase() ?: "") ?: false
                        }
                    })
                }
                2 -> {
                    adapter.submitList(outletList.filter { item ->
                        event.query == null || listOf(item.partyId,
                            item.partyName,
                            item.partyLocation,
                            item.partyMobile).any {
                            it?.toLowerCase()
                                ?.contains(event.query?.toLowerCase() ?: "") ?: false
                        }
                    })
                }
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            when (arguments?.getInt(ARG_SECTION_NUMBER, 0)) {
                1 -> {
                    // The adapter's order type follows the section: "dist" for section 1 and "out"
                    // for section 2.
                    adapter.setOrderType("dist")
                }
                2 -> {
                    adapter.setOrderType("out")
                }
            }
            // The layout manager is overridden to check the list after every layout pass.
            // findFirstVisibleItemPosition returns -1 when no item is laid out, and then the empty
            // view is shown; otherwise it is hidden.
            requireView().recyclerView.layoutManager = object : LinearLayoutManager(context) {
                override fun onLayoutChildren(
                    recycler: RecyclerView.Recycler,
                    state: RecyclerView.State
                ) {
                    super.onLayoutChildren(recycler, state)
                    if (findFirstVisibleItemPosition() == -1) {
                        requireView().empty.show()
                    } else {
                        requireView().empty.hide()
                    }
                }
            }
            requireView().recyclerView.adapter = adapter
            requireView().recyclerView.setHasFixedSize(true)
            // A swipe does not load data in the fragment itself. It posts an event so that the
            // activity fetches again for all tabs.
            requireView().refreshLayout.setOnRefreshListener {
                EventBus.getDefault().post(CollectionRefreshEvent())
            }
        }

        override fun onDestroy() {
            disposable.clear()
            super.onDestroy()
        }


        companion object {

            private const val ARG_SECTION_NUMBER = "section_number"


            /**
             * The section number is stored in the fragment's arguments, so it survives fragment
             * recreation. Every handler above reads it from there.
             */
            fun newInstance(sectionNumber: Int): PlaceholderFragment {
                val fragment = PlaceholderFragment()
                val args = Bundle()
                args.putInt(ARG_SECTION_NUMBER, sectionNumber)
                fragment.arguments = args
                return fragment
            }
        }
    }

    /**
     * Maps each pager position to a section number: position 0 becomes section 1 (distributors)
     * and position 1 becomes section 2 (outlets).
     */
    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {


        override fun getItem(position: Int): Fragment {

            return PlaceholderFragment.newInstance(position + 1)
        }

        override fun getCount(): Int {

            // Returns one page for this application ID, matching the tab removed in onCreate, and
            // two pages otherwise.
            return if(BuildConfig.APPLICATION_ID == "cylanor.my.connect.tracker") 1 else 2
        }
    }

    companion object {
        private const val TAG = "PaymentCollectionActivi"
        /**
         * Starts the activity with userId stored under the "userId" key, which onCreate reads
         * back.
         */
        fun start(context: Context, userId: String?) {
            val i = Intent(context, PaymentCollectionActivity::class.java)
            i.putExtra("userId", userId)
            context.startActivity(i)
        }
    }

}
