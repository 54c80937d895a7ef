/*
 * Wraps a single search query string, which may be null.
 */
package cylanor.my.distributor.tracker.events

data class CollectionSearchEvent(val query: String?) {
}
