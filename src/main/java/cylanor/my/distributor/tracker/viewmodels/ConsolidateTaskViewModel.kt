/*
 * Supplies a paged list of consolidated task details for a user and a date range, plus a
 * network-state stream for retry and error UI. One call to getConsolidateTasks wires factory, data
 * source holder, state stream and PagedList together. Before that call, networkState and
 * taskDetail are null and retry does nothing.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.completeLists.TaskDetail
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubConsolidateTaskDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedConsolidateTaskDS

class ConsolidateTaskViewModel : ViewModel() {
    var networkState: LiveData<NetworkState>? = null
    var taskDetail: LiveData<PagedList<TaskDetail>>? = null
    /**
     * Shared with the factory so every request its sources start is disposed in onCleared.
     */
    private val disposable = CompositeDisposable()
    private var tDataSource: LiveData<ItemKeyedConsolidateTaskDS>? = null

    fun getConsolidateTasks(
        userId: String?,
        start: String?,
        end: String?
    ) {

        // create a DataSource.Factory
        val sourceFactory =
            GitHubConsolidateTaskDSF(disposable, userId, start, end)
        this.tDataSource = sourceFactory.mutableLiveData

        networkState = Transformations.switchMap(sourceFactory.mutableLiveData) { it.networkState }

        // Both the first load and each later page request 10 items. The prefetch distance defaults
        // to the page size, so the next 10 are fetched once the user is within 10 items of the
        // loaded end.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()


        // Each call replaces this LiveData, so observers registered earlier stay on the previous
        // list.
        taskDetail = LivePagedListBuilder(sourceFactory, config).build()

    }


    /**
     * Delegates to the source currently held by the factory. If no source has been created yet,
     * the call is dropped silently.
     */
    fun retry() {
        tDataSource?.value?.retry()
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
