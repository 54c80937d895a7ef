/*
 * Shows one user's recorded movement for a single day on a Google Map, along with attendance
 * check-in and check-out flags and a summary sheet. fetchLocations asks the employee API for the
 * selected user and date on an IO thread and handles the result on the main thread. updateUI then
 * clears the map and draws the track: one polyline per pair of consecutive points, start and end
 * markers, and clustered markers for the points in between. It also fills the shared SheetData
 * that the info sheet reads. The fetch starts in onCreate while the map loads on its own, and
 * every map call is null-safe, so drawing has effect only after onMapReady has stored the map.
 * Picking a new date from the menu replaces the date and runs the fetch again.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.gson.Gson
import com.google.maps.android.clustering.ClusterManager
import com.marcoscg.dialogsheet.DialogSheet

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_location_history.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.location.LocationUtils
import cylanor.my.distributor.tracker.location.MarkerClusterItem
import cylanor.my.distributor.tracker.location.MarkerRenderer
import cylanor.my.distributor.tracker.models.Attendence
import cylanor.my.distributor.tracker.models.LocationResponse
import cylanor.my.distributor.tracker.models.MarkerInfoModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.color
import cylanor.my.distributor.tracker.utils.getAddressName
import cylanor.my.distributor.tracker.utils.showDialog
import cylanor.my.distributor.tracker.utils.snackBar
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class LocationHistoryActivity : BaseActivity(), OnMapReadyCallback {

    /**
     * Groups the intermediate track points into clusters. It is null until setupCluster runs after
     * the map is ready, so addItem and clearItems do nothing before then.
     */
    private var clusterManager: ClusterManager<MarkerClusterItem>? = null
    /**
     * Stored by onMapReady. Every drawing call goes through ?., so markers and lines are skipped
     * while it is still null.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Read from the "user_id" extra that start() puts on the intent. It is passed to the location
     * API and to the export screen.
     */
    private var userId: String? = null
    /**
     * Holds the fetch subscriptions so onDestroy can drop them before a late response touches
     * views that no longer exist.
     */
    private val disposable = CompositeDisposable()
    /**
     * Date sent with each fetch. It starts as M.todayDate() and is replaced by whatever string the
     * date picker returns.
     */
    private var date: String = M.todayDate()
    /**
     * Summary read by showSheet. The fetch callbacks and updateUI write to it, and its hasData
     * flag decides whether the sheet opens at all.
     */
    private val sheetData = SheetData()
    /**
     * Set from the latest successful response. When there are no usable track points, this flag
     * keeps the "no history" label hidden if attendance flags are still on the map.
     */
    private var hasAttendance: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before fetchLocations below, because the request needs the user id.
        userId = intent.getStringExtra("user_id")
        setContentView(R.layout.activity_location_history)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        M.changeCircleProgressColor(progressBar)

        // Shows today's date as the subtitle, matching the initial value of date. The date picker
        // later rewrites the subtitle in the same pattern.
        val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        supportActionBar?.subtitle = sdf.format(Date())

        val mapFragment = supportFragmentManager
                .findFragmentById(R.id.map) as SupportMapFragment
        // getMapAsync returns at once and calls onMapReady later, so the fetch on the next line
        // runs alongside map loading.
        mapFragment.getMapAsync(this)
        fetchLocations()
    }

    /**
     * Makes the cluster manager the map's camera-idle listener, so clusters are regrouped after
     * each zoom or pan. It also becomes the marker-click listener until updateUI installs its own.
     */
    private fun setupCluster() {
        if (googleMap != null) {
            clusterManager = ClusterManager(this, googleMap!!)
            val renderer = MarkerRenderer(this, googleMap!!, clusterManager!!)
            clusterManager?.renderer = renderer
            googleMap?.setInfoWindowAdapter(clusterManager?.markerManager)
            googleMap?.setOnCameraIdleListener(clusterManager)
            googleMap?.setOnMarkerClickListener(clusterManager)
        }
    }

    /**
     * Shows the progress bar and a "fetching" label, then subscribes to the location request. The
     * first lambda handles any response the server returns, and the second handles a failed
     * request.
     */
    private fun fetchLocations() {
        progressBar?.visibility = View.VISIBLE
        empty?.text = getString(R.string.fetching_location_history)
        disposable.add(
                APIService.getEmployeeApi().getEmployeeLocation(userId, date)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            progressBar?.visibility = View.GONE
                            if (it != null) {
                                // The server reports success as the string "1". Any other value
                                // goes to the branch that shows the server's own message.
                                if (it.success == "1") {
                                    hasAttendance = it.attendance != null
                                    // A non-empty data list means there are track points. The
                                    // distance totals fall back to "-" when the sum object or its
                                    // fields are missing.
                                    if (it.data?.isNotEmpty() == true) {
                                        sheetData.distance = it.sum?.kilometres
                                                ?: "-"
                                        sheetData.workingDistance = it.sum?.workingKilometres ?: "-"
                                        sheetData.hasData = true
                                        updateUI(it)
                                    } else {
                                        sheetData.hasData = false
                                        updateUI(null)
                                        addAttendanceMarker(it.attendance)
                                        if (!hasAttendance) {
                                            empty?.text = getString(R.string.no_location_history)
                                            empty?.visibility = View.VISIBLE
                                        } else {
                                            empty?.visibility = View.GONE
                                        }
                                    }

                                } else {
                                    // A server-side failure clears whatever an earlier date had
                                    // drawn, so stale lines are not left under the message.
                                    sheetData.hasData = false
                                    root?.let { layout -> SnackBarUtils.show(layout, it.message) }
                                    clear()
                                    empty?.text = getString(R.string.no_location_history)
                                    empty?.visibility = View.VISIBLE
                                }
                            } else {
                                // A null response body is treated like a failure, with a fixed
                                // message.
                                sheetData.hasData = false
                                root?.let { layout -> SnackBarUtils.show(layout, "An error occurred.") }
                                clear()
                                empty?.text = getString(R.string.no_location_history)
                                empty?.visibility = View.VISIBLE
                            }
                        }, {
                            // Network or parsing errors land here. An IOException shows the
                            // no-internet toast, and any other error shows its localized message.
                            sheetData.hasData = false
                            progressBar?.visibility = View.GONE
                            Log.e(TAG, "onDestroy: ", it)
                            clear()
                            empty?.text = getString(R.string.no_location_history)
                            empty?.visibility = View.VISIBLE
                            if (it is IOException) {
                                Toast.makeText(this@LocationHistoryActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this@LocationHistoryActivity, it.localizedMessage, Toast.LENGTH_SHORT).show()
                            }
                        }))
    }

    /**
     * Places a flag marker at the check-in point and a red flag at the check-out point, each only
     * when M.isLatLonExist accepts its coordinates. Each marker carries a MarkerInfoModel
     * serialized to JSON in its snippet. The time shown is built by joining the created value and
     * the check-in or check-out time with a space before formatting.
     */
    private fun addAttendanceMarker(attendance: Attendence?) {
        if (M.isLatLonExist(attendance?.checkinLatitude, attendance?.checkinLongitude)) {
            val location = LatLng(attendance!!.checkinLatitude!!.toDouble(), attendance.checkinLongitude!!.toDouble())
            val markerInfo = MarkerInfoModel(attendance.checkinLocation
                    ?: "", M.getFormattedTimeOnly("${attendance.created} ${attendance.checkinTime}"),
                    "", "", "",
                    "1", "", "", attendance.checkinLatitude!!, attendance.checkinLongitude!!)
            val infoJson = Gson().toJson(markerInfo)
            // The camera moves to the check-in point at zoom 15.5. When updateUI goes on to draw
            // track points, its later bounds move replaces this view.
            googleMap?.addMarker(MarkerOptions()
                    .position(location)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.flag_map_marker))
                    .title(M.getFormattedTimeOnly("${attendance.created} ${attendance.checkinTime}"))
                    .snippet(infoJson))
            //zoom in to location
            googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                            .target(location)
                            .zoom(15.5f)
                            .build()))
        }

        // The check-out marker does not move the camera, so the check-in view (or the track
        // bounds) stays in place.
        if (M.isLatLonExist(attendance?.checkoutLatitude, attendance?.checkoutLongitude)) {
            val location = LatLng(attendance!!.checkoutLatitude!!.toDouble(), attendance.checkoutLongitude!!.toDouble())
            val markerInfo = MarkerInfoModel(attendance.checkoutLocation
                    ?: "", M.getFormattedTimeOnly("${attendance.created} ${attendance.checkoutTime}"),
                    "", "", "", "1", "",
                    "", attendance.checkoutLatitude!!, attendance.checkoutLongitude!!)
            val infoJson = Gson().toJson(markerInfo)
            googleMap?.addMarker(MarkerOptions()
                    .position(location)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.flag_map_marker_red))
                    .title(M.getFormattedTimeOnly("${attendance.created} ${attendance.checkoutTime}"))
                    .snippet(infoJson))
        }
    }

    /**
     * Opens the summary sheet only after a fetch has set hasData. Otherwise it shows a snackbar.
     * The accuracy line reads the current setting from PreferenceUtils, and the question mark
     * opens the help dialog below.
     */
    private fun showSheet() {
        if (sheetData.hasData) {
            val view: View = View.inflate(this, R.layout.sheet_location_history, null)
            val sheet = DialogSheet(this)
            sheet
                    .setView(view)
            view.findViewById<AppCompatButton>(R.id.buttonPositive).setOnClickListener {
                sheet.dismiss()
            }
            view.findViewById<TextView>(R.id.accuracyMsg).text = getString(R.string.current_accuracy_msg, PreferenceUtils.getInstance().locationAccuracy)
            view.findViewById<TextView>(R.id.distance).text = sheetData.distance
            view.findViewById<TextView>(R.id.workingDistance).text = sheetData.workingDistance
            view.findViewById<TextView>(R.id.start_time).text = sheetData.startTime
            view.findViewById<TextView>(R.id.start_location).text = sheetData.startLocation
            view.findViewById<TextView>(R.id.end_time).text = sheetData.endTime
            view.findViewById<TextView>(R.id.end_location).text = sheetData.endLocation
            view.findViewById<ImageView>(R.id.questionMark).setOnClickListener { showDialog() }
            sheet.setTitle("Location History")
                    .setCancelable(true)
                    .show()
        } else {
            snackBar(root, "No Location History")
        }
    }

    /**
     * Builds a full-width dialog with no title that explains high-accuracy location. It cannot be
     * cancelled, so only its OK button closes it.
     */
    private fun showDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_help_sim)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.findViewById<TextView>(R.id.title).text = getString(R.string.high_accuracy_location)
        dialog.findViewById<TextView>(R.id.content).setText(R.string.help_question)
        dialog.findViewById<Button>(R.id.btn_ok).setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Both calls are needed. map.clear removes drawn markers and lines, while clearItems empties
     * the cluster manager's own item set so a later re-cluster cannot bring old points back.
     */
    private fun clear() {
        googleMap?.clear()
        clusterManager?.clearItems()
    }

    /**
     * Draws one two-point polyline per consecutive pair, so each segment can hold its own tag. For
     * example, 4 points give 3 segments, for index pairs 0–1, 1–2 and 2–3. The two lists must be
     * the same length and in the same order, as updateUI ensures by mapping the filtered list.
     * Every segment uses the same R.color.location_line colour.
     */
    private fun addMultiColorLines(latLngList: List<LatLng>, locationList: List<LocationResponse.LocationModel>) {
        var prevPoint: LatLng? = null
        var prevLocationModel: LocationResponse.LocationModel? = null
        for (i in latLngList.indices) {
            val currentPoint = latLngList[i]
            val currentLocation = locationList[i]
            if (prevPoint != null && prevLocationModel != null) {
                val polylineOptions = PolylineOptions()
                        .clickable(true)
                        .width(24f)
                        .add(prevPoint)
                        .add(currentPoint)
                        .endCap(RoundCap())
                        .geodesic(true)
                        .jointType(JointType.ROUND)
                        .color(color(this, R.color.location_line))
                val map = HashMap<String, Any?>()
                // Status and time come from the segment's end point, and the location text comes
                // from its start point.
                map[TagData.status.name] = if (currentLocation.mobileStatus == "1") "Online" else "Offline"
                map[TagData.time.name] = M.getFormattedTimeOnly(currentLocation.appDateTime)
                map[TagData.location.name] = prevLocationModel.location
                // A duration is added only when both points have a timestamp. Without it, tapping
                // the segment shows nothing.
                if (!TextUtils.isEmpty(currentLocation.appDateTime) && !TextUtils.isEmpty(prevLocationModel.appDateTime))
                    map["duration"] = M.calculateLocationDuration(currentLocation.appDateTime!!, prevLocationModel.appDateTime!!)
                val line = googleMap?.addPolyline(polylineOptions)
                line?.tag = map
            }
            prevPoint = currentPoint
            prevLocationModel = currentLocation
        }
        // Setting the listener again on each draw replaces the earlier one. It only reacts to
        // segments whose tag map contains a "duration".
        googleMap?.setOnPolylineClickListener {
            if (it.tag is HashMap<*, *>) {
                val tagData = it.tag as HashMap<String, Any>
                if (tagData["duration"] != null) {
                    showDialog(this@LocationHistoryActivity, tagData["duration"].toString(), "Travel Duration")
                }
            }
        }
    }

    /**
     * The constant names themselves are used, through .name, as keys in each segment's tag map.
     * "duration" is the one key written as a plain string.
     */
    enum class TagData {
        status,
        time,
        location
    }

    /**
     * Defaults are "-" for the distances and blank for the times and places. hasData stays false
     * until a fetch finds something to show.
     */
    data class SheetData(var distance: String = "-",
                         var workingDistance: String = "-",
                         var startTime: String = "",
                         var endTime: String = "",
                         var startLocation: String = "",
                         var endLocation: String = "",
                         var hasData: Boolean = false)

    /**
     * Always clears the map first and redraws the attendance flags. A null response stops there.
     * Otherwise it draws the track and moves the camera to fit every point.
     */
    private fun updateUI(response: LocationResponse?) {
        //clear previous marker and data
        clear()
        // Attendance markers
        addAttendanceMarker(response?.attendance)
        if (response == null)
            return
        //reload new data
        val locationData = response.data!!
        /**
         * Points without usable coordinates are dropped before mapping. This keeps locations and
         * list aligned index for index for the loops below.
         */
        val locations = locationData.filter { M.isLatLonExist(it.lat, it.lon) }
        val list = locations.map { LatLng(it.lat!!.toDouble(), it.lon!!.toDouble()) }
        addMultiColorLines(list, locations)
        if (list.isNotEmpty()) {
            val first = locations.first()
            val last = locations.last()
            sheetData.hasData = true
            sheetData.startTime = M.getFormattedTimeOnly(first.appDateTime)
            sheetData.endTime = M.getFormattedTimeOnly(last.appDateTime)
            // Only the first and last points are turned into place names with getAddressName. The
            // points in between use the location text that came from the server.
            val startLocation = getAddressName(this, first.lat, first.lon)
            val endLocation = getAddressName(this, last.lat, last.lon)
            sheetData.startLocation = startLocation
            sheetData.endLocation = endLocation
            empty?.visibility = View.GONE
            val markerInfoStart = MarkerInfoModel(startLocation, M.getFormattedTimeOnly(first.appDateTime),
                    first.gpsStatus
                            ?: "", first.batteryStatus ?: "",
                    first.speed ?: "",
                    first.mobileStatus, first.timeStatus, first.accuracy, first.lat
                    ?: "", first.lon
            ?: "")
            val infoJson = Gson().toJson(markerInfoStart)
            //first location
            googleMap?.addMarker(MarkerOptions().position(list.first())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_start))
                    .title(M.getFormattedTimeOnly(first.appDateTime))
                    .snippet(infoJson))
            //last location
            val markerInfoEnd = MarkerInfoModel(endLocation, M.getFormattedTimeOnly(last.appDateTime),
                    last.gpsStatus
                            ?: "", last.batteryStatus ?: "",
                    last.speed ?: "",
                    last.mobileStatus, last.timeStatus, last.accuracy, last.lat ?: "", last.lon
            ?: "")
            val infoJsonEnd = Gson().toJson(markerInfoEnd)
            googleMap?.addMarker(MarkerOptions().position(list.last())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_end))
                    .title(M.getFormattedTimeOnly(last.appDateTime))
                    .snippet(infoJsonEnd))

            //rest of the location
            for (i in 1 until locations.size - 1) {
                val markerInfo = MarkerInfoModel(locations[i].location ?: "", M.getFormattedTimeOnly(locations[i].appDateTime),
                        locations[i].gpsStatus ?: "", locations[i].batteryStatus
                        ?: "", locations[i].speed ?: "",
                        locations[i].mobileStatus,
                        locations[i].timeStatus,
                        locations[i].accuracy, locations[i].lat
                        ?: "", locations[i].lon ?: "")
                val infoJson = Gson().toJson(markerInfo)
                clusterManager?.addItem(MarkerClusterItem(list[i].latitude, list[i].longitude, M.getFormattedTimeOnly(locations[i].appDateTime), infoJson, i))
            }
            // Fits the camera to all kept points with 100 px of padding, overriding the check-in
            // zoom set by addAttendanceMarker.
            val builder = LatLngBounds.Builder()
            for (coordinate in list)
                builder.include(coordinate)
            val bounds = builder.build()
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
        } else {

            // Reached when the response had data but no point passed the coordinate check.
            if (!hasAttendance) {
                empty?.visibility = View.VISIBLE
                empty?.text = getString(R.string.no_location_history)
                sheetData.hasData = false
            } else {
                empty?.visibility = View.GONE
            }
        }
        /**
         * Replaces the cluster manager's marker-click listener set in setupCluster. From here on,
         * taps go to LocationUtils.showLocationInfoDialog, and its return value decides whether
         * the default marker behaviour is consumed.
         */
        googleMap?.setOnMarkerClickListener {
            return@setOnMarkerClickListener LocationUtils.showLocationInfoDialog(this, it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending fetches so their callbacks never run against a destroyed activity.
        disposable.clear()
    }

    /**
     * The map only exists from this point on. Cluster setup has to wait for it because
     * ClusterManager needs the map instance.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        setupCluster()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_location_history, menu)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            onBackPressed()

        // The picker result is parsed as yyyy-MM-dd only to rewrite the subtitle as "MMM dd,
        // yyyy". If parsing fails, the raw string is shown instead. Either way the raw string
        // becomes the new date and the track is fetched again.
        if (item.itemId == R.id.dateSelect) {
            val datePicker = MyDatePicker()
            datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    try {
                        val d = sdf.parse(date)
                        sdf.applyPattern("MMM dd, yyyy")
                        val k = sdf.format(d)
                        supportActionBar?.subtitle = k
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        supportActionBar?.subtitle = date
                    }
                    this@LocationHistoryActivity.date = date
                    fetchLocations()
                }
            })
            datePicker.setMaxDateLimited(true)
            datePicker.show(supportFragmentManager, "DATE_PICKER")
        }
        // Hands the same user id to the export screen. The selected date is not passed.
        if (item.itemId == R.id.action_export) {
            ExportActivity.startLocation(this, userId)
        }
        // The help sheet cannot be cancelled, so only its OK button closes it.
        if (item.itemId == R.id.help_history) {
            val view: View = View.inflate(this, R.layout.sheet_location_history_help, null)
            val sheet = DialogSheet(this)
            sheet
                    .setView(view)
            view.findViewById<AppCompatButton>(R.id.btnOk).setOnClickListener {
                sheet.dismiss()
            }
            sheet.setTitle("Location History Help")
                    .setCancelable(false)
                    .show()
        }
        if (item.itemId == R.id.action_info) {
            showSheet()

        }
        // Returns true for every item, including ones none of the checks above matched.
        return true
    }

    companion object {
        private const val TAG = "LocationHistoryActivity"
        /**
         * Entry point for other screens. The user id is stored under the "user_id" key that
         * onCreate reads back.
         */
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, LocationHistoryActivity::class.java)
            intent.putExtra("user_id", userId)
            context.startActivity(intent)
        }
    }
}
