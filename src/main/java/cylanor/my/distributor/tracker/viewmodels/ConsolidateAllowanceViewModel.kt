/*
 * Exposes a paged allowance list for one user and a start/end range, along with the network state
 * of the data source that loads it. getAllowanceList must run before list or networkState are
 * observed, because both stay null until then. retry and onCleared act only on the data source and
 * subscriptions that call sets up.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.Allowance.Allowance_list
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubConsolidateAllowanceDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedConsolidateAllowanceDS

class ConsolidateAllowanceViewModel : ViewModel() {
    private val disposable = CompositeDisposable()
    var list: LiveData<PagedList<Allowance_list>>? = null
    private var tDataSource: LiveData<ItemKeyedConsolidateAllowanceDS>? = null
    var networkState: LiveData<NetworkState>? = null


    fun getAllowanceList(userId: String?, start: String?, end: String?) {



        // create a DataSource.Factory
        val sourceFactory = GitHubConsolidateAllowanceDSF(disposable, userId, start, end)
        // Keeps the factory's data-source LiveData so retry can reach the live source. Its value
        // is null until the paged list first asks the factory for a source, and retry does nothing
        // before that.
        this.tDataSource = sourceFactory.mutableLiveData

        // switchMap follows whichever source the factory posted last, so the UI keeps getting
        // states after a source is replaced.
        networkState = Transformations.switchMap(sourceFactory.mutableLiveData) { it.networkState }

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()


        list = LivePagedListBuilder(sourceFactory, config).build()

    }

    fun retry() {
        tDataSource?.value?.retry()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription the factory and its sources added to this shared container.
        disposable.clear()
    }

}
