/*
 * Carries payment collection records split into a distributor list and an outlet list.
 */
package cylanor.my.distributor.tracker.events

import cylanor.my.distributor.tracker.models.PaymentCollectionModel

data class CollectionDataLoadedEvent(val distributorList: ArrayList<PaymentCollectionModel>,val outletList: ArrayList<PaymentCollectionModel>) {
}
