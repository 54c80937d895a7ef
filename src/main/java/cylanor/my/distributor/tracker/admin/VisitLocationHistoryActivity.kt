/*
 * Shows one user's visit route for a chosen date on a Google map, with a summary sheet on request.
 * onCreate reads the user id, asks for the map asynchronously and at once fetches history; the Rx
 * response goes to processApiResponse, which splits the points into start, end and waypoints and
 * passes them to requestDirection. The directions callback draws markers and per-leg polylines,
 * fits the camera and fills sheetData, which the info menu item reads. Picking a date replaces the
 * date field and repeats the same fetch-and-draw path.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.akexorcist.googledirection.GoogleDirection
import com.akexorcist.googledirection.config.GoogleDirectionConfiguration
import com.akexorcist.googledirection.model.Direction
import com.akexorcist.googledirection.model.Route
import com.akexorcist.googledirection.util.DirectionConverter
import com.akexorcist.googledirection.util.execute
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.gson.Gson
import com.marcoscg.dialogsheet.DialogSheet

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.ParseException
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_visit_location_history.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.activities.ExportActivity
import cylanor.my.distributor.tracker.activities.LocationHistoryActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.location.LocationUtils
import cylanor.my.distributor.tracker.models.LocationHistoryResponse
import cylanor.my.distributor.tracker.models.MarkerInfoModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.getAddressName
import cylanor.my.distributor.tracker.utils.color
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.showDialog
import cylanor.my.distributor.tracker.utils.snackBar
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class VisitLocationHistoryActivity : BaseActivity(), OnMapReadyCallback {
    /**
     * Sent to the history API unchanged; the date picker replaces it with its own string, which
     * onDateSelect expects in yyyy-MM-dd form.
     */
    private var date = M.todayDate()
    private var userId: String? = null
    private var hasAttendance = false

    /**
     * Holds the history API subscription so onDestroy can cancel it; the directions request is not
     * added here.
     */
    private val disposable = CompositeDisposable()
    /**
     * Stays null until onMapReady, and every map call below uses a safe call, so drawing is
     * silently skipped while it is null.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Collects the summary shown by showSheet; hasData gates whether the sheet opens at all.
     */
    private val sheetData = LocationHistoryActivity.SheetData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the layout is set; start() is the shown way this extra gets supplied.
        userId = intent.getStringExtra("user_id")
        setContentView(R.layout.activity_visit_location_history)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        M.changeCircleProgressColor(progressBar)

        val df = java.text.SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        // Shows today's date to match the default value of the date field.
        supportActionBar?.subtitle = df.format(Date())

        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        // Fetching starts before onMapReady has necessarily run.
        getEmployeeLocations()
    }

    /**
     * Resets the map and summary state before each fetch, so the info sheet reports no data while
     * loading or after a failed request.
     */
    private fun getEmployeeLocations() {
        empty.show()
        googleMap?.clear()
        sheetData.hasData = false
        progressBar.show()
        disposable.add(
            APIService.getEmployeeApi()
                .visitLocationHistory(userId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // processApiResponse may show the empty view again if there are too few
                    // points.
                    empty.hide()
                    progressBar.hide()
                    processApiResponse(it)
                },
                    {
                        // On any request error the map stays cleared and the empty message
                        // replaces the progress bar.
                        Log.e(TAG, "getEmployeeLocations: ", it)
                        progressBar.hide()
                        empty.text = getString(R.string.no_location_history)
                        empty.visibility = View.VISIBLE
                    })
        )
    }

    /**
     * Needs a non-null response because of the !! below. With five points, index 0 becomes the
     * start, the original last becomes the end, and the three between stay in the list as
     * waypoints in order.
     */
    private fun processApiResponse(it: LocationHistoryResponse?) {
        val locationHistoryModelList = LocationUtils.processApiResponse(it!!)
        if (locationHistoryModelList.size > 1) {
            val startPlace = locationHistoryModelList.removeAt(0)
            // After the first removal, lastIndex still points at the original last element.
            val endPlace = locationHistoryModelList.removeAt(locationHistoryModelList.lastIndex)

            sheetData.startTime = startPlace.second.time
            sheetData.endTime = endPlace.second.time

            // Addresses are stored only for the summary sheet, not used for markers.
            val startAddress = getAddressName(startPlace.second.lat, startPlace.second.lon)
            val endAddress = getAddressName(endPlace.second.lat, endPlace.second.lon)

            sheetData.startLocation = startAddress
            sheetData.endLocation = endAddress

            // The list now holds only the intermediate points.
            requestDirection(startPlace, endPlace, locationHistoryModelList)
        } else {
            empty.text = getString(R.string.no_location_history)
            empty.visibility = View.VISIBLE
            // Zero or one point cannot form a route, so nothing is drawn.
            sheetData.hasData = false
        }
    }

    /**
     * Asks for a driving route from start through each waypoint's LatLng to end; the
     * MarkerInfoModel halves travel on to onDirectionSuccess for marker titles and snippets.
     */
    private fun requestDirection(
        startPlace: Pair<LatLng, MarkerInfoModel>,
        endPlace: Pair<LatLng, MarkerInfoModel>,
        wayPoints: ArrayList<Pair<LatLng, MarkerInfoModel>>
    ) {
        GoogleDirectionConfiguration.getInstance()
            .isLogEnabled = false
        progressBar.show()
        GoogleDirection.withServerKey(getString(R.string.map_api_key))
            .from(startPlace.first)
            .and(wayPoints.map { it.first })
            .to(endPlace.first)
            .transportMode("driving")
            .execute({
                progressBar.hide()
                onDirectionSuccess(
                    it,
                    startPlace,
                    endPlace,
                    wayPoints
                )
            },
                {
                    progressBar.hide()
                    onDirectionFailure(it)
                    empty.text = getString(R.string.no_location_history)
                    empty.visibility = View.VISIBLE
                })
    }

    /**
     * Two-point variant: passes an empty waypoint list, so onDirectionSuccess treats every pass
     * after the first as the end marker, and failure here only shows a snackbar without touching
     * the progress bar or empty view.
     */
    private fun requestDirection(
        startPlace: Pair<LatLng, MarkerInfoModel>,
        endPlace: Pair<LatLng, MarkerInfoModel>
    ) {
        GoogleDirectionConfiguration.getInstance()
            .isLogEnabled = false
        GoogleDirection.withServerKey(getString(R.string.map_api_key))
            .from(startPlace.first)
            .to(endPlace.first)
            .transportMode("driving")
            .execute({ onDirectionSuccess(it, startPlace, endPlace, arrayListOf()) },
                { onDirectionFailure(it) })
    }

    /**
     * Only the first returned route is drawn, one marker per stop and the polylines of each leg.
     */
    private fun onDirectionSuccess(
        direction: Direction,
        startPlace: Pair<LatLng, MarkerInfoModel>,
        endPlace: Pair<LatLng, MarkerInfoModel>,
        otherPlaces: ArrayList<Pair<LatLng, MarkerInfoModel>>
    ) {
        if (direction.isOK) {
            val route = direction.routeList[0]
            // Despite the name this is the leg count, one more than the waypoint count.
            val waypointCount = route.legList.size
            // Summed over every leg, then divided by 1000 when stored in sheetData.
            val sumOfLong = route.legList.map { it.distance.value }.sum()
            // Numbers the waypoint markers and advances only when an icon bitmap was made, keeping
            // the labels consecutive.
            var j = 1

            // The loop makes one pass more than there are legs. With two waypoints (three legs),
            // pass 0 puts the start marker at leg 0's start, and pass 1 puts marker "1" at leg 1's
            // start. Pass 2 puts the end marker at leg 2's end, and pass 3 reuses leg 2 to put
            // marker "2" at its start, the second waypoint.
            // With no waypoints (one leg), pass 1 puts the end marker at leg 0's end.
            for (i in 0 until waypointCount + 1) {
                // On the extra final pass i equals the leg count, so the last leg is reused.
                val leg =
                    if (route.legList.size > i) route.legList[i] else route.legList[route.legList.lastIndex]
                if (i == 0) {
                    val json = Gson().toJson(startPlace.second)
                    googleMap?.addMarker(
                        MarkerOptions()
                            .position(leg.startLocation.coordination)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_start))
                            .title(startPlace.second.time)
                            .snippet(json)
                    )
                } else if (i == waypointCount - 1 || otherPlaces.isEmpty()) {
                    val json = Gson().toJson(endPlace.second)
                    googleMap?.addMarker(
                        MarkerOptions()
                            .position(leg.endLocation.coordination)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_end))
                            .title(endPlace.second.time)
                            .snippet(json)
                    )
                } else {
                    val bitmap = LocationUtils.generateMarkerIcon(this, j.toString())
                    val title: String
                    val snippet: String
                    // With two waypoints, pass 1 takes otherPlaces[0] and pass 3 (3 is not below
                    // 2) takes the last, otherPlaces[1]. With three waypoints (four legs), pass 2
                    // takes otherPlaces[1], pass 3 is the end marker and pass 4 takes the last.
                    if (i < otherPlaces.size) {
                        title = otherPlaces[i - 1].second.time
                        snippet = Gson().toJson(otherPlaces[i - 1].second)
                    } else {
                        title = otherPlaces.last().second.time
                        snippet = Gson().toJson(otherPlaces.last().second)
                    }
                    bitmap?.let { bm ->
                        googleMap?.addMarker(
                            MarkerOptions()
                                .position(leg.startLocation.coordination)
                                .icon(BitmapDescriptorFactory.fromBitmap(bm))
                                .title(title)
                                .snippet(snippet)
                        )
                        // Incremented inside the let, so a null bitmap leaves the same number for
                        // the next waypoint.
                        j++
                    }
                }

                // Each leg's steps become polylines coloured with location_line at width 8.
                for (line in DirectionConverter.createTransitPolyline(
                    this,
                    leg.stepList,
                    8,
                    color(R.color.location_line),
                    4,
                    Color.RED,
                    true,
                    null,
                    RoundCap()
                )) {
                    // The leg duration is read back when the polyline is clicked
                    val tag = HashMap<String, Any?>()
                    // Leg duration text may be null, and the click listener then shows nothing.
                    tag["duration"] = leg.duration?.text
                    val polyline = googleMap?.addPolyline(line)
                    polyline?.tag = tag
                }
            }
            // Uses the route's own bounds rather than the marker positions.
            setCameraWithCoordinationBounds(route)

            empty.hide()
            progressBar.hide()
            // The summed distance values are divided by 1000 for a kilometre figure.
            sheetData.distance = "${sumOfLong / 1000} km"
            // Set only here, after a successful route, so showSheet opens only once a route is
            // drawn.
            sheetData.hasData = true
            // Marker snippets carry MarkerInfoModel as JSON, which the info dialog receives
            // through the clicked marker.
            googleMap?.setOnMarkerClickListener {
                LocationUtils.showLocationInfoDialog(this, it)
            }
            googleMap?.setOnPolylineClickListener {
                // Only tags set as a HashMap above carry a duration; other tags are ignored.
                when (val tag = it.tag) {
                    is HashMap<*, *> -> {
                        if (tag["duration"] != null) showDialog(
                            tag["duration"].toString(), "Travel Duration"
                        )
                    }
                }
            }
        } else {
            // A response that parses but is not OK, such as an error status from the service,
            // clears the summary and shows the status text.
            sheetData.hasData = false
            empty.text = getString(R.string.no_location_history)
            empty.visibility = View.VISIBLE
            root.snackBar(direction.status)
        }
    }

    private fun onDirectionFailure(t: Throwable) {
        root.snackBar(t.message)
    }

    /**
     * Fits the route's southwest/northeast box with 100 pixels of padding.
     */
    private fun setCameraWithCoordinationBounds(route: Route) {
        val southWest = route.bound.southwestCoordination.coordination
        val northeast = route.bound.northeastCoordination.coordination
        val bounds = LatLngBounds(southWest, northeast)
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
    }


    override fun onDestroy() {
        // Cancels a pending history request so its callbacks do not touch the views after
        // destruction.
        disposable.clear()
        super.onDestroy()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Only stores the map; nothing is redrawn here, so a response handled before this point
        // shows on the map only after the next fetch.
        this.googleMap = googleMap
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_location_history, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Checks each known item id in turn and returns true for every item, handled or not.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        if (item.itemId == R.id.dateSelect) {
            val datePicker = MyDatePicker()
            datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    // Parses the picked date as yyyy-MM-dd and reuses the same formatter with a
                    // new pattern for the subtitle; if parsing fails, the raw string is shown.
                    val df = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    try {
                        val d = df.parse(date)
                        df.applyPattern("MMM dd, yyyy")
                        val strDate = df.format(d)
                        supportActionBar?.subtitle = strDate
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        supportActionBar?.subtitle = date
                    }
                    // Qualified because the callback parameter shadows the field.
                    this@VisitLocationHistoryActivity.date = date
                    getEmployeeLocations()
                }
            })
            datePicker.setMaxDateLimited(true)
            datePicker.show(supportFragmentManager, "DATE_PICKER")
        }

        if (item.itemId == R.id.action_export) {
            // Passes only the user id, not the selected date.
            ExportActivity.startLocation(this, userId)
        }
        if (item.itemId == R.id.help_history) {
            // The help sheet is not cancelable, so only its OK button closes it.
            val sheetView =
                View.inflate(this, R.layout.sheet_location_history_help, null)
            val bottomSheetDialog = DialogSheet(this)
                .setView(sheetView)
            sheetView.findViewById<AppCompatButton>(R.id.btnOk).setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            bottomSheetDialog.setTitle("Location History Help")
                .setCancelable(false)
                .show()
        }
        if (item.itemId == R.id.action_info) {
            showSheet()
        }
        return true
    }

    /**
     * Opens the summary only after onDirectionSuccess set hasData; otherwise it shows a snackbar.
     */
    private fun showSheet() {
        if (sheetData.hasData) {
            val sheetView = View.inflate(this, R.layout.sheet_location_history, null)
            val bottomSheetDialog = DialogSheet(this)
                .setView(sheetView)
            sheetView.findViewById<AppCompatButton>(R.id.buttonPositive).setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            // Fills the sheet with the accuracy setting from preferences alongside the stored
            // route summary.
            val accuracy =
                getString(R.string.current_accuracy_msg, PreferenceUtils.getInstance().locationAccuracy)
            sheetView.findViewById<TextView>(R.id.accuracyMsg).text = accuracy
            sheetView.findViewById<TextView>(R.id.distance).text = sheetData.distance
            sheetView.findViewById<TextView>(R.id.workingDistance).text = sheetData.workingDistance
            sheetView.findViewById<TextView>(R.id.start_time).text = sheetData.startTime
            sheetView.findViewById<TextView>(R.id.start_location).text = sheetData.startLocation
            sheetView.findViewById<TextView>(R.id.end_time).text = sheetData.endTime
            sheetView.findViewById<TextView>(R.id.end_location).text = sheetData.endLocation
            // The question mark opens the no-argument dialog below, not the imported two-argument
            // showDialog used for polyline clicks.
            sheetView.findViewById<ImageView>(R.id.questionMark).setOnClickListener {
                showDialog()
            }
            bottomSheetDialog.setTitle("Location History")
                .setCancelable(true)
                .show()
        } else {
            root.snackBar("No Location History")
        }
    }

    /**
     * Shows a full-width, non-cancelable help popup that closes only through its OK button.
     */
    private fun showDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_help_sim)
        val window = dialog.window
        val lp: WindowManager.LayoutParams? = window?.attributes
        // The width is changed on the window's attributes object before the dialog is shown.
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.findViewById<TextView>(R.id.title).text = getString(R.string.high_accuracy_location)
        dialog.findViewById<TextView>(R.id.content).setText(R.string.help_question)
        val btn = dialog.findViewById<Button>(R.id.btn_ok)
        btn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.show()

    }

    companion object {
        private const val TAG = "VisitLocationHistory"
        /**
         * Puts the user_id extra that onCreate reads; a null id is passed through unchanged.
         */
        fun start(context: Context, userId: String?) {
            val starter = Intent(context, VisitLocationHistoryActivity::class.java)
                .putExtra("user_id", userId)
            context.startActivity(starter)
        }
    }
}
