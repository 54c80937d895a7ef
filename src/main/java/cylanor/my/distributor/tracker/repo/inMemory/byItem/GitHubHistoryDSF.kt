/*
 * Paging factory for one user's history records. Each create call builds a new source with the
 * shared CompositeDisposable and posts it to mutableLiveData, so observers always hold the latest
 * instance.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.History_

class GitHubHistoryDSF(private val disposable: CompositeDisposable, val userId: String?) : DataSource.Factory<Int, History_>() {


    private lateinit var itemKeyedUserDataSource: ItemKeyedHistoryDataSource
    var mutableLiveData: MutableLiveData<ItemKeyedHistoryDataSource> = MutableLiveData()
        internal set


    override fun create(): DataSource<Int, History_> {
        // userId may be null and is forwarded unchecked.
        itemKeyedUserDataSource = ItemKeyedHistoryDataSource(disposable, userId)
        mutableLiveData.postValue(itemKeyedUserDataSource)
        return itemKeyedUserDataSource
    }
}
