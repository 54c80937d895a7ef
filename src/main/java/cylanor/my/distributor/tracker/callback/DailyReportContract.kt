package cylanor.my.distributor.tracker.callback

/** A form screen whose view model asks it to pick an attachment. */
interface DailyReportContract {
    fun onClickAttachment()
}
