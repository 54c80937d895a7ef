package cylanor.my.distributor.tracker.vmClasses

/** The attendance screen's side of MarkAttendanceVM: the map and location requests it owns. */
interface MarkAttendanceContract {
    fun initMap()

    fun createLocationRequest()

    fun onFindMeClick()
}
