package cylanor.my.distributor.tracker.models.admin

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An employee of the admin, as employee_list returns it and as register_tracker_user stores it.
 * The validation flags are "1"/"0"; loginStatus "1" means logged in; assignedStatus "1" means
 * already assigned to the distributor/outlet being edited. selected is the pick state in selection
 * lists and is not part of the reply.
 */
data class EmployeeModel(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("admin_id") val admin_id: String?,
        @Expose @SerializedName("name") val name: String?,
        @Expose @SerializedName("email") val email: String?,
        @Expose @SerializedName("phone") val phone: String?,
        @Expose @SerializedName("address") val address: String?,
        @Expose @SerializedName("designation") val designation: String?,
        @Expose @SerializedName("branch") val branch: String?,
        @Expose @SerializedName("emp_id") val emp_id: String?,
        @Expose @SerializedName("date_of_joining") val dateOfJoining: String?,
        @Expose @SerializedName("department_id") val department_id: String?,
        @Expose @SerializedName("sub_admin_id") val sub_admin_id: String?,
        @Expose @SerializedName("reporting_man_level_1") val reporting_man_level_1: String?,
        @Expose @SerializedName("reporting_man_level_2") val reporting_man_level_2: String?,
        @Expose @SerializedName("sim_number") val simNumber: String?,
        @Expose @SerializedName("sim_number_validation") val simNumberValidation: String?,
        @Expose @SerializedName("iemi_number") val iemiNumber: String?,
        @Expose @SerializedName("iemi_number_validation") val iemiNumberValidation: String?,
        @Expose @SerializedName("face_validation") val faceValidation: String?,
        @Expose @SerializedName("required_routeplan") val requiredRoutePlan: String?,
        @Expose @SerializedName("required_meter_reading") val requiredMeterReading: String?,
        @Expose @SerializedName("outlet_selfie_validation") val outlet_selfie_validation: String?,
        @Expose @SerializedName("login_status") val loginStatus: String?,
        @Expose @SerializedName("distributor_count") val distributorCount: String?,
        @Expose @SerializedName("outlet_count") val outletCount: String?,
        @Expose @SerializedName("retailer_count") val retailerCount: String?,
        @Expose @SerializedName("super_stockist_count") val superStockistCount: String?,
        @Expose @SerializedName("assigned_status") val assignedStatus: String?
) : Parcelable {

    var selected: Boolean = false

    /** The employee's own id, under the name the export screens read. */
    val employeeId: String?
        get() = id

    /** True when the employee is assigned to a sub-admin. */
    fun hasSubAdmin(): Boolean = !sub_admin_id.isNullOrEmpty() && sub_admin_id != "0"

    /** Pick lists show the employee's name. */
    override fun toString(): String = name ?: ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(admin_id)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(address)
        parcel.writeString(designation)
        parcel.writeString(branch)
        parcel.writeString(emp_id)
        parcel.writeString(dateOfJoining)
        parcel.writeString(department_id)
        parcel.writeString(sub_admin_id)
        parcel.writeString(reporting_man_level_1)
        parcel.writeString(reporting_man_level_2)
        parcel.writeString(simNumber)
        parcel.writeString(simNumberValidation)
        parcel.writeString(iemiNumber)
        parcel.writeString(iemiNumberValidation)
        parcel.writeString(faceValidation)
        parcel.writeString(requiredRoutePlan)
        parcel.writeString(requiredMeterReading)
        parcel.writeString(outlet_selfie_validation)
        parcel.writeString(loginStatus)
        parcel.writeString(distributorCount)
        parcel.writeString(outletCount)
        parcel.writeString(retailerCount)
        parcel.writeString(superStockistCount)
        parcel.writeString(assignedStatus)
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmployeeModel> = object : Parcelable.Creator<EmployeeModel> {
            // Reads in the order writeToParcel writes.
            override fun createFromParcel(parcel: Parcel): EmployeeModel = EmployeeModel(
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
                parcel.readString()
            ).apply { selected = parcel.readInt() == 1 }

            override fun newArray(size: Int): Array<EmployeeModel?> = arrayOfNulls(size)
        }

        var DIFF_CALLBACK: DiffUtil.ItemCallback<EmployeeModel> = object : DiffUtil.ItemCallback<EmployeeModel>() {
            override fun areItemsTheSame(oldItem: EmployeeModel, newItem: EmployeeModel): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: EmployeeModel, newItem: EmployeeModel): Boolean = oldItem == newItem
        }
    }
}
