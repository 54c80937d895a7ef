/*
 * Builds a paged, observable product list for a user and search text, backed by a
 * GitHubProductListDSF that the Paging library asks for item-keyed data sources. getProductList
 * must run first: it creates the factory, exposes its current data source and that source's
 * network state, and builds the LiveData PagedList. retry, invalidate and searchEmployee then act
 * on whichever source or factory that call created, and do nothing useful before it. The shared
 * CompositeDisposable is passed to the factory and cleared when the ViewModel is cleared.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubProductListDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedProductListDS

class ProductListViewModel : ViewModel() {
    var productList: LiveData<PagedList<ProductListResponse.ProductListModel>>? = null
    val disposable = CompositeDisposable()
    var gitHubProductListDSG: GitHubProductListDSF? = null
    var tDataSource = MutableLiveData<ItemKeyedProductListDS>()
    var networkState: LiveData<NetworkState>? = null

    /**
     * Each call replaces the factory and all three LiveData fields, so observers must subscribe to
     * the new objects after calling it.
     */
    fun getProductList(userId: String?, searchText: String?) {
        gitHubProductListDSG = GitHubProductListDSF(disposable, userId, searchText)
        tDataSource = gitHubProductListDSG!!.mutableLiveData!!
        // switchMap follows whichever data source the factory last posted, so after an
        // invalidation the state comes from the new source.
        this.networkState = Transformations.switchMap(gitHubProductListDSG?.mutableLiveData!!)
        { dataSource -> dataSource.networkState }
        val pagedConfig = PagedList.Config.Builder().setEnablePlaceholders(true).setInitialLoadSizeHint(10)
                .setPageSize(10)
                .build()
        productList = LivePagedListBuilder(gitHubProductListDSG!!, pagedConfig).build()
    }

    fun retry() {
        val listing = tDataSource!!.value
        if (listing != null) {
            listing.retry()
        }
    }

    fun invalidate() {
        if(gitHubProductListDSG!=null &&gitHubProductListDSG!!.itemKeyedDS!=null ) {
            gitHubProductListDSG!!.itemKeyedDS!!.invalidate()
        }
    }


    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    fun searchEmployee(query: String?) {
        if (gitHubProductListDSG != null)
            gitHubProductListDSG!!.query = query
        invalidate()

    }
}
