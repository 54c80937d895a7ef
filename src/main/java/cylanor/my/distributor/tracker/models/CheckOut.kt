/*
 * Holds a checkout record that Gson maps from snake_case JSON keys, with location, coordinates,
 * time and status all kept as nullable strings.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson also reads fields declared in BaseResponse into this same object.
 */
data class CheckOut(
    @Expose
    @SerializedName("checkout_location")
    var checkoutLocation: String?, @Expose
    @SerializedName("checkout_latitude")
    var checkoutLatitude: String?, @Expose
    @SerializedName("checkout_longitude")
    var checkoutLongitude: String?, @Expose
    @SerializedName("checkout_time")
    var checkoutTime: String?, @Expose
    @SerializedName("status")
    var status: String?
) : BaseResponse()
