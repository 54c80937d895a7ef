/*
 * Carries a message, a success flag and a list of Sub_employee_list entries through a Parcel.
 * Unlike AgromaxVisitTypesBase, message is written before success, and it is read back in that
 * same order. The list uses the same layout: a marker, then a count, then the items. Each element
 * is encoded by its own writeToParcel and decoded by Sub_employee_list.CREATOR, so both classes
 * must agree on the element layout.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list

data class AsmModel(
    val message: String?,
    val success: String?,
    val data: List<Sub_employee_list>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AsmModel> {
        override fun createFromParcel(parcel: Parcel): AsmModel {
            var data: ArrayList<Sub_employee_list>? = null
            val message = parcel.readString()
            val success = parcel.readString()
            // Marker 0 leaves data null; otherwise the count is read and that many elements
            // follow.
            if (parcel.readInt() != 0) {
                // items are written back to back after their count
                val size = parcel.readInt()
                data = ArrayList(size)
                for (i in 0 until size) {
                    data.add(Sub_employee_list.CREATOR.createFromParcel(parcel))
                }
            }
            return AsmModel(
                message,
                success,
                data
            )
}

    override fun newArray(size: Int): Array<AsmModel?> {
        return arrayOfNulls(size)
    }
}

override fun describeContents(): Int {
    return 0
}

override fun writeToParcel(out: Parcel, flags: Int) {
    out.run {
        writeString(message)
        writeString(success)
        if (data == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(data.size)
            // Elements are written back to back with no separators, so each element's reader must
            // consume exactly what its writer produced.
            data.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }


}}
