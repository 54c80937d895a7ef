/*
 * Carries one dispatched-order record as fifteen nullable strings so Android can pass it between
 * components. writeToParcel flattens the fields into a Parcel in declaration order, the Parcel
 * constructor reads them back in that same order, and CREATOR is what the framework calls to
 * rebuild an instance.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class DispatchedOrders(
  val id: String?,
  val distributor_id: String?,
  val distributor_name: String?,
  val order_id: String?,
  val total_quantity: String?,
  val outlet_id: String?,
  val quantity: String?,
  val outlet_name: String?,
  val product_id: String?,
  val product_name: String?,
  val pending: String?,
  val created: String?,
  val updated: String?,
  val super_stockist_id: String?,
  val type: String?
  ) : Parcelable {
  /**
   * Fields are read by position only, so adding, removing or reordering a property without the
   * same change in writeToParcel shifts every later value into the wrong field. A null written by
   * writeString comes back as null here.
   */
  constructor(parcel: Parcel) : this(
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
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString()) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(distributor_id)
    parcel.writeString(distributor_name)
    parcel.writeString(order_id)
    parcel.writeString(total_quantity)
    parcel.writeString(outlet_id)
    parcel.writeString(quantity)
    parcel.writeString(outlet_name)
    parcel.writeString(product_id)
    parcel.writeString(product_name)
    parcel.writeString(pending)
    parcel.writeString(created)
    parcel.writeString(updated)
    parcel.writeString(super_stockist_id)
    parcel.writeString(type)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Named CREATOR because the Parcelable framework looks up a static field of that name; newArray
   * returns an array of nulls for the caller to fill.
   */
  companion object CREATOR : Parcelable.Creator<DispatchedOrders> {
    override fun createFromParcel(parcel: Parcel): DispatchedOrders {
      return DispatchedOrders(parcel)
    }

    override fun newArray(size: Int): Array<DispatchedOrders?> {
      return arrayOfNulls(size)
    }
  }

}
