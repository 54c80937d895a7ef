// Stand-in for Google Maps (com.google.android.gms.maps): a fragment with a plain, empty view. The
// map it hands out keeps what is put on it but draws nothing.
package com.google.android.gms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

class SupportMapFragment : Fragment() {
    private var map: GoogleMap? = null
    private val waiting = ArrayList<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        map = GoogleMap(view)
        waiting.forEach { deliver(it) }
        waiting.clear()
    }

    /** The callback runs on the main thread, once the fragment's view exists. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        if (map == null) waiting += callback else deliver(callback)
    }

    private fun deliver(callback: OnMapReadyCallback) {
        val ready = map!!
        Handler(Looper.getMainLooper()).post { callback.onMapReady(ready) }
    }
}
