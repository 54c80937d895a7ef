package cylanor.my.distributor.tracker.events

/** Asks the collection screen to load its lists again. */
class CollectionRefreshEvent
