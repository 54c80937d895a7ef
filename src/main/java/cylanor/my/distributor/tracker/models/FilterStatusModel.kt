package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

/**
 * Per-status counts kept as strings; only notVisited needs an explicit JSON key.
 */
data class FilterStatusModel(
       val all :String,
    val visited: String,
    @SerializedName("not_visited")
    val notVisited : String

)
