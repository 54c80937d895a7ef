/*
 * Holds one sub-admin record that Gson fills from the JSON keys named in the annotations, and lets
 * it pass between Android components as a Parcelable. writeToParcel flattens the record into a
 * Parcel, and CREATOR.createFromParcel rebuilds it by reading the values back in the same order,
 * so both methods must list the fields identically. Nested sub-admin lists recurse through this
 * same pair of methods. Employee and super stockist lists are handed to those types' own
 * writeToParcel and CREATOR. The class also extends SearchableModel, and its toString gives the
 * name.
 */
package cylanor.my.distributor.tracker.models.subadmin

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.webfreaksolution.searchdialog.SearchableModel
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.models.admin.EmployeeModel

data class Sub_employee_list(@Expose @SerializedName("id") var id: String?,
                             @Expose @SerializedName("admin_id") var admin_id: String?,
                             @Expose @SerializedName("name") var name: String?,
                             @Expose @SerializedName("email") var email: String?,
                             @Expose @SerializedName("phone") var phone: String?,
                             @Expose @SerializedName("password") var password: String?,
                             @Expose @SerializedName("reg_id") var reg_id: String?,
                             @Expose @SerializedName("device_type") var device_type: String?,
                             @Expose @SerializedName("created") var created: String?,
                             @Expose @SerializedName("updated") var updated: String?,
                             @Expose @SerializedName("address") var address: String?,
                             @Expose @SerializedName("designation") var designation: String?,
                             val branch: String,
                             @Expose @SerializedName("is_history") val isHistory: String,
                             @Expose @SerializedName("is_ta_da") val isTaDa: String,
                             @Expose @SerializedName("is_leave") val isLeave: String,
                             @Expose @SerializedName("is_notice") val isNotice: String,
                             @Expose @SerializedName("is_route_plan") val isRoutePlan: String?,
                             @Expose @SerializedName("is_consolidate") val isConsolidate: String,
                             val subadmin_info: List<Sub_employee_list>?,
                             val employee_info: List<EmployeeModel>?,
                             val super_stockist_details: List<SuperStockist>?,
                             val sub_admin_ids: String?,
                             val employee_ids: String?,
                             val super_stockist_id: String?,
                             @SerializedName("assigned_status") val assignedStatus:String?,
                             @SerializedName("distributor_count") val distributorCount:String?,
                             @SerializedName("outlet_count") val outletCount:String?,
                             @SerializedName("retailer_count") val retailerCount:String?,
                             @SerializedName("super_stockist_count") val superStockistCount:String?

) : SearchableModel(), Parcelable {
    // Gives the name. When name is null, Kotlin's toString on a nullable value yields the text
    // "null" rather than throwing.
    override fun toString(): String {
        return name.toString()
    }

    // Each nested list is written as a presence flag, then its size and elements.
    override fun writeToParcel(out: Parcel, flags: Int): Unit = with(out) {
        // The first nineteen strings, id through isConsolidate, must keep this order, since
        // createFromParcel reads them back by position with no keys.
        writeString(id)
        writeString(admin_id)
        writeString(name)
        writeString(email)
        writeString(phone)
        writeString(password)
        writeString(reg_id)
        writeString(device_type)
        writeString(created)
        writeString(updated)
        writeString(address)
        writeString(designation)
        writeString(branch)
        writeString(isHistory)
        writeString(isTaDa)
        writeString(isLeave)
        writeString(isNotice)
        writeString(isRoutePlan)
        writeString(isConsolidate)
        // For example, a null subadmin_info writes just 0, and an empty list writes 1 then 0. Two
        // entries write 1, then 2, then both records, and each record may carry nested lists of
        // its own.
        if(subadmin_info == null){
            writeInt(0)
        }else{
            writeInt(1)
            writeInt(subadmin_info.size)
            // Each nested record is written inline into the same Parcel with the same flags. This
            // recurses until a record's subadmin_info is null or empty.
            for(i in subadmin_info){
                i.writeToParcel(this, flags)
            }
        }
        // Uses the same layout for employee_info. createFromParcel reads these entries back with
        // EmployeeModel.CREATOR.
        if(employee_info == null){
            writeInt(0)
        }else{
            writeInt(1)
            writeInt(employee_info.size)
            for(i in employee_info){
                i.writeToParcel(this, flags)
            }
        }
        // Super stockist entries follow the same flag, size and elements layout, and are read back
        // with SuperStockist.CREATOR.
        if (super_stockist_details == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(super_stockist_details.size)
            for (i in super_stockist_details) {
                i.writeToParcel(this, flags)
            }
        }
        // These eight trailing strings come after all three lists and are read last, in this
        // order.
        writeString(sub_admin_ids)
        writeString(employee_ids)
        writeString(super_stockist_id)
        writeString(assignedStatus)
        writeString(distributorCount)
        writeString(outletCount)
        writeString(retailerCount)
        writeString(superStockistCount)

    }

    // Returns 0, declaring that the parcel holds no special objects such as file descriptors.
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sub_employee_list> = object : Parcelable.Creator<Sub_employee_list> {
            // Each readString or readInt call advances the Parcel position. The argument order of
            // this constructor call is therefore the decoding order, and it must match
            // writeToParcel step for step.
            override fun createFromParcel(parcel: Parcel): Sub_employee_list = with(parcel){
                Sub_employee_list(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        if(readInt() == 0){
                            // A 0 flag means the list was null when written, so no size follows
                            // it.
                            null
                        }else {
                            // The size is read only after a nonzero flag, and the ArrayList is
                            // presized to it.
                            val size = readInt()
                            val list = ArrayList<Sub_employee_list>(size)
                            for (i in 0 until size) {
                                // This recursive call on the same creator decodes one whole nested
                                // sub-admin, including any lists it holds, before the next entry
                                // is read.
                                list.add(createFromParcel(parcel))
                            }
                            list
                        },
                        if(readInt() == 0){
                            null
                        }else {
                            val size = readInt()
                            val list = ArrayList<EmployeeModel>(size)
                            for (i in 0 until size) {
                                // Each employee entry is decoded by EmployeeModel's own creator
                                // from the current Parcel position.
                                list.add(EmployeeModel.CREATOR.createFromParcel(parcel))
                            }
                            list
                        },
                        if(readInt() == 0){
                            null
                        }else {
                            val size = readInt()
                            val list = ArrayList<SuperStockist>(size)
                            for (i in 0 until size) {
                                // Each super stockist entry is decoded by SuperStockist's creator
                                // in the same way.
                                list.add(SuperStockist.CREATOR.createFromParcel(parcel))
                            }
                            list
                        },
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString()
                )
            }


            // Supplies a typed array of nulls for the Parcelable framework to fill when it
            // unparcels arrays of this type.
            override fun newArray(size: Int): Array<Sub_employee_list?> {
                return arrayOfNulls(size)
            }
        }
    }
}
