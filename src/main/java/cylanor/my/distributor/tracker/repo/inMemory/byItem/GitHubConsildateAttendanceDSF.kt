/*
 * Paging factory that builds a fresh attendance data source for its start and end bounds each time
 * the Paging library calls create. It posts each new source to mutableLiveData so observers can
 * reach the current one.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.Attendence

class GitHubConsildateAttendanceDSF(val disposable: CompositeDisposable, val start: String?, val end: String?)
    : DataSource.Factory<Int, Attendence>() {


    /**
     * Holds the latest source. Reading it before the first create call throws.
     */
    lateinit var itemKeyedUserDataSource: ItemKeyedConsolidateAttendanceDS
    var mutableLiveData: MutableLiveData<ItemKeyedConsolidateAttendanceDS> = MutableLiveData()


    override fun create(): DataSource<Int, Attendence> {
        // A new instance is built on every call because an invalidated data source cannot be
        // reused.
        itemKeyedUserDataSource = ItemKeyedConsolidateAttendanceDS(disposable, start, end)
        mutableLiveData.postValue(itemKeyedUserDataSource)
        return itemKeyedUserDataSource
    }
}
