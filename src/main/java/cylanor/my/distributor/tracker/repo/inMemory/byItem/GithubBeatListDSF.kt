/*
 * Builds the beat-list data sources for the Paging library. Each create call makes a new
 * ItemKeyedBeatListDS from the query and userId fields, stores it and posts it through
 * mutableLiveData, so observers always reach the current source.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.GroupProductList

class GithubBeatListDSF(
    val disposable: CompositeDisposable,
    val searchText: String,
    val userId: String?
) : DataSource.Factory<Int, GroupProductList>() {

    /**
     * Read only inside create, so it must be set before a source is created for the value to reach
     * the request.
     */
    var query: String? = null

    lateinit var itemKeyedBeatListDS: ItemKeyedBeatListDS

    var mutableLiveData = MutableLiveData<ItemKeyedBeatListDS>()

    override fun create(): DataSource<Int, GroupProductList> {
        itemKeyedBeatListDS = ItemKeyedBeatListDS(disposable, query, userId)
        mutableLiveData.postValue(itemKeyedBeatListDS)
        return itemKeyedBeatListDS
    }
}
