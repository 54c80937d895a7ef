/*
 * Groups three lowercase string codes and an empty code as constants.
 */
package cylanor.my.distributor.tracker.vmClasses

object AttendanceStatus {
    const val WFH = "wfh"
    const val FIELD = "field"
    const val OFFICE = "office"
    const val EMPTY = ""

}
