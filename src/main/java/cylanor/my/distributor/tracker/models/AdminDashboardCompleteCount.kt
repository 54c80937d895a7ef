/*
 * Holds dashboard figures as nullable strings, one per field, so callers must parse each value and
 * handle null before doing arithmetic.
 */
package cylanor.my.distributor.tracker.models

/**
 * As a data class it gets equals, hashCode and copy over all fields. Every value is read-only,
 * including the list and percentage fields.
 */
data class AdminDashboardCompleteCount(
    val employees_count: String?,
    val sub_admin_count: String?,
    val today_total_allowance: String?,
    val today_total_route_plans: String?,
    val today_total_leaves: String?,
    val today_present_employees: String?,
    val today_target_count: String?,
    val today_quotation_count: String?,
    val today_daily_status_count: String?,
    val today_client_count: String?,
    val today_task_count: String?,
    val today_distributor_count: String?,
    val today_outlet_count: String?,
    val today_total_distributors_count: String?,
    val today_total_outlets_count: String?,
    val today_total_admin_route_plans: String?,
    val today_absent_list: String?,
    val today_overall_target_percentage: String?,
    val today_requested_order_count: String?,
    val today_retailer_count: String?,
    val today_requested_order_quantity_count: String?,
    val today_on_leave: String?,
    val today_asm_targets:String?,
)
