/*
 * Paging factory for distributor listings scoped by user, user type, location, radius and fragment
 * type. Each create call builds a new source and posts it to mutableLiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.GetDistributorModel

class GitHubDistListDSF(val disposable: CompositeDisposable, val uID: String?, val uType: String?
                        , val lat: String?, val lon: String?, val radius: String?, val fragmentType: String?, val querry: String?) : DataSource.Factory<Int, GetDistributorModel>() {

    var itemKeyedDS: ItemKeyedDistListDS? = null
    /**
     * Read again on every create call, so a value set before invalidation reaches the next source.
     */
    var query: String? = null

    var mutableLiveData: MutableLiveData<ItemKeyedDistListDS> = MutableLiveData()


    override fun create(): DataSource<Int, GetDistributorModel> {
        // Argument order must match the data source constructor.
        itemKeyedDS = ItemKeyedDistListDS(disposable, uID, uType, lat, lon, radius, fragmentType, query)
        mutableLiveData.postValue(itemKeyedDS)
        // The field was assigned just above and cannot be null here.
        return itemKeyedDS!!
    }
}
