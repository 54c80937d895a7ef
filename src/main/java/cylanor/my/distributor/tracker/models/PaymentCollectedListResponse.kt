/*
 * Carries a reply with two optional lists, placed distributors and placed outlets, both defaulting
 * to null.
 */
package cylanor.my.distributor.tracker.models

data class PaymentCollectedListResponse(val distributors: ArrayList<PlacedDistributorModel>? = null,
                                        val outlets: ArrayList<PlacedOutletModel>? = null) : BaseResponse()
