/*
 * Exposes a paged list of Technical items for a user and query, drawn from a GitHubTechnicalDSF
 * that the Paging library calls to build item-keyed sources. getTechnicalList must come first; it
 * stores the factory, its source LiveData, the switched network state and the PagedList.
 * searchEmployee writes the query to the factory and then invalidates the current source, so the
 * list reloads from a new one. The CompositeDisposable handed to the factory is cleared in
 * onCleared.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.Technical
import cylanor.my.distributor.tracker.repo.GitHubTechnicalDSF
import cylanor.my.distributor.tracker.repo.ItemKeyedTechnicalDS
import cylanor.my.distributor.tracker.repo.NetworkState

class TechnicalViewModel : ViewModel() {
    val disposable = CompositeDisposable()
    var gitHubTechnicalDSF: GitHubTechnicalDSF?=null
    var networkState: LiveData<NetworkState>? = null
    var technicalList: LiveData<PagedList<Technical>>? = null
        var tDataSource: LiveData<ItemKeyedTechnicalDS>? = null

    fun getTechnicalList(userId: String?, query: String?) {
        gitHubTechnicalDSF =
            GitHubTechnicalDSF(disposable, userId, query)
        tDataSource = gitHubTechnicalDSF!!.mutableLiveData
        this.networkState = Transformations.switchMap(gitHubTechnicalDSF?.mutableLiveData!!)
        { dataSource ->  dataSource.networkState }
        val pagedConfig = PagedList.Config.Builder().setEnablePlaceholders(true).setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()
        technicalList =
            LivePagedListBuilder(gitHubTechnicalDSF!!, pagedConfig).build()

    }

    /**
     * Does nothing when getTechnicalList has not run or no source has been posted yet; otherwise
     * asks the current source to retry.
     */
    fun retry() {
        val listing = tDataSource
        if (listing != null) {
            listing.value?.retry()
        }
    }

    fun invalidate() {
        if(gitHubTechnicalDSF!=null&&gitHubTechnicalDSF!!.itemKeyedTechnical!=null){
        gitHubTechnicalDSF!!.itemKeyedTechnical!!.invalidate()
    }}


    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    fun searchEmployee(query: String?) {

        if (gitHubTechnicalDSF != null)
            gitHubTechnicalDSF!!.query = query
            invalidate()

    }
}
