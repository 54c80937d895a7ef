/*
 * Shows one tab of a paged list of distributors, outlets or both, loaded through
 * DistributorListViewModel and fed into a DistributorListAdapter. The list query is built from the
 * fragment arguments and rebuilt whenever RxEventBus emits startPagination, while onResume and
 * successful edits invalidate the view model so the list reloads. Adapter callbacks ask for
 * permissions through RxPermissions and then place a call, open map directions, send the device's
 * geocoded position as a record's address, delete a record or retry loading. Greenrobot EventBus
 * events drive the pull-to-refresh spinner and refill three local lists, and every Rx subscription
 * goes into one CompositeDisposable that is cleared when the view is destroyed.
 */
package cylanor.my.distributor.tracker.fragments

import android.Manifest
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.learnpainless.core.utils.LPLUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.ArrayList
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.DistributorListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.events.CollectionRefreshEvent
import cylanor.my.distributor.tracker.events.CollectionRevertRefreshEvent
import cylanor.my.distributor.tracker.events.DistOutFetchEvent
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.EventBus as RxEventBus
import cylanor.my.distributor.tracker.viewmodels.DistributorListViewModel

/**
 * A placeholder fragment containing a simple view.
 */
class PlaceholderFragment : Fragment() {
    /**
     * Holds every Rx subscription of the fragment; clear() disposes them but keeps the container
     * usable, so a later view can add new ones.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Together with outletList and allList, replaced wholesale by each DistOutFetchEvent.
     */
    private val distributorList = ArrayList<GetDistributorModel>()
    private val outletList = ArrayList<GetDistributorModel>()
    private val allList = ArrayList<GetDistributorModel>()
    private lateinit var rxPermissions: RxPermissions
    /**
     * Destination for openInMap as "lat,lon"; set by the adapter's map callback before location
     * permission is requested.
     */
    private var distributorLatLon = ""
    /**
     * Current device position as "lat,lon", written only when the fused provider returns a
     * non-null last location.
     */
    private var myLatLon = ""
    /**
     * When non-null, the list is loaded for this id with the user type "employees" and the
     * adapter's first flag is true.
     */
    var userId: String? = null
    /**
     * Read from the section argument with a default of 1; stays null only when the fragment has no
     * arguments.
     */
    var fragmentType: Int? = null
    private var distributorListAdapter: DistributorListAdapter? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Kept apart from the composite so getApi can drop the previous pagination subscription before
     * subscribing again.
     */
    private var paginationSubscription: Disposable? = null

    var distributorListViewModel: DistributorListViewModel? = null

    override fun onResume() {
        super.onResume()
        // Reloads the paged data each time the fragment returns to the foreground.
        distributorListViewModel?.invalidate()
    }

    /**
     * Along with lat, lon and radius, filled from arguments in onViewCreated; lat, lon and radius
     * go straight into the view model query.
     */
    var action: String? = null
    var lat: String? = null
    var lon: String? = null
    var radius: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_distributor_list, container, false)
        return rootView
    }


    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so events posted while stopped are not
        // delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRefresh(event: CollectionRevertRefreshEvent) {
        // The safe call on view makes this a no-op when the event arrives before the view exists.
        view?.findViewById<SwipeRefreshLayout>(R.id.constraintLayout)?.isRefreshing = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDistOutFetch(event: DistOutFetchEvent) {
        // Stops the spinner that CollectionRevertRefreshEvent or a pull gesture started.
        view?.findViewById<SwipeRefreshLayout>(R.id.constraintLayout)?.isRefreshing = false
        // Clearing first keeps repeated events from piling up duplicate entries.
        distributorList.clear()
        outletList.clear()
        allList.clear()
        distributorList.addAll(event.distributors)
        outletList.addAll(event.outlets)
        allList.addAll(event.all)
        arguments?.getInt(ARG_SECTION_NUMBER, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity!! throws if the fragment is detached; here it is attached because the view was
        // just created.
        rxPermissions = RxPermissions(activity!!)
        fragmentType = arguments?.getInt(ARG_SECTION_NUMBER, 1)
        action = arguments?.getString(ACTION_DEALER_VISIT)
        userId = arguments?.getString(USERID)
        lat = arguments?.getString(LAT)
        lon = arguments?.getString(LON)
        radius = arguments?.getString(RADIUS)
        // Needs requireView(), which already works here because the view is set once onCreateView
        // returns.
        distributorOutletPagination(fragmentType)

        // Shows the empty view whenever no list item is visible
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = object : LinearLayoutManager(context) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                super.onLayoutChildren(recycler, state)
                // NO_POSITION means no child is laid out, for example after an empty page is
                // submitted.
                if (findFirstVisibleItemPosition() == RecyclerView.NO_POSITION) {
                    view.findViewById<View>(R.id.empty).show()
                } else {
                    view.findViewById<View>(R.id.empty).hide()
                }
            }
        }
        // Tells RecyclerView that item changes never resize the list itself.
        view.findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)

        with(context) {
            // With no context the adapter stays null, and the RecyclerView is given a null adapter
            // further down.
            if (this != null) {
                // Callbacks are passed in this order: phone call, map directions, location update,
                // delete and retry.
                distributorListAdapter = DistributorListAdapter(this@PlaceholderFragment.userId != null, false, false, this@PlaceholderFragment.userId, action, { mobileNo ->
                    if (!TextUtils.isEmpty(mobileNo)) {
                        // Empty numbers are ignored; otherwise CALL_PHONE is requested on every
                        // tap, and RxPermissions emits true once it is granted.
                        disposable.add(rxPermissions.request(Manifest.permission.CALL_PHONE)
                                .subscribe { granted ->
                                    if (granted) {
                                        DialogUtils.showCallDialog(activity!!, arrayOf(mobileNo))
                                    } else {
                                        Toast.makeText(context, "Call permission denied.", Toast.LENGTH_SHORT).show()
                                    }
                                })
                    }
                }, { latLon ->
                    distributorLatLon = latLon
                    // A denied permission shows a toast, and an error from the permission stream
                    // is swallowed by the empty handler.
                    disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                            .subscribe({ granted ->
                                if (granted) {
                                    // The dialog is hidden in the success, complete and failure
                                    // listeners, and complete fires after either outcome, so each
                                    // request hides it twice.
                                    val progressDialog = LPLUtils.showProgress(context, getString(R.string.fetching_location))
                                    fusedLocationProviderClient = if (activity == null) null else LocationServices.getFusedLocationProviderClient(activity!!)
                                    fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location ->
                                        LPLUtils.hideProgress(progressDialog)
                                        // A null last location, meaning no cached fix, closes the
                                        // dialog without opening the map.
                                        if (location != null) {
                                            myLatLon = "${location.latitude},${location.longitude}"
                                            openInMap()
                                        }
                                    }?.addOnCompleteListener { task: Task<Location> ->
                                        LPLUtils.hideProgress(progressDialog)
                                    }?.addOnFailureListener { e: Exception? ->
                                        LPLUtils.hideProgress(progressDialog)
                                        Log.e("", "onFailure: ", e)
                                    }
                                } else {
                                    Toast.makeText(context, "Location permission denied.", Toast.LENGTH_SHORT).show()
                                }
                            }, {
                            }))
                }, { id, type ->
                    disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                            .subscribe({ granted ->
                                if (granted) {
                                    // getLocation reverse-geocodes the position and sends it as
                                    // the address of the record with this id and type.
                                    getLocation(view, id, type)
                                } else {
                                    Toast.makeText(context, "Access location permission denied.", Toast.LENGTH_SHORT).show()
                                }
                            }, {
                            }))
                }, { id, type ->
                    val distType = if ("distributor".equals(type, true)) "distributors" else type
                    // The request runs on the IO scheduler and the result is handled on the main
                    // thread.
                    disposable.add(APIService.getEmployeeApi().deleteQuotation(id, distType)
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe({ response ->
                                if (response?.success == "1") {
                                    distributorListViewModel?.invalidate()
                                    getApi()
                                }
                                SnackBarUtils.show(view, response.message)

                            }, {
                                L.e("", "delete: ", it)
                            }))
                }, { _, position ->
                    Log.d("", "Position $position")
                    // The item id is ignored; the view model decides what to retry.
                    distributorListViewModel?.retry()

                }, true)
            }
        }
        // Subscribes to startPagination so later emissions rebuild the query.
        getApi()
        distributorOutletPagination(fragmentType)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = distributorListAdapter

        // A pull posts CollectionRefreshEvent; the spinner is cleared again by onDistOutFetch or
        // distributorOutletPagination.
        view.findViewById<SwipeRefreshLayout>(R.id.constraintLayout)?.setOnRefreshListener {
            EventBus.getDefault().post(CollectionRefreshEvent())

        }

        disposable.add(RxEventBus.getInstance().searchDistributorObserver.subscribe({
            // Pull-to-refresh is enabled only while the search text is empty, so typing "ab"
            // disables it until the field is cleared.
            requireView().findViewById<SwipeRefreshLayout>(R.id.constraintLayout).isEnabled = TextUtils.isEmpty(it)
        }, {

        }))

        if (userId == null) {
            M.getUserType()
        }

        disposable.add(RxEventBus.getInstance().observeQuery
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each emitted query is passed to the view model's search on the main thread.
                    distributorListViewModel?.searchEmployee(it)
                })
    }

    private fun getApi() {
        // CompositeDisposable.remove also disposes the old subscription, so at most one pagination
        // handler is active.
        paginationSubscription?.let { disposable.remove(it) }
        paginationSubscription = RxEventBus.getInstance().startPagination
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    distributorOutletPagination(fragmentType)
                }
        paginationSubscription?.let { disposable.add(it) }
    }

    private fun openInMap() {
        // Builds a maps directions URI with saddr as the device position and daddr as the
        // distributor, both in "lat,lon" form.
        val androidMapsUrl = "http://maps.google.com/maps?" + "saddr=" + myLatLon + "&daddr=" + distributorLatLon
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(androidMapsUrl))
        try {
            // startActivity throws when no app can handle the URI; the exception is only printed.
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Same location flow as the map callback, except the position is then reverse-geocoded.
     */
    private fun getLocation(view: View, id: String, type: String?) {
        val progressDialog = LPLUtils.showProgress(context, getString(R.string.fetching_location))
        fusedLocationProviderClient = if (activity == null) null else LocationServices.getFusedLocationProviderClient(activity!!)
        fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location ->
            LPLUtils.hideProgress(progressDialog)
            location?.let {
                // Geocoding blocks, so it runs on the IO scheduler; adding the task to the
                // composite lets clear() cancel it if it is still pending.
                disposable.add(Schedulers.io().scheduleDirect { updateLocation(location, view, id, type) })
            }
        }?.addOnCompleteListener { task: Task<Location> ->
            LPLUtils.hideProgress(progressDialog)
        }?.addOnFailureListener { e: Exception? ->
            LPLUtils.hideProgress(progressDialog)
            Log.e("", "onFailure: ", e)
        }
    }

    /**
     * Runs on an IO thread and always ends by sending the coordinates, with an empty address when
     * geocoding produced nothing.
     */
    private fun updateLocation(location: Location, view: View, id: String, type: String?) {
        val geocoder: Geocoder
        geocoder = Geocoder(context, Locale.getDefault())
        var addressString = ""
        try {
            // Asks for at most one match for the exact coordinates.
            val addresses: List<Address>? = geocoder.getFromLocation(location.latitude, location.longitude, 1)
            if (addresses != null && addresses.isNotEmpty()) {
                val address: Address? = addresses[0]
                if (address != null) {
                    try {
                        val addressFragments: ArrayList<String> = arrayListOf<String>()
                        // maxAddressLineIndex is -1 when there are no lines, so the loop is
                        // skipped and addressString stays empty.
                        for (i in 0..addresses[0].maxAddressLineIndex) {
                            addressFragments.add(i, addresses[0].getAddressLine(i))
                        }
                        // Lines "A" and "B" become "A,B", with no space after the comma.
                        addressString = TextUtils.join(",", addressFragments)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // view.post moves the snackbar onto the main thread, because this method runs
                    // on IO.
                    view.post { SnackBarUtils.show(view.findViewById<SwipeRefreshLayout>(R.id.constraintLayout), "Unable to locate you") }
                }
            }
        } catch (e: IOException) {
            // An IOException from the geocoder leaves addressString empty, but the update below is
            // still sent.
            e.printStackTrace()
        }

        // Coordinates are sent as decimal strings, with type passed through unchanged.
        disposable.add(APIService.getEmployeeApi().updateDistributorAddress(
                id, location.latitude.toString(), location.longitude.toString(), type, addressString)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response != null) {
                        // Success is the string "1"; it reloads the list, and the message is
                        // toasted either way.
                        if (response.success == "1") {
                            distributorListViewModel?.invalidate()
                            onResume()
                        }
                        Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                    } else {
                        SnackBarUtils.show(view, "An unknown error occurred")
                    }
                }, {
                    L.e("", "updateDistributorAddress: ", it)
                    // An IOException is reported as no internet, and any other error shows its
                    // localized message.
                    if (it is IOException) {
                        SnackBarUtils.show(view, R.string.no_internet)
                    } else {
                        SnackBarUtils.show(view, it.localizedMessage)
                    }
                }))
    }

    override fun onDestroyView() {
        // Ends subscriptions that reference views before those views go away.
        disposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears anything added after onDestroyView.
        disposable.clear()
    }

    fun distributorOutletPagination(fragmentType: Int?) {

        // Every rebuild of the query stops a running refresh spinner first.
        requireView().findViewById<SwipeRefreshLayout>(R.id.constraintLayout).isRefreshing = false

        // ViewModelProvider scoped to the fragment returns the same instance on repeated calls, so
        // rebuilding reuses one model.
        distributorListViewModel = ViewModelProvider(this).get(DistributorListViewModel::class.java)

        val uuserType: String

        // An explicit userId lists that employee's records, and otherwise the type comes from M
        // and the id from PreferenceUtils.
        val uuserId = if (userId != null) {

            uuserType = "employees"
            userId
        } else {

            uuserType = M.getUserType()
            PreferenceUtils.getInstance().userId
        }
        val type: String = if ("com.example.tracker.one" == "com.example.tracker.two") {
            when (fragmentType) {
                1 -> "distributor"
                2 -> "outlets"
                3 -> "retailers"
                else -> "all"
            }

        } else {

            // Section 1 maps to "distributor", 2 to "outlets", and any other value, including
            // null, to "all".
            when (fragmentType) {
                1 -> "distributor"
                2 -> "outlets"
                else -> "all"
            }
        }
        // Starts a query with the resolved user, the optional position and radius, and the list
        // kind.
        distributorListViewModel?.getDistAndOutletListInTenTen(uuserId, uuserType, lat, lon, radius, type)

        // Observed with the fragment as lifecycle owner, so each paged list is handed to the
        // adapter only while the fragment is started.
        distributorListViewModel?.getDistributorModel?.observe(this, Observer { pagedList ->
            Log.d("", "onCreate() called with: pagedList = [${pagedList.size}]")
            distributorListAdapter?.submitList(pagedList)
        })

        // Passes loading and error states to the adapter.
        distributorListViewModel?.networkState?.observe(this, Observer {
            distributorListAdapter?.setNetworkStateFn(it)
            Log.d("", "Network State Change $it")
        })
    }

    companion object {
        const val TAG = ""
        /**
         * Argument keys written by newInstance and read back in onViewCreated.
         */
        private const val ARG_SECTION_NUMBER = "section_number"
        private const val USERID = "userid"
        const val ACTION_DEALER_VISIT = "add_dealer_visit"
        private const val LAT = "lat"
        private const val LON = "lon"
        private const val RADIUS = "radius"

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        fun newInstance(sectionNumber: Int, action: String?, lat: String, lon: String, radius: String, userId: String?): PlaceholderFragment {
            // lat, lon and radius are stored as strings and reach the view model query unchanged;
            // userId and action may be null.
            val fragment = PlaceholderFragment()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            args.putString(USERID, userId)
            args.putString(LAT, lat)
            args.putString(RADIUS, radius)
            args.putString(LON, lon)
            args.putString(ACTION_DEALER_VISIT, action)
            fragment.arguments = args
            return fragment
        }
    }
}
