/*
 * Holds a Gson-parsed response with a success string and a nullable list of LiaisonList visit
 * entries.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetLiaisonVisitList(

    @field:Expose
    @field:SerializedName("success")
    var success: String?,

    @field:Expose
    @field:SerializedName("data")
    var data: List<LiaisonList>?
)
