/*
 * Paging factory for distributor product lists for one user. Each create call builds a new source
 * from userId and the current query field and posts it to mutableLiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.ProductListResponse

class GitHubDistProductListDSF(val disposable: CompositeDisposable, val userId: String?, val searchText: String?) : DataSource.Factory<Int, ProductListResponse.ProductListModel>() {

    var itemKeyedDS: ItemKeyedDistProductListDS? = null
    /**
     * Null until a caller sets it. Each create call reads its value at that moment.
     */
    var query: String? = null

    var mutableLiveData: MutableLiveData<ItemKeyedDistProductListDS> = MutableLiveData()


    override fun create(): DataSource<Int, ProductListResponse.ProductListModel> {
        // A query change takes effect only after the current source is invalidated and create runs
        // again.
        itemKeyedDS = ItemKeyedDistProductListDS(disposable, userId, query)
        mutableLiveData.postValue(itemKeyedDS)
        return itemKeyedDS!!
    }
}
