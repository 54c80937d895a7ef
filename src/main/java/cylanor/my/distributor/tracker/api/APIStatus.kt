package cylanor.my.distributor.tracker.api

enum class APIStatus {
    SUCCESS,
    ERROR,
    LOADING
}
