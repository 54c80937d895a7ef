/*
 * Exposes a paged list of GroupProductList loaded by GithubBeatListDSF for a query and user id.
 * getBeatList must run first: it builds the factory, publishes the factory's current data source
 * and its network state, and creates the paged list. retry, invalidate and searchEmployee then act
 * on that data source, and all three do nothing before getBeatList. The CompositeDisposable is
 * handed to the factory and cleared when the ViewModel is destroyed.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.GroupProductList
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GithubBeatListDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedBeatListDS

class BeatListViewHolder : ViewModel() {
    /**
     * Null until getBeatList runs. Each call to getBeatList replaces it, so observers must
     * re-subscribe.
     */
    var groupProducts: LiveData<PagedList<GroupProductList>>? = null
    var tDataSource: LiveData<ItemKeyedBeatListDS>? = null
    var githubBeatListDSF: GithubBeatListDSF? = null
    val disposable = CompositeDisposable()

    var networkState: LiveData<NetworkState>? = null

    fun getBeatList(query: String, userId: String?) {


        val GithubPageKeyedDataSourceFactory =
            GithubBeatListDSF(disposable, query, userId)

        tDataSource = GithubPageKeyedDataSourceFactory.mutableLiveData
        // switchMap follows whichever data source the factory currently publishes, so after an
        // invalidation the state comes from the new source.
        networkState = Transformations.switchMap<ItemKeyedBeatListDS, NetworkState>(
            GithubPageKeyedDataSourceFactory.mutableLiveData
        ) { input -> input.networkState }

        githubBeatListDSF = GithubPageKeyedDataSourceFactory

        val config: PagedList.Config

        // Ten items per page and on the first load; placeholders reserve rows for items not yet
        // loaded.
        config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)//to enable place holder
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()

        groupProducts = LivePagedListBuilder(GithubPageKeyedDataSourceFactory, config).build()
    }

    fun retry() {
        // Asks the live data source to repeat its failed load.
        tDataSource?.value?.retry()
    }

    fun invalidate() {
        // In the Paging library, invalidating a data source makes the paged list request a new one
        // from the factory.
        githubBeatListDSF?.itemKeyedBeatListDS?.invalidate()
    }

    override fun onCleared() {
        // Ends any requests the factory still has running.
        disposable.clear()
        super.onCleared()
    }

    /**
     * Stores the new query on the factory, then invalidates so the reload starts from the first
     * page.
     */
    fun searchEmployee(query: String?): Unit {
        githubBeatListDSF?.query = query
        invalidate()
    }
}
