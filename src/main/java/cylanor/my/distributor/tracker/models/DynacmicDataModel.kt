/*
 * Pairs a dashboard item type with its mutable payload and id.
 */
package cylanor.my.distributor.tracker.models

data class DynacmicDataModel(val type: DashboardItemTypes, var data: Any?, val id: Int)
