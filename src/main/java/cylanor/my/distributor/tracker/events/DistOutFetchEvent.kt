/*
 * Carries distributor models in three lists, each defaulting to a new empty ArrayList when
 * omitted.
 */
package cylanor.my.distributor.tracker.events

import cylanor.my.distributor.tracker.models.GetDistributorModel

data class DistOutFetchEvent(val distributors: List<GetDistributorModel> = ArrayList(), val outlets: List<GetDistributorModel> = ArrayList(),val all: List<GetDistributorModel> = ArrayList()) {
}
