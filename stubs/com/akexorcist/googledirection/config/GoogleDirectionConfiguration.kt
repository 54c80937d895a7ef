// Stand-in for the Google Directions client (com.akexorcist.googledirection).
package com.akexorcist.googledirection.config

class GoogleDirectionConfiguration private constructor() {
    var isLogEnabled = false

    companion object {
        private val instance = GoogleDirectionConfiguration()

        fun getInstance() = instance
    }
}
