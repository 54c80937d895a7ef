/*
 * Same paging setup as the distributor list, but for outlets, with the query passed in by the
 * caller of getOnlyOutletList instead of held in a field. retry, invalidate and searchEmployee all
 * act on the factory built there and do nothing until getOnlyOutletList has run.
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
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubOnlyOutletDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedOnlyOutletDS

class OnlyOutletViewModel : ViewModel() {

    val disposable = CompositeDisposable()

    var getDistributorModel: LiveData<PagedList<GetDistributorModel>>? = null
    var networkState: LiveData<NetworkState>? = null

    var gitHubDistListDSF: GitHubOnlyOutletDSF? = null

    var tDataSource = MutableLiveData<ItemKeyedOnlyOutletDS>()

    fun getOnlyOutletList(userId: String?, query:String){

        gitHubDistListDSF = GitHubOnlyOutletDSF(disposable,userId,query)

        // Replaces the empty initial LiveData, so retry reaches whichever data source the factory
        // currently holds instead of finding nothing.
        tDataSource = gitHubDistListDSF?.mutableLiveData!!

        networkState = Transformations.switchMap<ItemKeyedOnlyOutletDS, NetworkState>(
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

    fun retry() {
        val listing = tDataSource.value
        listing?.retry()
    }

    fun invalidate(){
        // Invalidating the current source makes the built paged list ask the factory for a fresh
        // source and load again.
        gitHubDistListDSF?.itemKeyedDS?.invalidate()
    }


    fun searchEmployee(query: String?) {

        gitHubDistListDSF?.query = query
        invalidate()
    }


    override fun onCleared() {
        super.onCleared()
        // The same CompositeDisposable was handed to the factory, so clearing it disposes any
        // subscriptions added to it there.
        disposable.clear()
    }

}
