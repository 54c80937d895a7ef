package cylanor.my.distributor.tracker.models

/**
 * One party (distributor or outlet) in the payment collection list, built from the placed orders.
 * orderStatus true means a payment can still be collected.
 */
data class PaymentCollectionModel(
    val partyName: String?,
    val partyLocation: String?,
    val total: String?,
    val collected: String?,
    val pending: String?,
    val partyId: String?,
    val partyMobile: String?,
    val employeeName: String?,
    val employeeId: String?,
    val orderStatus: Boolean
)
