/*
 * Gson-mapped result of an export call: a file value plus message and success text, each
 * defaulting to an empty string when absent.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.models.completeLists.Version

open class ExportExcelOutletAndDistributor {

    @Expose
    @SerializedName("version")
    private var version: Version? = null

    /**
     * Gson creates this class through its no-arg constructor, so a key missing from the JSON
     * leaves the "" default instead of null.
     */
    @Expose
    @SerializedName("file")
     var file: String = ""
    @Expose
    @SerializedName("message")
    var message: String = ""
    @Expose
    @SerializedName("success")
    var success: String = ""


}
