/*
 * Pages distributor and outlet entries for a route plan, built from plan id, status, latitude,
 * longitude, radius, user id and creation value, all passed as strings to a GitHubRouteOutletsDSF.
 * getDistAndOutletListInTenTen builds the factory, exposes its current data source and network
 * state, and wraps it in a LiveData PagedList. retry, invalidate and searchEmployee depend on that
 * call having run and are no-ops otherwise. Clearing the ViewModel clears the CompositeDisposable
 * shared with the factory.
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
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubRouteOutletsDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedRouteOutletsDS

class RouteOutletListViewModel: ViewModel() {
    var getDistributorModel: LiveData<PagedList<GetDistributorModel>>? = null
    val disposable = CompositeDisposable()
    var gitHubDistListDSF: GitHubRouteOutletsDSF? = null
    var tDataSource = MutableLiveData<ItemKeyedRouteOutletsDS>()
    var networkState: LiveData<NetworkState>? = null
    var query: String? =null
    fun getDistAndOutletListInTenTen(planId: String? ,
                                     status: String? ,lat:String?, lon: String?,radius:String?,uID:String?,created:String?) {
        gitHubDistListDSF = GitHubRouteOutletsDSF(disposable,planId,status,lat, lon,radius,uID,created)
        tDataSource = gitHubDistListDSF!!.mutableLiveData!!
        this.networkState = Transformations.switchMap(gitHubDistListDSF?.mutableLiveData!!)
        { dataSource -> dataSource.networkState}
        // Placeholders are on and both the initial load hint and page size are 10, so the list
        // first asks for about 10 rows and then for 10 more at a time as it scrolls.
        val pagedConfig = PagedList.Config.Builder().setEnablePlaceholders(true)
                .setInitialLoadSizeHint(10)
                .setPageSize(10)
                .build()
        getDistributorModel = LivePagedListBuilder(gitHubDistListDSF!!, pagedConfig).build()
    }
    fun retry() {
        val listing = tDataSource!!.value
        if (listing != null) {
            listing.retry()
        }
    }

    fun invalidate() {
        if(gitHubDistListDSF!=null&&gitHubDistListDSF!!.itemKeyedDS!=null) {
            gitHubDistListDSF!!.itemKeyedDS!!.invalidate()
        }
    }
    fun searchEmployee(query: String?) {

        if (gitHubDistListDSF != null)
            gitHubDistListDSF!!.query = query
        invalidate()

    }


    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
