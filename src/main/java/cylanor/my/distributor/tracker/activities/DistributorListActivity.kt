/*
 * Shows distributors and outlets in swipeable tabs, one paged list fragment per tab, with search,
 * a radius filter, export, and call, map and location actions per row. The activity holds the
 * shared query state: userId, lat, lon and radius. In getData it resolves the device location for
 * employees, then calls getApi, which signals every tab through the app's EventBus startPagination
 * stream. Each PlaceholderFragment answers that signal in distributorOutletPagination by copying
 * those activity fields and asking its DistributorListViewModel for a paged list of its tab's
 * type. Swipe refresh runs the other way: a fragment posts a CollectionRefreshEvent on the
 * greenrobot bus, the activity reruns getData, and all tabs reload.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_distributor_list.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.DistributorListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.events.CollectionRefreshEvent
import cylanor.my.distributor.tracker.events.CollectionRevertRefreshEvent
import cylanor.my.distributor.tracker.events.DistOutFetchEvent
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.ExportResponse
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.Status
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.viewmodels.DistributorListViewModel
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

class DistributorListActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {
    /**
     * Set only in onQueryTextSubmit; the query text itself reaches the tabs through the app
     * EventBus, not through this field.
     */
    var searchText: String? = null
    /**
     * When non-null, the title switches to nearby locations, and each tab queries this id with the
     * "employees" type instead of the logged-in user's own list.
     */
    private var userId: String? = null
    /**
     * Forwarded through SectionsPagerAdapter into each fragment's arguments and from there into
     * DistributorListAdapter.
     */
    private var checkInRequired = true
    private var action: String? = null
    /**
     * Stored only when the employee menu is inflated; the distance item reads it to re-check the
     * chosen radius.
     */
    private var menu: Menu? = null
    /**
     * Initial tab index; it defaults to 0 when the "position" extra is absent.
     */
    private var position = 0
    private lateinit var rxPermissions: RxPermissions
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent?.getStringExtra("userId")
        // A missing extra or a missing intent both fall back to true, so startForPosition and
        // addVisit always run with check-in required.
        checkInRequired = intent?.getBooleanExtra("checkInRequired",true) ?: true
        // Equals ACTION_DEALER_VISIT only when started through addVisit; it changes which tabs are
        // enabled and is passed to every fragment.
        action = intent?.action
        setContentView(R.layout.activity_distributor_list)
        position = intent.getIntExtra("position", 0)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        rxPermissions = RxPermissions(this)

        // Create the adapter that will return a fragment for each of the
        // primary sections of the activity.
        mSectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager, action)

        // Set up the ViewPager with the sections adapter.
        container.adapter = mSectionsPagerAdapter
        // Keeps up to three pages on each side of the current one alive, so with three or four
        // tabs every fragment stays created and keeps its startPagination subscription.
        container.offscreenPageLimit = 3
        badgeTabs.setupWithViewPager(container)

        // Employees and anyone viewing another user's list get the nearby title; everyone else
        // sees the distributor title plus "/Outlet".
        if (PreferenceUtils.getInstance().isEmployee || userId != null) {
            supportActionBar?.setTitle("Nearby Locations")
        } else {
            supportActionBar?.setTitle(M.getDistributorTitle(false) + "/Outlet")
        }
        // Tab 0 opens the add-distributor screen and tab 1 the add-outlet screen; on any later tab
        // a tap does nothing.
        fab.setOnClickListener {
            if (container.currentItem == 0) {
                AddDistributorActivity.start(this)
            } else if (container.currentItem == 1) {
                AddOutletActivity.start(this)
            }
        }
        // Set after the adapter is attached so the requested page exists; for example,
        // startForPosition(context, 1) opens on the Outlets tab in the three-tab layout.
        container.currentItem = position
        searchHolder.addQueryTextListener(this)
        // In dealer-visit mode, the tab widget's child views at indexes 1 and 2 are disabled when
        // they exist.
        if (action == ACTION_DEALER_VISIT) {
            if (badgeTabs.getChildAt(1) != null) badgeTabs.getChildAt(1).isEnabled = false
            if (badgeTabs.getChildAt(2) != null) badgeTabs.getChildAt(2).isEnabled = false
        }
    }

    /**
     * Created in onCreate and handed to the ViewPager, which then asks it for fragments and
     * titles.
     */
    private var mSectionsPagerAdapter: SectionsPagerAdapter? = null

    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    inner class SectionsPagerAdapter(fm: FragmentManager, val action: String?) : FragmentPagerAdapter(fm) {
        /**
         * Pager positions 0..count-1 become section numbers 1..count; distributorOutletPagination
         * later maps these numbers to list types.
         */
        override fun getItem(position: Int): Fragment {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class below).
            return PlaceholderFragment.newInstance(position + 1, action,checkInRequired)
        }

        /**
         * Four tabs for one specific application id, three otherwise; this must stay in step with
         * getPageTitle and the listType mapping in distributorOutletPagination.
         */
        override fun getCount(): Int {
            return if (BuildConfig.APPLICATION_ID == "cylanor.my.PurbanchalCement.tracker") {
                4
            } else {
                3
            }
        }

        /**
         * The dealer-visit branch and the default branch return the same titles; positions past
         * the tab count get null.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            if (BuildConfig.APPLICATION_ID == "cylanor.my.PurbanchalCement.tracker") {
                return when (position) {
                    0 -> "Dealer"
                    1 -> "Authorised Retailer"
                    2 -> "Retailer"
                    3 -> "All"
                    else -> null
                }
            }
            if (ACTION_DEALER_VISIT == action) {
                return when (position) {
                    0 -> M.getDistributorTitle(true)
                    1 -> "Outlets"
                    2 -> "All"
                    else -> null
                }
            }
            return when (position) {
                0 -> M.getDistributorTitle(true)
                1 -> "Outlets"
                2 -> "All"
                else -> null
            }
        }
    }

    private fun updateTabBadge(event: DistOutFetchEvent) {
        badgeTabs.setBadgeText(0, event.distributors.size.toString())
        badgeTabs.setBadgeText(1, event.outlets.size.toString())
        badgeTabs.setBadgeText(2, event.all.size.toString())
    }

    /**
     * Posted by any tab's swipe refresh; handled on the main thread because getData requests
     * permissions and reads views. It is only delivered between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRefresh(event: CollectionRefreshEvent) {
        getData()
    }

    override fun onStart() {
        super.onStart()
        // Registration is tied to onStart/onStop, so events posted while stopped are dropped; the
        // getData call in onResume covers the reload on return.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads all tabs; the radius menu items also call onResume directly to
        // reuse this path.
        getData()
    }

    override fun onDestroy() {
        // Disposes pending permission requests, export calls and delayed query pushes so none of
        // them reaches a destroyed activity.
        disposable.clear()
        super.onDestroy()
    }

    /**
     * For employees, lat and lon must be filled before the tabs query. A cached App.location is
     * used when present; otherwise, after the fine location permission is granted, the fused last
     * known location is read. getApi runs from the completion listener, so the tabs reload whether
     * or not a fix was found; with no fix, lat and lon keep their previous values, which start as
     * "0.0". Non-employees skip location entirely.
     */
    fun getData() {
        if (PreferenceUtils.getInstance().isEmployee) {
            val location = App.location
            if (location == null) {
                // If permission is denied, only a toast shows and getApi is not called, so the
                // tabs keep their current data; errors from the request go to the empty handler.
                disposable.add(
                        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                                .subscribe({ granted: Boolean ->
                                    if (granted) {
                                        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
                                        if (fusedLocationProviderClient != null) {
                                            fusedLocationProviderClient!!.lastLocation?.addOnSuccessListener { location: Location? ->
                                                if (location != null) {
                                                    // Kept as strings because the fragments pass them
                                                    // unchanged to the view model.
                                                    lat = location.latitude.toString()
                                                    lon = location.longitude.toString()
                                                }
                                            }
                                                    ?.addOnCompleteListener { getApi() }
                                                    ?.addOnFailureListener { e: Exception -> Log.e(TAG, "onFailure: ", e) }
                                        }
                                    } else {
                                        Toast.makeText(this, "Access location permission denied.", Toast.LENGTH_SHORT).show()
                                    }
                                }) { })
            } else {
                lat = App.location?.latitude.toString()
                lon = App.location?.longitude.toString()
                getApi()
            }
        } else {
            getApi()
        }
    }

    private fun getApi() {
        // Emits true on the shared startPagination stream; each tab subscribed in onViewCreated
        // then runs distributorOutletPagination with the current lat, lon, radius and userId of
        // this activity.
        EventBus.getInstance().startPagination(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        if (item.itemId == R.id.action_export) {
            // Export is offered only to admins. Tab 0 exports "distributor", tab 1 "outlets", and
            // any later tab, including a fourth, exports "all". The item is consumed even for
            // non-admins.
            if (PreferenceUtils.getInstance().isAdmin) {
                when (container.currentItem) {
                    0 -> exportFile("distributor")
                    1 -> exportFile("outlets")
                    else -> exportFile("all")
                }
            }
            return true
        }
        if (item.itemId == R.id.action_distance) {
            // When the distance menu opens, this re-checks the submenu item at radiusIndex so the
            // last choice shows; -1 means nothing has been chosen yet. It assumes the distance
            // item sits at index 1, and because menu is set only for the employee menu, the step
            // is skipped for admins.
            if (radiusIndex != -1) {
                if (menu != null && menu!!.getItem(1) != null && menu!!.getItem(1).subMenu != null) {
                    val item1 = menu!!.getItem(1).subMenu!!.getItem(radiusIndex)
                    item1?.isChecked = true
                }
            }
            return true
        }
        // Each radius item stores its submenu index and a comma-separated pair in radius, then
        // calls onResume so getData reloads every tab with the new value. These branches do not
        // return, so the call falls through to super.onOptionsItemSelected.
        if (item.itemId == R.id.radius_1) {
            radiusIndex = 0
            radius = "0,3000"

            onResume()
        }
        if (item.itemId == R.id.radius_2) {
            radiusIndex = 1
            radius = "0,5000"
            onResume()
        }
        if (item.itemId == R.id.radius_3) {
            radiusIndex = 2
            radius = "5000,10000"
            onResume()
        }
        if (item.itemId == R.id.radius_4) {
            radiusIndex = 3
            radius = "10000,0"
            onResume()
        }
        // The toolbar up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed(); return true
        }
        // Opens the search view; like the radius items, it falls through to the superclass.
        if (item.itemId == R.id.action_search) {
            searchHolder.showSearch()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Requests the admin's export file of the given type on the io scheduler and handles the reply
     * on the main thread. A download starts only when success is "1" and file is non-empty;
     * DownloadTask then fetches it and reports to listener. An IOException shows the no-internet
     * string; any other error shows its localized message.
     */
    private fun exportFile(type: String) {
        disposable.add(APIService.getEmployeeApi().exportDistributorOutlets(PreferenceUtils.getInstance().adminId, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ exportResponse: ExportResponse? ->
                    if (exportResponse != null) {
                        if ("1" == exportResponse.success && !TextUtils.isEmpty(exportResponse.file)) {
                            DownloadTask(listener, this, DownloadTask.DownloadType.CONSOLIDATE_OUTLETS).execute(exportResponse.file)
                            // The server message is toasted in both branches, so a failed export
                            // still shows its reason.
                            ToastUtils.shortToast(this, exportResponse.message)
                        } else {
                            ToastUtils.shortToast(this, exportResponse.message)
                        }
                    } else {
                        ToastUtils.shortToast(this, "Unexpected error occurred")
                    }
                }) { throwable ->
                    if (throwable is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    /**
     * Receives the downloaded file Uris from DownloadTask. The snackbar is indefinite and anchored
     * to main_content; Share sends only the first Uri and does nothing for an empty list.
     */
    private val listener: Response.Listener<ArrayList<Uri>> = object : Response.Listener<ArrayList<Uri>> {
        override fun onResponse(`object`: ArrayList<Uri>) {
            val make = Snackbar.make(findViewById(R.id.main_content), "Download Complete", Snackbar.LENGTH_INDEFINITE)
            make.setAction("Share") {
                if (`object`.size > 0) {
                    M.shareFile(this@DistributorListActivity, `object`[0])
                }
            }.show()
        }

        // The failure snackbar has no action, so it stays until dismissed or replaced.
        override fun onErrorResponse(error: Exception) {
            Log.e(TAG, "downloadFile", error)
            val make = Snackbar.make(findViewById(R.id.main_content), "Download Failed due to " + error.localizedMessage, Snackbar.LENGTH_INDEFINITE)
            make.show()
        }
    }

    /**
     * Admins get the export menu. The employee menu reference is kept for the radius re-check in
     * onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (PreferenceUtils.getInstance().isAdmin) {
            menuInflater.inflate(R.menu.menu_distributor_list_admin, menu)
        } else {
            menuInflater.inflate(R.menu.menu_distributor_list_employee, menu)
            this.menu = menu
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    class PlaceholderFragment : Fragment() {
        /**
         * One tab's paged list. userId, lat, lon and radius are copied from the host activity on
         * every distributorOutletPagination call rather than kept independently. fragmentType is
         * the section number from the arguments.
         */
        var distributorListViewModel: DistributorListViewModel? = null
        var userId: String? = null
        var radius: String? = null
        var lat: String? = null
        var lon: String? = null
        var action: String? = null
        var fragmentType: Int? = null
        private var distributorListAdapter: DistributorListAdapter? = null
        private var fusedLocationProviderClient: FusedLocationProviderClient? = null
        private lateinit var rxPermissions: RxPermissions
        private val disposable = CompositeDisposable()
        /**
         * Both hold "lat,lon" strings: distributorLatLon comes from the tapped row and myLatLon
         * from the device. openInMap joins them into the route URL.
         */
        private var distributorLatLon: String = ""
        private var myLatLon: String = ""
        private val distributorList: MutableList<GetDistributorModel> = ArrayList()
        private val outletList: MutableList<GetDistributorModel> = ArrayList()
        private val allList: MutableList<GetDistributorModel> = ArrayList()
        /**
         * Read from the arguments in onViewCreated, defaulting to true, and handed to the adapter.
         */
        private var checkInRequired = true

        /**
         * Invalidating makes the paged data source reload each time the tab resumes.
         */
        override fun onResume() {
            super.onResume()
            distributorListViewModel?.invalidate()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setHasOptionsMenu(true)
        }

        override fun onCreateView(
                inflater: LayoutInflater, container: ViewGroup?,
                savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.fragment_distributor_list, container, false)
        }

        override fun onStart() {
            super.onStart()
            // Same bus lifetime as the activity: events are received only while started.
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }

        override fun onStop() {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
            super.onStop()
        }

        /**
         * The view with id constraintLayout is a SwipeRefreshLayout; this shows its spinner.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onCollectionRefresh(event: CollectionRevertRefreshEvent) {
            view?.findViewById<SwipeRefreshLayout>(R.id.constraintLayout)?.isRefreshing = true
        }

        /**
         * Hides the spinner and replaces all three cached lists wholesale with the event's
         * contents.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onDistOutFetch(event: DistOutFetchEvent) {
            view?.findViewById<SwipeRefreshLayout>(R.id.constraintLayout)?.isRefreshing = false
            distributorList.clear()
            outletList.clear()
            allList.clear()
            distributorList.addAll(event.distributors)
            outletList.addAll(event.outlets)
            allList.addAll(event.all)
            arguments?.getInt(ARG_SECTION_NUMBER, 0)
        }

        /**
         * The arguments are read first because both distributorOutletPagination and the adapter
         * use fragmentType, action and checkInRequired. LiveData observers use the fragment as
         * owner, so values arrive only once it is started, by which time the adapter below is set.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            rxPermissions = RxPermissions(requireActivity())
            fragmentType = arguments?.getInt(ARG_SECTION_NUMBER, 1)
            checkInRequired = arguments?.getBoolean("checkInRequired",true) ?: true
            // newInstance stores action under the key ACTION_DEALER_VISIT, so that constant serves
            // as both an intent action and a bundle key.
            action = arguments?.getString(ACTION_DEALER_VISIT)
            distributorOutletPagination(fragmentType)


            view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = object : LinearLayoutManager(context) {}
            view.findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
            // The adapter is built only with a context. The activity casts assume the host is
            // DistributorListActivity and would throw otherwise.
            if (context != null) {
                val hasUserId = (activity as DistributorListActivity).userId != null
                val activityUserId = (activity as DistributorListActivity).userId
                distributorListAdapter = DistributorListAdapter(hasUserId,
                        false,
                        false,
                        activityUserId,
                        action,
                        { phoneNo: String ->
                            if (!TextUtils.isEmpty(phoneNo)) {
                                disposable.add(rxPermissions.request(Manifest.permission.CALL_PHONE)
                                        .subscribe { granted: Boolean ->
                                            if (granted) {
                                                DialogUtils.showCallDialog(requireContext(), arrayOf(phoneNo))
                                            } else {
                                                Toast.makeText(context, "Call permission denied.", Toast.LENGTH_SHORT).show()
                                            }
                                        })
                            }
                        },
                        { latLon: String ->
                            distributorLatLon = latLon
                            // Navigate action: the row's "lat,lon" is saved first, then the
                            // device's last location is read. For example, a fix at 27.7, 85.3
                            // gives myLatLon "27.7,85.3", and openInMap routes from there to the
                            // row. With no fix, the dialog closes and nothing opens.
                            disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .subscribe({ granted: Boolean ->
                                        if (granted) {
                                            // The progress dialog is hidden by the success,
                                            // completion and failure listeners; completion covers
                                            // the case where success delivers a null location.
                                            val dialog = LPLUtils.showProgress(context, getString(R.string.fetching_location))
                                            fusedLocationProviderClient = if (activity == null) null else LocationServices.getFusedLocationProviderClient(
                                                    (activity)!!)
                                            if (fusedLocationProviderClient != null) {
                                                fusedLocationProviderClient!!.lastLocation
                                                        ?.addOnSuccessListener { location: Location? ->
                                                            LPLUtils.hideProgress(dialog)
                                                            if (location != null) {
                                                                myLatLon = location.latitude.toString() + "," + location.longitude
                                                                openInMap()
                                                            }
                                                        }?.addOnCompleteListener { LPLUtils.hideProgress(dialog) }
                                                        ?.addOnFailureListener { e: Exception ->
                                                            LPLUtils.hideProgress(dialog)
                                                            Log.e(TAG, "onFailure: ", e)
                                                        }
                                            }
                                        } else {
                                            Toast.makeText(context, "Location permission denied.", Toast.LENGTH_SHORT).show()
                                        }
                                    }) { })
                        },
                        { id: String, type: String? ->
                            disposable.add(rxPermissions.request(
                                    Manifest.permission.ACCESS_FINE_LOCATION)
                                    .subscribe({ granted: Boolean ->
                                        if (granted) {
                                            // After permission, getLocation sends the device's
                                            // current position and address as this row's new
                                            // coordinates.
                                            getLocation(view, id, type)
                                        } else {
                                            Toast.makeText(context, "Access location permission denied.", Toast.LENGTH_SHORT).show()
                                        }
                                    }) { })
                        },
                        { id: String, type: String ->
                            val typeNew = if (type.equals("distributor", true)) "distributors" else type
                            // "distributor" in any letter case is sent as "distributors"; other
                            // types go as given, for example "outlets". On success, this tab
                            // reloads and the activity's getData refreshes every tab. The server
                            // message shows either way, and errors are only logged.
                            disposable.add(APIService.getEmployeeApi().deleteQuotation(id, typeNew)
                                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ baseResponse ->
                                        if ("1" == baseResponse?.success) {
                                            distributorListViewModel?.invalidate()
                                            val activity = activity as DistributorListActivity?
                                            activity?.getData()
                                        }
                                        SnackBarUtils.show(view, baseResponse.message)
                                    },
                                    { throwable -> L.e(TAG, "delete: ", throwable) }))
                        },
                        { view, position ->
                            Log.d(TAG, "Position $position")
                            // Retry for failed page loads, triggered from the adapter's
                            // network-state row.
                            distributorListViewModel?.retry()
                        },
                        checkInRequired
                )
            }
            // Reload signal from the activity's getApi. The emitted value is ignored, and the tab
            // reloads with the activity's current fields.
            disposable.add(EventBus.getInstance().startPagination.observeOn(AndroidSchedulers.mainThread())
                    .subscribe { s: Boolean? -> distributorOutletPagination(fragmentType) })


            distributorOutletPagination(fragmentType)
            view.findViewById<RecyclerView>(R.id.recyclerView).adapter = distributorListAdapter
            val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.constraintLayout)
            swipeRefreshLayout?.setOnRefreshListener {
                // Refresh is routed through the activity rather than reloaded locally, so all tabs
                // reload and employees get a fresh location first.
                org.greenrobot.eventbus.EventBus.getDefault().post(CollectionRefreshEvent())
            }
            // Swipe refresh is disabled while the search text is non-empty and enabled again when
            // it is cleared.
            disposable.add(EventBus.getInstance().searchDistributorObserver.subscribe({s ->
                requireView().findViewById<SwipeRefreshLayout>(R.id.constraintLayout).isEnabled = TextUtils.isEmpty(s)
            }, {
            })
            )

            val type = if (userId != null) "employees" else M.getUserType()
            // Every query pushed by the activity's search listeners is handed to the view model's
            // search on the main thread.
            disposable.add(EventBus.getInstance().observeQuery.observeOn(AndroidSchedulers.mainThread()).subscribe { s: String? ->
                    distributorListViewModel?.searchEmployee(s)
            })
        }

        /**
         * Builds a maps route URL from myLatLon as the start to distributorLatLon as the
         * destination, for a map app or browser to handle. If nothing can handle it, the exception
         * is caught and logged instead of crashing.
         */
        private fun openInMap() {
            val mapUrl = "http://maps.google.com/maps?saddr=$myLatLon&daddr=$distributorLatLon"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl))
            try {
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The Geocoder lookup blocks, so updateLocation runs on the io scheduler through
         * scheduleDirect. Its Disposable joins the composite so onDestroy cancels it if pending. A
         * null last location sends nothing.
         */
        private fun getLocation(view: View, id: String, type: String?) {
            val dialog = LPLUtils.showProgress(context, getString(R.string.fetching_location))
            fusedLocationProviderClient = if (activity == null) null else LocationServices.getFusedLocationProviderClient((activity)!!)

            if (fusedLocationProviderClient != null) {
                fusedLocationProviderClient!!.lastLocation
                        ?.addOnSuccessListener { location: Location? ->
                            LPLUtils.hideProgress(dialog)
                            if (location != null) {
                                disposable.add(Schedulers.io().scheduleDirect { updateLocation(location, view, id, type) })
                            }
                        }?.addOnCompleteListener { LPLUtils.hideProgress(dialog) }
                        ?.addOnFailureListener { e: Exception ->
                            LPLUtils.hideProgress(dialog)
                            Log.e(TAG, "onFailure: ", e)
                        }
            }
        }

        private fun updateLocation(location: Location, view: View, id: String, type: String?) {
            val geocoder = Geocoder(context, Locale.getDefault())
            var addressString: String
            try {
                val list = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                if (list != null && list.size > 0) {
                    if (list[0] != null) {
                        try {
                            addressString = TextUtils.join(",", arrayOfNulls<String>(list[0].maxAddressLineIndex + 1).also {
                                for (i in it.indices) {
                                    it[i] = list[0].getAddressLine(i)
                                }
                            })
                        } catch (e: Exception) {
                            e.printStackTrace()
                            addressString = ""
                        }
                    } else {
                        view.post { SnackBarUtils.show(view.findViewById<SwipeRefreshLayout>(R.id.constraintLayout), "Unable to locate you") }
                        addressString = ""
                    }
                } else {
                    addressString = ""
                }
            } catch (e: IOException) {
                addressString = ""
                e.printStackTrace()
            }
            // Coordinates are sent as decimal strings. On success, the tab reloads through
            // invalidate and onResume, and the server message is toasted.
            disposable.add(APIService.getEmployeeApi().updateDistributorAddress(id, location.latitude.toString(), location.longitude.toString(), type,
                    addressString).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response: BaseResponse? ->
                        if (response != null) {
                            if ("1" == response.success) {
                                distributorListViewModel?.invalidate()
                                onResume()
                            }
                            Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                        } else {
                            SnackBarUtils.show(view, "An unknown error occurred")
                        }
                    }
                    ) { throwable ->
                        L.e(TAG, "updateDistributorAddress: ", throwable)
                        // Network failures get the no-internet text; anything else shows its
                        // localized message.
                        if (throwable is IOException)
                            SnackBarUtils.show(view, R.string.no_internet)
                        else
                            SnackBarUtils.show(view, throwable.localizedMessage)

                    }
            )
        }

        /**
         * Cancels outstanding permission, geocoding and API subscriptions along with the
         * startPagination and query listeners.
         */
        override fun onDestroy() {
            super.onDestroy()
            disposable.clear()
        }

        /**
         * Called from onViewCreated and on each startPagination signal. ViewModelProvider(this)
         * scopes the view model to this fragment, so each tab has its own. The id is the explicit
         * userId, or else the logged-in user's id. Section 1 maps to "distributor" and 2 to
         * "outlets"; 3 maps to "retailers" only in the four-tab build and to "all" otherwise. For
         * example, tab index 2 in the three-tab build is section 3, which gives "all".
         */
        fun distributorOutletPagination(fragmentType: Int?) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.constraintLayout).isRefreshing = false
            // Each context cast requires the host to be DistributorListActivity; requireView
            // throws if the view is gone.
            userId = (context as DistributorListActivity).userId
            lat = (context as DistributorListActivity).lat
            lon = (context as DistributorListActivity).lon
            radius = (context as DistributorListActivity).radius
                distributorListViewModel = ViewModelProvider(this).get(DistributorListViewModel::class.java)
                val empType = userId ?: PreferenceUtils.getInstance().userId
                val type = if (userId != null) "employees" else M.getUserType()
                val listType: String
                if (BuildConfig.APPLICATION_ID == "cylanor.my.PurbanchalCement.tracker") {
                    listType = if (fragmentType == 1) "distributor" else if (fragmentType == 2) "outlets" else if (fragmentType == 3) "retailers" else "all"
                } else {
                    listType = if (fragmentType == 1) "distributor" else if (fragmentType == 2) "outlets" else "all"
                }
                distributorListViewModel?.getDistAndOutletListInTenTen(empType, type, lat, lon, radius, listType)
                distributorListViewModel?.getDistributorModel?.observe(this,
                        { pagedList: PagedList<GetDistributorModel> ->
                            Log.d(TAG, "onCreate() called with: pagedList = [" + pagedList.size + "]")
                            distributorListAdapter?.submitList(pagedList)
                        })

                // Each state goes to the adapter and to the placeholder views. RUNNING shows
                // progress with "Please Wait...". COMPLETED and SUCCESS hide both progress and the
                // empty view. FAILED keeps the empty view with "No Record Found.". Any other state
                // only hides progress.
                distributorListViewModel?.networkState?.observe(this, { networkState: NetworkState ->
                    distributorListAdapter?.setNetworkStateFn(networkState)
                    if (networkState.status == Status.RUNNING) {
                        requireView().findViewById<ProgressBar>(R.id.progressBarDistList).show()
                        (requireView().findViewById<View>(R.id.noDataText) as TextView).text = "Please Wait..."
                    } else if (networkState.status == Status.COMPLETED) {
                        requireView().findViewById<ProgressBar>(R.id.progressBarDistList).hide()
                        requireView().findViewById<View>(R.id.empty).hide()
                    } else if (networkState.status == Status.SUCCESS) {
                        requireView().findViewById<ProgressBar>(R.id.progressBarDistList).hide()
                        requireView().findViewById<View>(R.id.empty).hide()
                    } else if (networkState.status == Status.FAILED) {
                        requireView().findViewById<ProgressBar>(R.id.progressBarDistList).hide()
                        (requireView().findViewById<View>(R.id.noDataText) as TextView).text = "No Record Found."

                    } else {
                        requireView().findViewById<ProgressBar>(R.id.progressBarDistList).hide()
                    }
                    Log.d(TAG, "Network State Change $networkState")
                })


        }

        companion object {
            private const val ARG_SECTION_NUMBER = "section_number"

            /**
             * The values go into the arguments bundle so a fragment recreated by the system gets
             * its section, action and check-in flag back.
             */
            fun newInstance(sectionNumber: Int, action: String?, checkInRequired: Boolean): PlaceholderFragment {
                val fragment = PlaceholderFragment()
                val args = Bundle()
                args.putInt(ARG_SECTION_NUMBER, sectionNumber)
                args.putString(ACTION_DEALER_VISIT, action)
                args.putBoolean("checkInRequired", checkInRequired)
                fragment.arguments = args
                return fragment
            }
        }
    }

    companion object {
        private const val TAG = "DistributorListActivity"
        /**
         * Used both as the intent action set by addVisit and as the fragment argument key for
         * action.
         */
        const val ACTION_DEALER_VISIT = "add_dealer_visit"

        /**
         * Opens the logged-in user's own lists, with the given check-in requirement.
         */
        fun start(context: Context, checkInRequired: Boolean) {
            val starter = Intent(context, DistributorListActivity::class.java)
            starter.putExtra("checkInRequired",checkInRequired)
            context.startActivity(starter)
        }

        /**
         * A non-null userId switches the tabs to that user's list with the "employees" type.
         */
        fun start(context: Context, userId: String?, checkInRequired: Boolean) {
            val starter = Intent(context, DistributorListActivity::class.java)
            starter.putExtra("userId", userId)
            starter.putExtra("checkInRequired",checkInRequired)
            context.startActivity(starter)
        }

        /**
         * Passes no checkInRequired extra, so onCreate falls back to true.
         */
        fun startForPosition(context: Context, position: Int) {
            val starter = Intent(context, DistributorListActivity::class.java)
            starter.putExtra("position", position)
            context.startActivity(starter)
        }

        /**
         * Dealer-visit mode disables the tab views at indexes 1 and 2 and passes the action to
         * every fragment and adapter.
         */
        fun addVisit(context: Context, position: Int) {
            val starter = Intent(context, DistributorListActivity::class.java)
            starter.action = ACTION_DEALER_VISIT
            starter.putExtra("position", position)
            context.startActivity(starter)
        }
    }

    /**
     * The "0.0" defaults are what the tabs receive until a location is known; non-employees never
     * change them.
     */
    private var lat: String = "0.0"
    private var lon: String = "0.0"
    private val disposable = CompositeDisposable()

    /**
     * radius stays empty until a radius item is chosen; radiusIndex -1 tells the distance menu
     * there is no choice to re-check.
     */
    private var radius: String = ""
    private var radiusIndex = -1
    private val arrayList: ArrayList<GetDistributorModel> = ArrayList()


    /**
     * Submit pushes the query right away, with no delay.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        Log.d(TAG, query)
        searchText = query
        EventBus.getInstance().queryObserver(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Each change schedules its own push of that text 600 ms later, and pending pushes are not
        // cancelled, so typing "ab" pushes "a" and then "ab". Returning true marks the change as
        // handled.
        disposable.add(Observable.just(true).delay(600,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { showText: Boolean? ->
            EventBus.getInstance().queryObserver(newText)
        })


        return true
    }

    private fun search(query: String) {
        val distrLit = ArrayList<GetDistributorModel>()
        for (model in arrayList) {
            if (model.response == "distributor") {
                distrLit.add(model)
            }
        }
        val outLit = ArrayList<GetDistributorModel>()
        for (model in arrayList) {
            if (model.response == "outlets") {
                outLit.add(model)
            }
        }
        val eventRaw = DistOutFetchEvent(M.searchOutlet(distrLit, query), M.searchOutlet(outLit, query), M.searchOutlet(arrayList, query))
        updateTabBadge(eventRaw)
        org.greenrobot.eventbus.EventBus.getDefault().post(eventRaw)
        EventBus.getInstance().searchDistributorObserver.onNext(query)

    }
}
