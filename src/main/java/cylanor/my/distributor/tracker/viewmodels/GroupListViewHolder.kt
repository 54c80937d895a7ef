/*
 * Supplies a paged list of grouped products with its network state, plus retry and refresh hooks.
 * The data comes from a factory that shares this ViewModel's CompositeDisposable.
 * getGoupProductsList must be called first; until then the factory and LiveData fields are null,
 * so retry and invalidate do nothing. Each call creates a new factory and new LiveData objects
 * that replace the old ones. onCleared clears the disposable, which drops pending requests.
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
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GithubGroupListDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedGroupListDS

class GroupListViewHolder : ViewModel() {
    var networkState: LiveData<NetworkState>? = null
    var groupProducts: LiveData<PagedList<GroupProductList>>? = null
    val disposable = CompositeDisposable()
    var tDataSource: LiveData<ItemKeyedGroupListDS>? = null
    var githubGroupListDSF: GithubGroupListDSF? = null
    fun getGoupProductsList() {
        githubGroupListDSF = GithubGroupListDSF(disposable)
        tDataSource = githubGroupListDSF!!.mutableLiveData
        networkState = Transformations.switchMap(githubGroupListDSF!!.mutableLiveData) { it.networkState }
        val pagedListConfig = PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setInitialLoadSizeHint(10)
                .setPageSize(10).build()
        // The page size and the initial hint are both 10, so the first load requests 10 items and
        // each later page requests 10 more.
        groupProducts = LivePagedListBuilder(githubGroupListDSF!!, pagedListConfig).build()
    }

    fun retry() {
        val value = tDataSource?.value
        value?.retry()
    }

    /**
     * Invalidating the current source makes the paged list build a new one from the factory, which
     * reloads from the first page.
     */
    fun invalidate() {
        if (githubGroupListDSF != null)
            githubGroupListDSF!!.itemKeyedGroupListDS?.invalidate()
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
