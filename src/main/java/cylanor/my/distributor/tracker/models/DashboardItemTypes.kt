package cylanor.my.distributor.tracker.models

/**
 * Row kinds of the admin dashboard list; the ordinal is the RecyclerView view type.
 */
enum class DashboardItemTypes {
    TYPE_EMPTY_HEADER,
    TYPE_PIE_CHART,
    TYPE_SLIDER,
    TYPE_STICKY_HEADER,
    TYPE_CARD,
    TYPE_SUBSCRIPTION
}
