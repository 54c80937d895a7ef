/*
 * Represents one daily visit report that Gson reads from JSON, which can also be passed between
 * Android components as a Parcelable and diffed in RecyclerView lists. writeToParcel writes the
 * twelve strings in constructor order, and CREATOR reads them back by position in that same order,
 * so the two must always change together. DIFF identifies rows by id and compares their contents
 * with data-class equality.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

data class DailyReportModel (
        @SerializedName("visits"          ) val    visits: String?         =null,
        @SerializedName("attachment"      ) val    attachment: String?     =null,
        @SerializedName("user_id"         ) val    userId: String?         =null,
        @SerializedName("created"         ) val    created: String?        =null,
        @SerializedName("location"        ) val    location: String?       =null,
        @SerializedName("lon"             ) val    lon: String?            =null,
        @SerializedName("id"              ) val    id: String?             =null,
        @SerializedName("visited_contact" ) val    visitedContact: String? =null,
        @SerializedName("updated"         ) val    updated: String?        =null,
        @SerializedName("lat"             ) val    lat: String?            =null,
        @SerializedName("remarks"         ) val    remarks: String?        =null,
        @SerializedName("visited_name"    ) val    visitedName: String?    =null
):Parcelable {

    companion object {
        /**
         * DiffUtil first matches rows by id, then dispatches a change only for matched rows whose
         * fields differ.
         */
        val DIFF = object : DiffUtil.ItemCallback<DailyReportModel>() {
            override fun areItemsTheSame(
                    oldItem: DailyReportModel,
                    newItem: DailyReportModel
            ): Boolean {
                // Two reports that both have a null id count as the same item, because null ==
                // null is true in Kotlin.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                    oldItem: DailyReportModel,
                    newItem: DailyReportModel
            ): Boolean {
                // The generated data-class equals compares all twelve constructor properties.
                return oldItem == newItem
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DailyReportModel> = object : Parcelable.Creator<DailyReportModel> {
            override fun createFromParcel(parcel: Parcel): DailyReportModel {
                // Arguments are positional: the first string read becomes visits and the twelfth
                // becomes visitedName, matching the write order. A null written by writeString
                // reads back as null.
                return DailyReportModel(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DailyReportModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding, removing or reordering a field here without the same change in createFromParcel
     * shifts every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(visits)
        parcel.writeString(attachment)
        parcel.writeString(userId)
        parcel.writeString(created)
        parcel.writeString(location)
        parcel.writeString(lon)
        parcel.writeString(id)
        parcel.writeString(visitedContact)
        parcel.writeString(updated)
        parcel.writeString(lat)
        parcel.writeString(remarks)
        parcel.writeString(visitedName)
    }
}
