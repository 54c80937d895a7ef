/*
 * Paging factory for leave records filtered by user, date range and leave type. Each create call
 * builds a new source from these fixed values and posts it to mutableLiveData for observers.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.Leaves

class GitHubConsolidateLeavesDSF(private val disposable: CompositeDisposable, val userId: String?,
                                 val start: String?, val end: String?, val type: String?) : DataSource.Factory<Int, Leaves>() {


    private lateinit var itemKeyedUserDataSource: ItemKeyedConsolidateLeavesDS
    var mutableLiveData: MutableLiveData<ItemKeyedConsolidateLeavesDS> = MutableLiveData()
        internal set


    override fun create(): DataSource<Int, Leaves> {
        // All five constructor values pass through unchanged, so changing a filter needs a new
        // factory. Invalidating only rebuilds with the same values.
        itemKeyedUserDataSource = ItemKeyedConsolidateLeavesDS(disposable, userId, start, end, type)
        mutableLiveData.postValue(itemKeyedUserDataSource)
        return itemKeyedUserDataSource
    }
}
