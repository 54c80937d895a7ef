// Stand-in for the Google Directions client (com.akexorcist.googledirection): one polyline per step;
// widths are in dp, and walking steps get the walking width and colour.
package com.akexorcist.googledirection.util

import android.content.Context
import com.akexorcist.googledirection.model.Step
import com.google.android.gms.maps.model.Cap
import com.google.android.gms.maps.model.PolylineOptions

object DirectionConverter {
    fun createTransitPolyline(
        context: Context, stepList: List<Step>, transitWidth: Int, transitColor: Int, walkingWidth: Int,
        walkingColor: Int, clickable: Boolean, jointType: Int?, cap: Cap
    ): ArrayList<PolylineOptions> {
        val density = context.resources.displayMetrics.density
        return stepList.mapTo(ArrayList()) { step ->
            val walking = step.travelMode == "WALKING"
            PolylineOptions().add(step.startLocation.coordination).add(step.endLocation.coordination)
                .width((if (walking) walkingWidth else transitWidth) * density)
                .color(if (walking) walkingColor else transitColor)
                .clickable(clickable)
                .endCap(cap)
                .apply { if (jointType != null) jointType(jointType) }
        }
    }
}
