/*
 * Wraps a dashboard reply of a success flag, a message and a nested Count so it can travel in a
 * Parcel, with Count written and read through its own Parcelable support.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class DistDashBoard(val success: String, val message: String, val count: Count): Parcelable {
  /**
   * The !! assertions throw on read if any value was written as null.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readParcelable(Count::class.java.classLoader)!!) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(success)
    parcel.writeString(message)
    parcel.writeParcelable(count, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<DistDashBoard> {
    override fun createFromParcel(parcel: Parcel): DistDashBoard {
      return DistDashBoard(parcel)
    }

    override fun newArray(size: Int): Array<DistDashBoard?> {
      return arrayOfNulls(size)
    }
  }
}
