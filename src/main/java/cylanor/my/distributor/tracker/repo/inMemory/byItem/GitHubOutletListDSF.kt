/*
 * Creates an Int-keyed outlet-list data source from distributorId, the query field and action on
 * every create call, and publishes each instance through mutableLiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.GetDistributorModel

class GitHubOutletListDSF(
    val disposable: CompositeDisposable,
    val distributorId: String?,
    val querry: String?,
    val action: String?
) : DataSource.Factory<Int, GetDistributorModel>() {
    var itemKeyedDS: ItemKeyedOutletListDS? = null
    var query: String? = null

    var mutableLiveData = MutableLiveData<ItemKeyedOutletListDS>()
    override fun create(): DataSource<Int, GetDistributorModel> {
        // itemKeyedDS is replaced on each call, so after an invalidation it points at the newest
        // source rather than the first one created.
        itemKeyedDS = ItemKeyedOutletListDS(disposable, distributorId, query, action)
        mutableLiveData.postValue(itemKeyedDS)

        return  itemKeyedDS!!
    }
}
