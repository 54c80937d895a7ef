// Stand-in for the Google Directions client (com.akexorcist.googledirection): a route of straight
// legs between the requested points.
package com.akexorcist.googledirection.model

import com.google.android.gms.maps.model.LatLng

class Route internal constructor(val legList: List<Leg>, val bound: Bound)

/** Duration stays null: travel time can't be known without Google's road data. */
class Leg internal constructor(
    val startLocation: Coordination,
    val endLocation: Coordination,
    val distance: Info,
    val duration: Info?,
    val stepList: List<Step>
)

class Step internal constructor(val startLocation: Coordination, val endLocation: Coordination, val travelMode: String)

/** A value (metres for a distance) and its text for display. */
class Info internal constructor(val text: String, val value: Long)

class Coordination internal constructor(val coordination: LatLng)

class Bound internal constructor(val southwestCoordination: Coordination, val northeastCoordination: Coordination)
