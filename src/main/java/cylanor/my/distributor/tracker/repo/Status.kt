package cylanor.my.distributor.tracker.repo

/** Where a paged load stands: COMPLETED means the last page has arrived. */
enum class Status {
    RUNNING,
    SUCCESS,
    FAILED,
    COMPLETED
}
