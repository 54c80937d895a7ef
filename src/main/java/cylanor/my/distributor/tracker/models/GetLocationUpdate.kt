/*
 * Holds a Gson-parsed response whose only field is a nullable current_address object.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetLocationUpdate(

    @field:Expose
    @field:SerializedName("current_address")
    var current_address: Current_address?
)
