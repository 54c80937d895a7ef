/*
 * Value holder for one help row: id, title and description.
 */
package cylanor.my.distributor.tracker.activities

data class EmployeeHelpModel(val id: Int, val title: String, val desc: String)
