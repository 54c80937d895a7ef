/*
 * Supplies a paged product list for a spinner, filtered by search text and group id, through a
 * GitHubProductSpinnerDSF that the Paging library uses to create item-keyed data sources.
 * getProductList sets up the factory, the current-source LiveData, the network state and the
 * PagedList, and the other methods act on what it created. retry reaches the source through
 * tDataSource, whose value is null until the factory posts one, in which case it does nothing.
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
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubProductSpinnerDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedProductSpinnerDS

class ProductSpinnerViewModel: ViewModel(){
    var productList: LiveData<PagedList<ProductListResponse.ProductListModel>>? = null
    val disposable = CompositeDisposable()
    var gitHubProductSpinnerDSF: GitHubProductSpinnerDSF? = null
    var tDataSource = MutableLiveData<ItemKeyedProductSpinnerDS>()
    var networkState: LiveData<NetworkState>? = null

    fun getProductList(searchText: String,groupId: String?){
        gitHubProductSpinnerDSF= GitHubProductSpinnerDSF(disposable,searchText,groupId)
        tDataSource = gitHubProductSpinnerDSF!!.mutableLiveData!!
        this.networkState = Transformations.switchMap(gitHubProductSpinnerDSF?.mutableLiveData!!)
        { dataSource ->  dataSource.networkState }
        val pagedConfig = PagedList.Config.Builder().setEnablePlaceholders(true).setInitialLoadSizeHint(10)
                .setPageSize(10)
                .build()
        productList = LivePagedListBuilder(gitHubProductSpinnerDSF!!, pagedConfig).build()
    }

    /**
     * Stores the new query on the factory and invalidates the current source, so the Paging
     * library asks the factory for a fresh one; before getProductList both steps are skipped.
     */
    fun search(query: String?) {
        if (gitHubProductSpinnerDSF != null)
            gitHubProductSpinnerDSF!!.query = query
        invalidate()

    }

    fun invalidate() {

        if(gitHubProductSpinnerDSF!=null &&gitHubProductSpinnerDSF!!.itemKeyedDS!=null ) {
        gitHubProductSpinnerDSF!!.itemKeyedDS!!.invalidate()
    }

    }
    fun retry() {
        val listing = tDataSource!!.value
        if (listing != null) {
            listing.retry()
        }
    }
    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
