/*
 * Wraps a nullable list of daily reports beneath BaseResponse's members.
 */
package cylanor.my.distributor.tracker.models

data class DailyReportResponse (val data: List<DailyReportModel>?):BaseResponse()
