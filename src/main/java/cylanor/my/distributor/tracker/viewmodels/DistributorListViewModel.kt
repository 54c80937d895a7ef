/*
 * Loads distributors or outlets around a latitude/longitude within a radius as a paged list, and
 * lets the search query change without rebuilding the list. getDistAndOutletListInTenTen creates
 * the factory and stores it in gitHubDistListDSF. networkState, retry, invalidate and
 * searchEmployee all work through that stored factory or its source holder. An empty first load is
 * only logged by the boundary callback.
 */
package cylanor.my.distributor.tracker.viewmodels

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubDistListDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedDistListDS

class DistributorListViewModel : ViewModel() {
    /**
     * Read only when a factory is built; later changes reach an existing list only through
     * searchEmployee.
     */
    var query: String? = null
    val disposable = CompositeDisposable()
    var getDistributorModel: LiveData<PagedList<GetDistributorModel>>? = null

    var tDataSource = MutableLiveData<ItemKeyedDistListDS>()
    var gitHubDistListDSF: GitHubDistListDSF? = null

    var networkState: LiveData<NetworkState>? = null

    fun getDistAndOutletListInTenTen(
        uID: String?,
        uType: String?,
        lat: String?,
        lon: String?,
        radius: String?,
        fragmentType: String?
    ) {


         // lat, lon and radius are force-unwrapped, so a null in any of them throws here before
         // any state is assigned.
         val sourceFactory =
            GitHubDistListDSF(disposable, uID, uType, lat!!, lon!!, radius!!, fragmentType, query)

        this.gitHubDistListDSF = sourceFactory
        // Replaces the initially empty holder, so retry calls made before this point did nothing.
        this.tDataSource = sourceFactory.mutableLiveData!!



        networkState = Transformations.switchMap(gitHubDistListDSF?.mutableLiveData!!) { it.networkState }

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()

        // Uses the stored factory so invalidate and searchEmployee act on the sources this
        // PagedList draws from.
        getDistributorModel = LivePagedListBuilder(gitHubDistListDSF!!, config)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<GetDistributorModel>() {

               // Called when the initial load yields zero items, for example when no match lies
               // within the radius. It only logs, and no state is exposed for the UI.
               override fun onZeroItemsLoaded() {
                    super.onZeroItemsLoaded()
                    Log.d("DistributorListVM", "onZeroItemsLoaded: getDistributorModel size is zero ")
                }

            })
            .build()


    }


    fun retry() {
        tDataSource.value?.retry()
    }

    fun invalidate() {
        gitHubDistListDSF?.itemKeyedDS?.invalidate()
    }

    /**
     * Updates the factory's query, not this ViewModel's query field, then invalidates so the next
     * source uses it.
     */
    fun searchEmployee(query: String?) {
        gitHubDistListDSF?.query = query
        invalidate()
    }

    /**
     * Disposes subscriptions from every factory created here, since all of them share this
     * container.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
