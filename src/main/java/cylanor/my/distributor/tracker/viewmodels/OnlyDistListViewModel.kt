/*
 * Builds a paged distributor list for one user and exposes the list and its loading state as
 * LiveData. getOnlyDistList must run first: it creates the data source factory from the user id,
 * the current query and the shared CompositeDisposable, then derives every observable field from
 * that factory. Before that call, retry, invalidate and searchEmployee do nothing.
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
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubOnlyDistListDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedOnlyDistListDS

class OnlyDistListViewModel : ViewModel() {

    val disposable = CompositeDisposable()

    var getDistributorModel: LiveData<PagedList<GetDistributorModel>>? = null
    var networkState: LiveData<NetworkState>? = null

    var gitHubDistListDSF: GitHubOnlyDistListDSF? = null

    /**
     * Read only when getOnlyDistList builds the factory; searchEmployee writes to the factory, not
     * to this field.
     */
    var query: String?=null

    var tDataSource = MutableLiveData<ItemKeyedOnlyDistListDS>()

    fun getOnlyDistList(userId: String?) {

        // query for getting distributor list

        gitHubDistListDSF = GitHubOnlyDistListDSF(disposable, userId, query)

        tDataSource = gitHubDistListDSF?.mutableLiveData!!

        networkState = Transformations.switchMap<ItemKeyedOnlyDistListDS, NetworkState>(
            gitHubDistListDSF?.mutableLiveData!!) { value ->
            value.networkState
        }


        // Each load, the first one included, asks for 10 items, so 25 items arrive as loads of 10,
        // 10 and 5.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()


        getDistributorModel =
            LivePagedListBuilder(gitHubDistListDSF!!, config).build()
    }

    fun retry() {
        val listing = tDataSource.value
        listing?.retry()
    }

    fun invalidate(){
        gitHubDistListDSF?.itemKeyedDS?.invalidate()
    }


    fun searchEmployee(query: String?) {

        // The query is set before invalidating so it is already on the factory when the paged list
        // asks that factory for a new source.
        gitHubDistListDSF?.query = query
        invalidate()
    }


    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

}
