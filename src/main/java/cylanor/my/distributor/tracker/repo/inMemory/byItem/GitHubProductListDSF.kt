/*
 * Creates an Int-keyed product-list data source for userId on each create call and posts every new
 * instance to mutableLiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.ProductListResponse

class GitHubProductListDSF(
    val disposable: CompositeDisposable,
    val userId: String?,
    val searchText: String?
) : DataSource.Factory<Int, ProductListResponse.ProductListModel>() {
    var itemKeyedDS: ItemKeyedProductListDS? = null
    var query: String? = null

    var mutableLiveData = MutableLiveData<ItemKeyedProductListDS>()
    override fun create(): DataSource<Int, ProductListResponse.ProductListModel> {
        // The query field is read at each call, so setting it and then invalidating the current
        // source makes the next source use the new value.
        itemKeyedDS = ItemKeyedProductListDS(disposable, userId, query)
        mutableLiveData.postValue(itemKeyedDS)

        return  itemKeyedDS!!
    }
}
