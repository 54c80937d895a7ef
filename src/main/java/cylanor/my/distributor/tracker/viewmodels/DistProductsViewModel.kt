/*
 * Pages through a distributor's product list and supports re-running the search in place.
 * getProductList builds a factory keyed by user and search text and keeps it in
 * gitHubProductListDSG. searchEmployee changes the query on that same factory and invalidates its
 * current source, so the existing productList LiveData reloads without being rebuilt. Every method
 * except onCleared depends on getProductList having run.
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
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubDistProductListDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedDistProductListDS

class DistProductsViewModel : ViewModel() {

    val disposable = CompositeDisposable()

    /**
     * Starts as an empty holder so retry is a safe no-op before getProductList; it is then swapped
     * for the factory's own holder.
     */
    var tDataSource = MutableLiveData<ItemKeyedDistProductListDS>()
    var gitHubProductListDSG: GitHubDistProductListDSF? = null
    var productList: LiveData<PagedList<ProductListResponse.ProductListModel>>? = null
    var networkState: LiveData<NetworkState>? = null

    fun getProductList(
        userId: String?,
        searchText: String?
    ) {

        val sourceFactory =
            GitHubDistProductListDSF(disposable, userId, searchText)
        this.gitHubProductListDSG = sourceFactory
        // Throws if the factory exposes no holder, which stops setup before networkState or
        // productList are built.
        this.tDataSource = sourceFactory.mutableLiveData!!

        networkState = Transformations.switchMap(gitHubProductListDSG?.mutableLiveData!!) { it.networkState }

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()


        // Built on the stored factory, so later query changes on gitHubProductListDSG reach the
        // sources this list creates.
        productList = LivePagedListBuilder(gitHubProductListDSG!!, config).build()

    }



    fun retry() {
        tDataSource.value?.retry()
    }

    /**
     * Invalidating the current source makes the PagedList LiveData ask the factory for a fresh
     * source. This is how a changed query takes effect.
     */
    fun invalidate() {
        gitHubProductListDSG?.itemKeyedDS?.invalidate()
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    /**
     * Sets the query before invalidating, so the replacement source is created with the new text.
     * Does nothing if getProductList has not run.
     */
    fun searchEmployee(query: String?) {
        gitHubProductListDSG?.query = query
        invalidate()
    }
}
