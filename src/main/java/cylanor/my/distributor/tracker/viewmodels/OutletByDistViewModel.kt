/*
 * Pages outlets for one distributor around a given latitude and longitude, both kept as strings
 * and passed straight to the factory. getDistAndOutletListInTenTen wires the paged list and the
 * network state from that factory. retry, invalidate and searchEmployee act on the same factory
 * and do nothing before it exists.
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
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubOutletByDistListDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedOutletByDistListDS

class OutletByDistViewModel : ViewModel() {

    val disposable = CompositeDisposable()

    var getDistributorModel: LiveData<PagedList<GetDistributorModel>>? = null
    var networkState: LiveData<NetworkState>? = null

    var gitHubDistListDSF: GitHubOutletByDistListDSF? = null

    var query: String?=null

    var tDataSource = MutableLiveData<ItemKeyedOutletByDistListDS>()

    fun getDistAndOutletListInTenTen(distributorId: String?, lat:String, lon:String){

        gitHubDistListDSF = GitHubOutletByDistListDSF(disposable, distributorId, lat,lon)

        tDataSource = gitHubDistListDSF?.mutableLiveData!!

        // switchMap follows whichever data source the factory's LiveData holds, so once a
        // replacement source is set there, observers get its state without subscribing again.
        networkState = Transformations.switchMap<ItemKeyedOutletByDistListDS, NetworkState>(
            gitHubDistListDSF?.mutableLiveData!!) { value ->
            value.networkState
        }

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()


        // Calling getDistAndOutletListInTenTen again swaps in new LiveData objects here and in
        // networkState, so observers of the old ones must observe again.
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

        gitHubDistListDSF?.query = query
        invalidate()
    }


    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

}
