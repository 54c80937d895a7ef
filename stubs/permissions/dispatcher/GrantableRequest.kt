// Stand-in for the PermissionsDispatcher runtime (not served by any registry), written from this project's callers.
package permissions.dispatcher

/** A permission request waiting on the user: ask again, give up, or run the guarded call once granted. */
interface GrantableRequest {
    fun proceed()
    fun cancel()
    fun grant()
}
