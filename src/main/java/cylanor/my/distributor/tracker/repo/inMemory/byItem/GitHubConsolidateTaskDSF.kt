/*
 * Paging factory for task details scoped by user and a start–end range. Each create call builds a
 * new source with the same shared CompositeDisposable and posts it to mutableLiveData, so
 * observers always get the current source after an invalidation.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.completeLists.TaskDetail

class GitHubConsolidateTaskDSF(private val disposable: CompositeDisposable, val userId: String?, val start: String?, val end: String?) : DataSource.Factory<Int, TaskDetail>() {

    private lateinit var itemKeyedUserDataSource: ItemKeyedConsolidateTaskDS
    var mutableLiveData: MutableLiveData<ItemKeyedConsolidateTaskDS> = MutableLiveData()
        internal set

    override fun create(): DataSource<Int, TaskDetail> {
        itemKeyedUserDataSource = ItemKeyedConsolidateTaskDS(disposable, userId, start, end)
        // postValue is used because Paging may call create on a background thread.
        mutableLiveData.postValue(itemKeyedUserDataSource)
        return itemKeyedUserDataSource
    }
}
