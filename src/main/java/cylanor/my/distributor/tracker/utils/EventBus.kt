/*
 * A process-wide bus of RxJava PublishSubjects lets code push notices, deletion flags, target
 * data, demo lists, counts and search queries to whatever is subscribed at that moment. Callers
 * reach the single shared instance through the companion, then either call a send method or call
 * onNext on a public subject directly. Send methods that take nullable arguments drop nulls, which
 * keeps null away from onNext, where RxJava 2 subjects reject it. A PublishSubject keeps no
 * history, so an event sent before a subscriber attaches is lost to that subscriber.
 */
package cylanor.my.distributor.tracker.utils

import io.reactivex.subjects.PublishSubject
import cylanor.my.distributor.tracker.asm.AsmPrimaryTarget
import cylanor.my.distributor.tracker.asm.AsmSecondaryTarget
import cylanor.my.distributor.tracker.models.Demo
import cylanor.my.distributor.tracker.models.NewUpdateModel
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.models.noticeboard.Notice_list

/**
 * The private constructor means the companion's instance is the only bus, so every caller shares
 * the same subjects and subscribers.
 */
class EventBus private constructor() {

    val observable = PublishSubject.create<Notice_list>()
    /**
     * Being internal, this subject is visible only inside the module; sendCheckInStatus is its
     * shown emitter and always sends true.
     */
    internal val checkInObservable = PublishSubject.create<Boolean>()
    /**
     * For this subject and the task-status, blink and stop-blinking subjects, the shown send
     * methods always emit true, so subscribers react to the arrival of an item rather than its
     * value.
     */
    val noticeDeleteObservable = PublishSubject.create<Boolean>()
    val taskStatusUpdateObservable = PublishSubject.create<Boolean>()
    val checkUpdateObserver = PublishSubject.create<NewUpdateModel>()
    val allowanceDeleteObserver = PublishSubject.create<Boolean>()
    val leaveDeleteObserver = PublishSubject.create<Boolean>()
    val routeDeleteObserver = PublishSubject.create<Boolean>()
    val kmsAddObserver = PublishSubject.create<String>()
    val travelAmountAddObserver = PublishSubject.create<String>()
    val paymentCollectionObserver = PublishSubject.create<Boolean>()
    val paymentCollectionRefreshObserver = PublishSubject.create<Boolean>()
    val onDispatchCompleteObserver = PublishSubject.create<Boolean>()
    val searchDistributorObserver = PublishSubject.create<String>()
    val superStockistDeleteObserver = PublishSubject.create<Boolean>()

    val observeEmployeesCount = PublishSubject.create<Int>()
    val observeQuery = PublishSubject.create<String>()
    val startPagination = PublishSubject.create<Boolean>()
    val notifyToHideNoDataLogo = PublishSubject.create<Boolean>()
    val notifyToBlinkAfterNotification = PublishSubject.create<Boolean>()
    val notifyDashboardToStopBlinking = PublishSubject.create<Boolean>()
    val addDepartmentObserver = PublishSubject.create<Boolean>()
    val giveDataToPrimaryFragment = PublishSubject.create<AsmPrimaryTarget>()
    val giveDataToSecondaryFragment = PublishSubject.create<AsmSecondaryTarget>()
    val giveDataToConsEmpFragment = PublishSubject.create<ArrayList<AsmPrimaryTarget>>()
    val giveDataToConsAsmFragment = PublishSubject.create<ArrayList<AsmSecondaryTarget>>()
    val giveDataToDemoFragment = PublishSubject.create<ArrayList<Demo>>()
    val giveDataToFMFragment = PublishSubject.create<ArrayList<Demo>>()
    val giveDataToCampaignFragment = PublishSubject.create<ArrayList<Demo>>()
    val giveDataToHOFragment = PublishSubject.create<ArrayList<Demo>>()
    val giveDataToDVFragment = PublishSubject.create<ArrayList<Demo>>()
    val employeeModel = PublishSubject.create<EmployeeModel>()
    val deleteFarmer = PublishSubject.create<Int>()

    //functions to set and get data from farmer list
    fun deleteFarmerFromList(position: Int) {
        // The position is forwarded without a range check, so the subscriber must ensure it still
        // fits its list.
        deleteFarmer.onNext(position)
    }

    //function to send the employee model
    fun sendEmpModel(model: EmployeeModel?) {
        // A null model emits nothing, so subscribers get no event rather than an empty one.
        if (model != null) employeeModel.onNext(model)
    }

    //functions to send and get data from demo
    fun sendDataToDemoFragment(model: ArrayList<Demo>?) {
        if (model != null) giveDataToDemoFragment.onNext(model)
    }

    fun sendDataToFMFragment(model: ArrayList<Demo>?) {
        if (model != null) giveDataToFMFragment.onNext(model)
    }

    fun sendDataToCampaignFragment(model: ArrayList<Demo>?) {
        if (model != null) giveDataToCampaignFragment.onNext(model)
    }

    fun sendDataToHOFragment(model: ArrayList<Demo>?) {
        if (model != null) giveDataToHOFragment.onNext(model)
    }

    fun sendDataToDVFragment(model: ArrayList<Demo>?) {
        if (model != null) giveDataToDVFragment.onNext(model)
    }

    //functions to send and get data from primary
    fun sendDataToPF(model: AsmPrimaryTarget?) {
        if (model != null) giveDataToPrimaryFragment.onNext(model)
    }

    //functions to send data to the secondary and consolidated fragments
    fun sendDataToSF(model: AsmSecondaryTarget?) {
        if (model != null) giveDataToSecondaryFragment.onNext(model)
    }

    fun sendDataToConsEmpF(model: ArrayList<AsmPrimaryTarget>?) {
        if (model != null) giveDataToConsEmpFragment.onNext(model)
    }

    fun sendDataToConsAsmF(model: ArrayList<AsmSecondaryTarget>?) {
        if (model != null) giveDataToConsAsmFragment.onNext(model)
    }

    //functions to notify dashboard
    fun notifyDashboardToStopBlinking() {
        notifyDashboardToStopBlinking.onNext(true)
    }

    fun notifyToBlinkAfterNotification() {
        notifyToBlinkAfterNotification.onNext(true)
    }

    /**
     * Unlike the signal methods, this forwards the caller's flag, so subscribers must read the
     * value to decide whether to hide or show the logo.
     */
    fun notifyToHideLogo(bool: Boolean) {
        notifyToHideNoDataLogo.onNext(bool)
    }

    fun startPagination(start: Boolean) { startPagination.onNext(start) }

    fun queryObserver(query: String) { observeQuery.onNext(query) }

    fun sendEmployeeCount(addedEmployees: Int?) {
        // A null count is skipped; zero and negative counts are forwarded as they are.
        if (addedEmployees != null) observeEmployeesCount.onNext(addedEmployees)
    }

    companion object {
        @JvmField
        val instance = EventBus()

        @JvmStatic
        fun getInstance() = instance
    }


    /**
     * The parameter is non-nullable, so no null check is needed before onNext, unlike the nullable
     * send methods above.
     */
    fun sendNoticeData(model: Notice_list) {
        observable.onNext(model)
    }

    fun setNoticeDelete() {
        noticeDeleteObservable.onNext(true)
    }

    fun setTaskStatusUpdateObservable() {
        taskStatusUpdateObservable.onNext(true)
    }

    fun sendCheckInStatus() {
        checkInObservable.onNext(true)
    }
}
