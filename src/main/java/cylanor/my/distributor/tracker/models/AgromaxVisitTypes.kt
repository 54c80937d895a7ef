/*
 * Holds one visit type (its id, name and tracker status type) so it can be picked from a
 * searchable list and passed through a Parcel. The three strings are written and read back in one
 * fixed order, so any field change must be made in both directions.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import com.webfreaksolution.searchdialog.SearchableModel

data class AgromaxVisitTypes(
    val id: String?,
    val visit_type: String?,
    val tracker_status_type: String?

) : SearchableModel(), Parcelable {
    companion object CREATOR : Parcelable.Creator<AgromaxVisitTypes> {
        override fun createFromParcel(parcel: Parcel): AgromaxVisitTypes {
            // Reads in the same order that writeToParcel writes: id, visit_type, then
            // tracker_status_type.
            return AgromaxVisitTypes(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AgromaxVisitTypes?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        // Returns the visit name, or empty text when it is null, so callers of toString never get
        // null.
        return visit_type ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(visit_type)
        out.writeString(tracker_status_type)
    }

}
