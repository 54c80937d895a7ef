/*
 * Carries a server reply whose optional data holds the target figures.
 */
package cylanor.my.distributor.tracker.models

data class OverallTargetResponse(
        val data: OverallTargetModel?
) : BaseResponse()
