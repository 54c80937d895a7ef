// Stand-in for Google Maps (com.google.android.gms.maps): the map keeps its markers, lines, camera
// and listeners so they can be read back, and draws nothing.
package com.google.android.gms.maps

import android.view.View
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class GoogleMap internal constructor(private val view: View) {
    val uiSettings = UiSettings()
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set
    val markers = ArrayList<Marker>()
    val polylines = ArrayList<Polyline>()
    var onMarkerClickListener: OnMarkerClickListener? = null
        private set
    var onPolylineClickListener: OnPolylineClickListener? = null
        private set
    var infoWindowAdapter: InfoWindowAdapter? = null
        private set
    private var onCameraIdleListener: OnCameraIdleListener? = null

    val projection: Projection
        get() = Projection(cameraPosition, view.width, view.height)

    fun addMarker(options: MarkerOptions): Marker = Marker(this, options).also { markers += it }

    fun addPolyline(options: PolylineOptions): Polyline = Polyline(options).also { polylines += it }

    /** The camera moves at once, and then the idle listener runs as after any camera move. */
    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.move(cameraPosition, view.width, view.height)
        onCameraIdleListener?.onCameraIdle()
    }

    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun clear() {
        markers.clear()
        polylines.clear()
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        onMarkerClickListener = listener
    }

    fun setOnPolylineClickListener(listener: OnPolylineClickListener?) {
        onPolylineClickListener = listener
    }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        onCameraIdleListener = listener
    }

    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) {
        infoWindowAdapter = adapter
    }

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnPolylineClickListener {
        fun onPolylineClick(polyline: Polyline)
    }

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    interface InfoWindowAdapter {
        fun getInfoWindow(marker: Marker): View?

        fun getInfoContents(marker: Marker): View?
    }
}
