/*
 * Creates a new String-keyed distributor-list data source each time Paging calls create, and posts
 * that instance to mutableLiveData so observers can reach the newest source.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.GetDistributorModel

class GitHubOnlyDistListDSF(
    val disposable: CompositeDisposable,
    val userId: String?,
    val querry: String?
) : DataSource.Factory<String, GetDistributorModel>() {
    var itemKeyedDS: ItemKeyedOnlyDistListDS? = null
    var query: String? = null

    var mutableLiveData = MutableLiveData<ItemKeyedOnlyDistListDS>()
    override fun create(): DataSource<String, GetDistributorModel> {
        // The query field is read on every call, so a value set before the current source is
        // invalidated reaches the next source.
        itemKeyedDS = ItemKeyedOnlyDistListDS(disposable, userId, query)
            mutableLiveData.postValue(itemKeyedDS)

        return  itemKeyedDS!!
    }
}
