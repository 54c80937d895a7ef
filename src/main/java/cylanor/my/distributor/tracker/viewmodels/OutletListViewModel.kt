/*
 * Pages the outlet list for a distributor, filtered by an optional query and action string that
 * the factory receives when it is created. The flow matches the other list view models: build the
 * factory, expose its data source, map that source to network state, then build a paged list of
 * 10-item pages. searchEmployee later changes only the factory's query.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubOutletListDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedOutletListDS

class OutletListViewModel : ViewModel() {

    val disposable = CompositeDisposable()

    var getDistributorModel: LiveData<PagedList<GetDistributorModel>>? = null
    var networkState: LiveData<NetworkState>? = null

    var gitHubDistListDSF: GitHubOutletListDSF? = null

    var query: String?=null

    var tDataSource = MutableLiveData<ItemKeyedOutletListDS>()

    fun getDistAndOutletListInTenTen(distributorId: String?, query:String?,action:String?){

        gitHubDistListDSF = GitHubOutletListDSF(disposable, distributorId, query,action)

        tDataSource = gitHubDistListDSF?.mutableLiveData!!

        networkState = Transformations.switchMap<ItemKeyedOutletListDS, NetworkState>(
            gitHubDistListDSF?.mutableLiveData!!) { value ->
            value.networkState
        }

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()


        getDistributorModel =
            LivePagedListBuilder(gitHubDistListDSF!!, config).build()
    }

    /**
     * Reads the data source current at call time; before getDistAndOutletListInTenTen runs, the
     * LiveData is empty and nothing is retried.
     */
    fun retry() {
        val listing = tDataSource.value
        listing?.retry()
    }

    fun invalidate(){
        gitHubDistListDSF?.itemKeyedDS?.invalidate()
    }


    fun searchEmployee(query: String?) {

        // The action stays as given at creation; only the query changes before the invalidation
        // starts a reload.
        gitHubDistListDSF?.query = query
        invalidate()
    }


    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

}
