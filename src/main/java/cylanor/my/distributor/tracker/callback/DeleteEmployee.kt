package cylanor.my.distributor.tracker.callback

/** Told by a list row after it deleted its record, so the owner can reload. */
interface DeleteEmployee {
    fun onDelete()
}
