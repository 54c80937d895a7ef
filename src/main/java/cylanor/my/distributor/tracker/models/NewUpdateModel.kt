/*
 * Describes an available app update with version text, a description and two flags that arrive
 * from JSON as strings. It passes between components by parceling all four strings in a fixed
 * order.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewUpdateModel(
    var version: String = "",
    var description: String = "",
    @SerializedName("is_major")
    private var isMajor: String = "",
    @SerializedName("is_match_version")
    private var isMatchVersion: String = "",
) : Parcelable {
    /**
     * Each flag counts as set only for the string "1". An empty default, "0" or any other text
     * reads as false.
     */
    fun isVersionMatch() = "1".equals(isMatchVersion, true)
    fun isMajor() = "1".equals(isMajor, true)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeString(description)
        parcel.writeString(isMajor)
        parcel.writeString(isMatchVersion)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewUpdateModel> {
            override fun createFromParcel(parcel: Parcel): NewUpdateModel {
                // Reads the four strings in the same order writeToParcel wrote them.
                return NewUpdateModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<NewUpdateModel?> {
                return arrayOfNulls(size)
            }

        }
    }
}
