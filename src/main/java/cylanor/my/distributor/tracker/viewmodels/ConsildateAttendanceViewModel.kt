/*
 * Exposes a paged list of Attendence records loaded by GitHubConsildateAttendanceDSF for a start
 * and end value. getConsolidateAttendance builds the factory, publishes its current data source,
 * derives network state from that source, and creates the paged list. retry repeats a failed load
 * on the current source. The shared CompositeDisposable is cleared when the ViewModel is
 * destroyed.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.Attendence
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubConsildateAttendanceDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedConsolidateAttendanceDS

class ConsildateAttendanceViewModel : ViewModel() {

    /**
     * Null until getConsolidateAttendance runs. Each later call replaces it, so observers must
     * re-subscribe.
     */
    var attendence: LiveData<PagedList<Attendence>>? = null
    var tDataSource: LiveData<ItemKeyedConsolidateAttendanceDS>? = null

    val disposable = CompositeDisposable()

    var networkState: LiveData<NetworkState>? = null

    fun getConsolidateAttendance(adminId: String?, start: String?, end: String?) {

        val GithubPageKeyedDataSourceFactory =
            GitHubConsildateAttendanceDSF(disposable, start, end)

        tDataSource = GithubPageKeyedDataSourceFactory.mutableLiveData
        // Follows the data source the factory currently publishes and reads its networkState.
        networkState = Transformations.switchMap<ItemKeyedConsolidateAttendanceDS, NetworkState>(
            GithubPageKeyedDataSourceFactory.mutableLiveData,
            ItemKeyedConsolidateAttendanceDS::networkState
        )

        val config: PagedList.Config

        // Loads ten items first and then ten per page, with placeholders for unloaded rows.
        config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)//to enable place holder
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()

        attendence = LivePagedListBuilder(GithubPageKeyedDataSourceFactory, config).build()
    }

    fun retry() {
        // Does nothing before the first load has created a data source.
        tDataSource?.value?.retry()
    }

    override fun onCleared() {
        // Stops requests still running in the factory's data sources.
        disposable.clear()
        super.onCleared()
    }
}
