/*
 * Creates a new Int-keyed outlet data source whenever Paging calls create, and posts each instance
 * to mutableLiveData so observers can reach the current one.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.GetDistributorModel

class GitHubOnlyOutletDSF(
    val disposable: CompositeDisposable,
    val userId: String?,
    val querry: String?
) : DataSource.Factory<Int, GetDistributorModel>() {
    var itemKeyedDS: ItemKeyedOnlyOutletDS? = null
    var query: String? = null

    var mutableLiveData = MutableLiveData<ItemKeyedOnlyOutletDS>()
    override fun create(): DataSource<Int, GetDistributorModel> {
        itemKeyedDS = ItemKeyedOnlyOutletDS(disposable, userId, query)
            // postValue is used because create can run off the main thread, where setValue is not
            // allowed; observers receive the value later on the main thread.
            mutableLiveData.postValue(itemKeyedDS)

        return  itemKeyedDS!!
    }
}
