/*
 * Paging factory for allowance entries scoped by user and a start–end range. Each create call
 * builds a new source with the same shared CompositeDisposable and publishes it through
 * mutableLiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.Allowance.Allowance_list

class GitHubConsolidateAllowanceDSF(private val disposable: CompositeDisposable, val userId: String?,
                                    val start: String?, val end: String?) : DataSource.Factory<Int, Allowance_list>() {


    /**
     * Private and lateinit, so it is set only inside create, and outside code reaches the source
     * through mutableLiveData.
     */
    private lateinit var itemKeyedUserDataSource: ItemKeyedConsolidateAllowanceDS
    var mutableLiveData: MutableLiveData<ItemKeyedConsolidateAllowanceDS> = MutableLiveData()
        /**
         * Observers can read the LiveData, but only code in this module can replace it.
         */
        internal set


    override fun create(): DataSource<Int, Allowance_list> {
        itemKeyedUserDataSource = ItemKeyedConsolidateAllowanceDS(disposable, userId, start, end)
        // postValue can run off the main thread and delivers later on it. If two sources are
        // posted before delivery, observers see only the last one.
        mutableLiveData.postValue(itemKeyedUserDataSource)
        return itemKeyedUserDataSource
    }
}
