/*
 * Builds a paged list of leave records, filtered by user, start/end range and type, and exposes
 * the loading state of its data source. getLeaves creates a fresh factory on each call and
 * reassigns leaves and networkState. Observers of the old LiveData objects keep the old list, so
 * the UI has to re-read both fields after every call.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.Leaves
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubConsolidateLeavesDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedConsolidateLeavesDS

class ConsolidateLeavesViewModel : ViewModel() {
    private val disposable = CompositeDisposable()
    var leaves: LiveData<PagedList<Leaves>>? = null
    private var tDataSource: LiveData<ItemKeyedConsolidateLeavesDS>? = null
    var networkState: LiveData<NetworkState>? = null


    fun getLeaves(
        userId: String?,
        start: String?,
        end: String?,
        type: String?
    ) {


        // create a DataSource.Factory
        val sourceFactory =
            GitHubConsolidateLeavesDSF(disposable, userId, start, end, type)
        // Keeps the factory's source holder for retry. retry is a no-op until the first source
        // exists.
        this.tDataSource = sourceFactory.mutableLiveData

        // Re-targets to each new source's networkState whenever the factory emits one.
        networkState = Transformations.switchMap(sourceFactory.mutableLiveData) { it.networkState }

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()


        // The list starts loading only once it has an active observer, which is when the factory
        // is asked for its first source.
        leaves = LivePagedListBuilder(sourceFactory, config).build()

    }


    fun retry() {
        tDataSource?.value?.retry()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels in-flight requests tied to this container once the ViewModel is discarded.
        disposable.clear()
    }
}
