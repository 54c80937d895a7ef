package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

/**
 * An attachment of a requested order (RequestedOrders.attachment); no caller reads its fields.
 */
class AttachmentOfRequestOrder() : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttachmentOfRequestOrder> = object : Parcelable.Creator<AttachmentOfRequestOrder> {
            override fun createFromParcel(parcel: Parcel): AttachmentOfRequestOrder = AttachmentOfRequestOrder()

            override fun newArray(size: Int): Array<AttachmentOfRequestOrder?> = arrayOfNulls(size)
        }
    }
}
