package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The account profile every login reply carries under "details". Flags arrive as "1"/"0" strings.
 */
data class Details(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("admin_id") val admin_id: String?,
    @Expose @SerializedName("name") val name: String?,
    @Expose @SerializedName("email") val email: String?,
    @Expose @SerializedName("phone") val phone: String?,
    @Expose @SerializedName("designation") val designation: String?,
    @Expose @SerializedName("admin_type") val adminType: String?,
    @Expose @SerializedName("is_prime") val is_prime: String?,
    @Expose @SerializedName("no_of_employees") val noOfEmployees: String?,
    @Expose @SerializedName("save_location") val saveLocation: String?,
    @Expose @SerializedName("is_live_location") val isLiveLocation: String?,
    @Expose @SerializedName("sales_enable") val salesEnable: String?,
    @Expose @SerializedName("accuracy") val accuracy: String?,
    @Expose @SerializedName("outlet_order_radius") val outlet_order_radius: String?,
    @Expose @SerializedName("distributor_distance") val distributor_distance: String?,
    @Expose @SerializedName("is_assign_outlet") val is_assign_outlet: String?,
    @Expose @SerializedName("super_admin") val superAdmin: String?,
    @Expose @SerializedName("admin_info") val adminInfo: AdminInfo?,
    @Expose @SerializedName("face_validation") val faceValidation: String?,
    @Expose @SerializedName("required_routeplan") val requiredRoutePlan: String?,
    @Expose @SerializedName("required_meter_reading") val requiredMeterReading: String?,
    @Expose @SerializedName("outlet_selfie_validation") val outlet_selfie_validation: String?,
    @Expose @SerializedName("is_history") val isHistory: String?,
    @Expose @SerializedName("is_ta_da") val isTaDa: String?,
    @Expose @SerializedName("is_notice") val isNotice: String?,
    @Expose @SerializedName("is_consolidate") val isConsolidate: String?,
    @Expose @SerializedName("is_route_plan") val isRoutePlan: String?,
    @Expose @SerializedName("is_leave") val isLeave: String?,
    @Expose @SerializedName("employees_count") val employees_count: String?,
    @Expose @SerializedName("sub_admin_count") val sub_admin_count: String?,
    @Expose @SerializedName("employee_count") val employeeCount: Int?,
    @Expose @SerializedName("super_stockist_id") val super_stockist_id: String?,
    @Expose @SerializedName("gps_status") val gpsStatus: String?,
    @Expose @SerializedName("mobile_status") val mobileStatus: String?
) {
    /** The subscription is active only when the server sends is_prime "1". */
    val isPrime_2: Boolean
        get() = "1" == is_prime

    val isAssignOutlet: Boolean
        get() = "1" == is_assign_outlet

    data class AdminInfo(
        @Expose @SerializedName("direct_checkin_for_place_order") val directCheckinForPlaceOrder: String?
    )
}
