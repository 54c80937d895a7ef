// Stand-in for the Google Directions client (com.akexorcist.googledirection).
package com.akexorcist.googledirection.model

class Direction internal constructor(val status: String, val routeList: List<Route>) {
    val isOK get() = status == "OK"
}
