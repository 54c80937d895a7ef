/*
 * Creates an Int-keyed data source of TaskDetail items for userId on every create call and posts
 * each one to mutableLiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.completeLists.TaskDetail

class GitHubTodayTaskDSF(
    private val disposable: CompositeDisposable,
    val userId: String?
) : DataSource.Factory<Int, TaskDetail>() {

    /**
     * Being private and lateinit, the current source is reachable from outside only through
     * mutableLiveData, which gets a value once create first runs.
     */
    private lateinit var itemKeyedUserDataSource: ItemKeyedTodayTaskDS

    var mutableLiveData = MutableLiveData<ItemKeyedTodayTaskDS>()
        /**
         * The internal setter lets code in the same module swap the LiveData object; observers
         * attached to the old object would then miss later sources.
         */
        internal set
    override fun create(): DataSource<Int, TaskDetail> {
        itemKeyedUserDataSource = ItemKeyedTodayTaskDS(disposable, userId)
        mutableLiveData.postValue(itemKeyedUserDataSource)
        return itemKeyedUserDataSource
    }
}
