/*
 * Wraps a response of success flag, message and visit type list so it can travel through a Parcel.
 * writeToParcel writes the two strings, then a presence marker, then the count and each item
 * through the item's own writeToParcel. createFromParcel reads that same sequence back and hands
 * each item to AgromaxVisitTypes.CREATOR. A null list and an empty list stay distinct: null writes
 * marker 0, while empty writes marker 1 and then size 0.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class AgromaxVisitTypesBase(
    val success: String?,
    val message: String?,
    val data: ArrayList<AgromaxVisitTypes>?

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AgromaxVisitTypesBase> {
        override fun createFromParcel(parcel: Parcel): AgromaxVisitTypesBase {
            val success = parcel.readString()
            val message = parcel.readString()
            var visit: ArrayList<AgromaxVisitTypes>? = null
            // A zero marker means the list was null, so data stays null; any other value means a
            // count and the items follow.
            if (parcel.readInt()!=0) {
                // items are written back to back after their count
                val size = parcel.readInt()
                // The list is presized to the stored count; for example, a count of 3 leads to
                // three item reads.
                visit = ArrayList(size)
                for (i in 0 until size) {
                    visit.add(AgromaxVisitTypes.CREATOR.createFromParcel(parcel))
                }
            }
            return AgromaxVisitTypesBase(
                success,
                message,
                visit)
        }

        override fun newArray(size: Int): Array<AgromaxVisitTypesBase?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run{
            writeString(success)
            writeString(message)
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(data.size)
                data.forEach {
                    it.writeToParcel(this,flags)
                }
            }
        }



    }

}
