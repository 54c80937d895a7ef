/*
 * Maps a distance JSON reply through Gson, taking origins and destinations from the *_addresses
 * keys; each row holds elements with distance, duration and status.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

data class DistanceResponse(
  @SerializedName("destination_addresses")
  val destination: List<String>?,
  @SerializedName("origin_addresses")
  val origin: List<String>?,
  val rows: List<RowModel>?
) : BaseResponse() {
  data class RowModel(
    val elements: List<ElementModel>?
  )

  data class ElementModel(
    val distance: Distance?,
    val duration: Distance?,
    val status: String?
  )

  /**
   * Used for both distance and duration, as display text plus a numeric value.
   */
  data class Distance(
    val text: String?,
    val value: Double = 0.0
  )
}
