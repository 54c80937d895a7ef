/*
 * Holds a history reply with a message, a success flag and an optional HistoryList list, parceled
 * with an explicit marker for whether the list exists.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

/* This class is responsible for history API of distributor*/

data class DistHist (val message: String?, val success: String?, val history_list: ArrayList<HistoryList>?): Parcelable{
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    if (parcel.readInt() == 0) {
      null
    } else {
      val size = parcel.readInt()
      ArrayList<HistoryList>(size).apply {
        for (i in 0 until size) {
          // Each entry is asserted non-null, so a list written with a null element throws when
          // read back.
          add(parcel.readParcelable(HistoryList::class.java.classLoader)!!)
        }
      }
    })

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(message)
    parcel.writeString(success)
    if (history_list == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(history_list.size)
      history_list.forEach {
        parcel.writeParcelable(it, flags)
      }
    }

  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<DistHist> {
    override fun createFromParcel(parcel: Parcel): DistHist {
      return DistHist(parcel)
    }

    override fun newArray(size: Int): Array<DistHist?> {
      return arrayOfNulls(size)
    }
  }
}
