/*
 * Holds one recorded location as Gson maps it from JSON: an id, an address, latitude and
 * longitude, and a time and a date.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Coordinates, time and date all stay as nullable strings, so callers must parse them and check
 * for null before using them as numbers or dates.
 */
data class Current_address(

		@field:SerializedName("id")
		@field:Expose
		var id: String?,

		@field:SerializedName("current_address")
		@field:Expose
		var current_address: String?,

		@field:SerializedName("current_latitude")
		@field:Expose
		var current_latitude: String?,

		@field:SerializedName("current_longitude")
		@field:Expose
		var current_longitude: String?,

		@field:SerializedName("current_time")
		@field:Expose
		var current_time: String?,

		@field:SerializedName("current_date")
		@field:Expose
		var current_date: String?
)
