/*
 * Creates an Int-keyed outlet data source for a route plan from planId, status, the lat, lon and
 * radius strings, uID and created, and posts each instance to mutableLiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.GetDistributorModel

class GitHubRouteOutletsDSF(
    val disposable: CompositeDisposable,
    val planId: String?,
    val status: String?,
    val lat: String?,
    val lon: String?,
    val radius: String?,
    val uID: String?,
    val created: String?
) : DataSource.Factory<Int, GetDistributorModel>() {
    var itemKeyedDS: ItemKeyedRouteOutletsDS? = null
    var query: String? = null
    var mutableLiveData = MutableLiveData<ItemKeyedRouteOutletsDS>()
    override fun create(): DataSource<Int, GetDistributorModel> {
        // These constructor values are val, so every source built after an invalidation gets the
        // same arguments; using different ones needs a new factory.
        itemKeyedDS = ItemKeyedRouteOutletsDS(disposable, planId, status, lat, lon, radius, uID, created)
        mutableLiveData.postValue(itemKeyedDS)
        return  itemKeyedDS!!
    }
}
