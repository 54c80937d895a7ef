/*
 * Holds one export card's id, optional title and optional background colour.
 */
package cylanor.my.distributor.tracker.superstocker

data class ItemToExport(val id: Int, val title: String?, val bgc: Int?)
