// Stand-in for the Google Directions client (com.akexorcist.googledirection): Google's Directions
// service can't be reached from this host, so routes are built locally from the given points.
package com.akexorcist.googledirection

import com.akexorcist.googledirection.request.DirectionRequest

object GoogleDirection {
    fun withServerKey(apiKey: String) = DirectionRequest()
}
