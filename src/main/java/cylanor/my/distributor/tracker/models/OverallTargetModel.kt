/*
 * Holds today's completed target and the overall target, both nullable doubles.
 */
package cylanor.my.distributor.tracker.models

data class OverallTargetModel(
        val today_completed_target: Double?,
        val overall_target: Double?
)
