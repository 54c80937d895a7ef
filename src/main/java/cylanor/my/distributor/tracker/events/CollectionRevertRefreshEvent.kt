package cylanor.my.distributor.tracker.events

/** Tells the collection tabs that a reload has started, so they show their spinners. */
class CollectionRevertRefreshEvent
