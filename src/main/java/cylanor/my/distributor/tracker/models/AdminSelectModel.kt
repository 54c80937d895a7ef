/*
 * Mutable data class holding a Long id, an Int icon and text.
 */
package cylanor.my.distributor.tracker.models

data class AdminSelectModel(var id:Long,var icon:Int,var text:String)
