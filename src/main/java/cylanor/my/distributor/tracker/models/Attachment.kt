/*
 * Describes one attachment record as nine nullable strings: the attachment value, its own id, the
 * ids linking it to an appointment, outlet, order and technical entry, a type, and created and
 * updated values. Gson maps each property to the JSON key named in its annotation. The record is
 * both Serializable and Parcelable. The parcel form depends only on position, so the constructor,
 * the reader and the writer must keep the same order. The properties are var and can change after
 * construction.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Attachment(
    @Expose
    @SerializedName("attachment")
    var attachment: String?,
    @Expose
    @SerializedName("id")
    var id: String? = null,
    @Expose
    @SerializedName("appointment_id")
    var appointmentId: String? = null,

    @Expose
    @SerializedName("type")
    var type: String? = null,
    @Expose
    @SerializedName("created")
    var created: String? = null,
    @Expose
    @SerializedName("updated")
    var updated: String? = null,

    @Expose
    @SerializedName("outlet_id")
    var outlet_id: String? = null,

    @Expose
    @SerializedName("order_id")
    var order_id: String? = null,
    @Expose
    @SerializedName("technical_id")
    var technicalId: String? = null

) :Parcelable, Serializable {
    companion object CREATOR : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment {
            // Arguments are positional: the reads fill attachment, id, appointmentId, type,
            // created, updated, outlet_id, order_id and technicalId in that order.
            return Attachment(parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This write order must match the read order in createFromParcel exactly; otherwise values
        // land in the wrong properties.
        out.run {
            writeString(attachment)
            writeString(id)
            writeString(appointmentId)
            writeString(type)
            writeString(created)
            writeString(updated)
            writeString(outlet_id)
            writeString(order_id)
            writeString(technicalId)
        }

    }
}
