/*
 * Loads one user's history as a paged list and exposes its network state and a retry hook.
 * getHistory(userId) builds a factory for that user and keeps its data-source LiveData privately
 * for retry. It also switch-maps that LiveData into networkState, so the state follows the current
 * source. Until getHistory runs, historyList and networkState are null and retry does nothing.
 * There is no invalidate here, so showing another user takes another getHistory call, which
 * replaces both public fields.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.History_
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubHistoryDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedHistoryDataSource

class HistoryViewModel : ViewModel() {
    var networkState: LiveData<NetworkState>? = null
    var historyList: LiveData<PagedList<History_>>? = null
    private var tDataSource: LiveData<ItemKeyedHistoryDataSource>? = null
    private val disposable = CompositeDisposable()
    fun getHistory(userId: String?) {
        val itemKeyedSubredditFactory = GitHubHistoryDSF(disposable, userId)
        tDataSource = itemKeyedSubredditFactory.mutableLiveData
        networkState = Transformations.switchMap(itemKeyedSubredditFactory.mutableLiveData) { input -> input.networkState }
        val pagedListConfig = PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setInitialLoadSizeHint(10)
                .setPageSize(10).build()
        // Keys are Ints here, matching the History data source's page numbers.
        historyList =
                LivePagedListBuilder<Int, History_>(itemKeyedSubredditFactory, pagedListConfig)
                        .build()
    }

    fun retry() {
        // Both the LiveData and its current value can be null before a source exists, so retry
        // runs only when both are set.
        if (tDataSource?.value != null) {
            tDataSource!!.value!!.retry()
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
