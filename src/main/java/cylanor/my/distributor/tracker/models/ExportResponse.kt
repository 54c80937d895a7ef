/*
 * Export result adding a nullable file value to BaseResponse's fields.
 */
package cylanor.my.distributor.tracker.models

data class ExportResponse(
    val file: String?
) : BaseResponse()
