/*
 * Builds a paged employee list for a spinner, along with a network-state stream and ways to retry,
 * refresh or change the search. getEmployeesList must run first. Until then employeeModel and
 * networkState stay null, and retry and invalidate have nothing to act on. Each call replaces the
 * factory and both LiveData fields, so observers must subscribe again to the new objects. The
 * factory shares this model's CompositeDisposable, so clearing it in onCleared ends the requests.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubEmpSpinnerDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedEmpSpinnerDS

class EmployeeSpinnerViewModel : ViewModel() {
    var networkState: LiveData<NetworkState>? = null
    var employeeModel: LiveData<PagedList<EmployeeModel>>? = null
    val disposable = CompositeDisposable()
    var tDataSource: MutableLiveData<ItemKeyedEmpSpinnerDS> = MutableLiveData()
    var gitHubEmpSpinnerDSF: GitHubEmpSpinnerDSF? = null
    fun getEmployeesList(searchText: String?, id: String?, type: String?) {
        gitHubEmpSpinnerDSF = GitHubEmpSpinnerDSF(disposable, searchText, id, type)
        tDataSource = gitHubEmpSpinnerDSF!!.mutableLiveData
        // switchMap points networkState at whichever data source the factory's LiveData holds at
        // the moment, so the state follows the source that is rebuilt after an invalidate.
        networkState = Transformations.switchMap(gitHubEmpSpinnerDSF!!.mutableLiveData) { dataSource: ItemKeyedEmpSpinnerDS -> dataSource.networkState }
        val pagedListConfig = PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setInitialLoadSizeHint(10)
                .setPageSize(10).build()
        employeeModel = LivePagedListBuilder(gitHubEmpSpinnerDSF!!, pagedListConfig)
                .build()
    }

    fun retry() {
        val value = tDataSource.value
        value?.retry()
    }

    fun invalidate() {
        gitHubEmpSpinnerDSF?.itemKeyedDS?.invalidate()
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    /**
     * The query is stored on the factory before invalidate asks the paged list for a fresh source.
     * If getEmployeesList has not run, the factory is null and both steps do nothing.
     */
    fun searchEmployee(query: String?) {
        if (gitHubEmpSpinnerDSF != null) {
            gitHubEmpSpinnerDSF!!.query = query
        }
        invalidate()
    }

}
