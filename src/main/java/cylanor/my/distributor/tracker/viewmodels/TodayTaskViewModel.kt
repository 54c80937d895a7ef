/*
 * Provides today's tasks for a user as a paged list, loaded through a GitHubTodayTaskDSF kept only
 * as a local inside getTodayTasks. That call must run before taskDetail or networkState are
 * observed. It keeps the factory's source LiveData privately so retry can reach the current
 * source, and retry is a no-op until then. No invalidate or search path exists here.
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
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubTodayTaskDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedTodayTaskDS

class TodayTaskViewModel: ViewModel(){
    var taskDetail: LiveData<PagedList<TaskDetail>>? = null
    private val disposable = CompositeDisposable()
    private var tDataSource: LiveData<ItemKeyedTodayTaskDS>? = null
    var networkState: LiveData<NetworkState>? = null
    fun getTodayTasks(userId: String?) {
        val dsf = GitHubTodayTaskDSF(disposable,userId)
        tDataSource = dsf.mutableLiveData
        // networkState switches to each new source the factory posts, so it keeps tracking the
        // latest load.
        this.networkState = Transformations.switchMap(dsf.mutableLiveData)
        { dataSource -> dataSource.networkState}
        val pagedConfig = PagedList.Config.Builder().setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()
        taskDetail = LivePagedListBuilder(dsf, pagedConfig).build()
    }


    fun retry() {
        if(tDataSource!=null&&tDataSource!!.value!=null)
        {tDataSource!!.value!!.retry()}
    }
    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
