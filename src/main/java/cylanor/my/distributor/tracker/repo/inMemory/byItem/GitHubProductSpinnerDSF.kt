/*
 * Creates an Int-keyed product data source from the query field and groupId on every create call,
 * and posts each instance to mutableLiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.ProductListResponse

class GitHubProductSpinnerDSF(
    val disposable: CompositeDisposable,
    val searchText: String?,
    val groupId: String?
) : DataSource.Factory<Int, ProductListResponse.ProductListModel>() {
    var itemKeyedDS: ItemKeyedProductSpinnerDS? = null
    var query: String? = null

    /**
     * Observers of this LiveData receive the new source after each invalidation, because every
     * create call posts a fresh instance.
     */
    var mutableLiveData = MutableLiveData<ItemKeyedProductSpinnerDS>()
    override fun create(): DataSource<Int, ProductListResponse.ProductListModel> {
        itemKeyedDS = ItemKeyedProductSpinnerDS(disposable, query, groupId)
        mutableLiveData.postValue(itemKeyedDS)

        return  itemKeyedDS!!
    }
}
