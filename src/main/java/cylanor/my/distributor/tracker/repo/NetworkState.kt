/*
 * A load state with a status and a message. It is not a data class, so the shared constants
 * compare by reference, and error() builds a new instance on each call.
 */
package cylanor.my.distributor.tracker.repo

class NetworkState (val status: Status, val msg: String?) {

    companion object {
        val LOADED = NetworkState(Status.SUCCESS, "Success")
        val LOADING = NetworkState(Status.RUNNING, "Running")
        val COMPLETED = NetworkState(Status.COMPLETED, "Complete")

        fun error(message: String?): NetworkState {
            return NetworkState(Status.FAILED, message ?: "unknown error")
        }
    }
}
