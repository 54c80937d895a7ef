/*
 * Creates a String-keyed data source of outlets for one distributor from distributorId and the lat
 * and lon strings, and posts each new source to mutableLiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.GetDistributorModel

class GitHubOutletByDistListDSF(
    val disposable: CompositeDisposable,
    val distributorId: String?,
    var lat: String,
    var lon: String
) : DataSource.Factory<String, GetDistributorModel>() {
    var itemKeyedDS: ItemKeyedOutletByDistListDS? = null
    var query: String? = null

    var mutableLiveData = MutableLiveData<ItemKeyedOutletByDistListDS>()
    override fun create(): DataSource<String, GetDistributorModel> {
        itemKeyedDS = ItemKeyedOutletByDistListDS(disposable, distributorId, lat, lon)
        mutableLiveData.postValue(itemKeyedDS)

        return itemKeyedDS!!
    }
}
