/*
 * Plain holder for one grid tile's icon, text, background colour and hint.
 */
package cylanor.my.distributor.tracker.models

data class GridItems(var icon: Int, var title: String, var desc: String, var bg: Int, var hint:String)
