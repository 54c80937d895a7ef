package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One industry, technical item or unit type from get_industry_type. Spinners show its name.
 */
data class DatumIndustry(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("name") val name: String?
) {
    override fun toString(): String = name ?: ""
}
