/*
 * Holds an id, an optional title and an optional bgc value.
 */
package cylanor.my.distributor.tracker.distributor

data class ItemToExport(
        val id: Int,
        val title: String?,
        val bgc: Int?
)
