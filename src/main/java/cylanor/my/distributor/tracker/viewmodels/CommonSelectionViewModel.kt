/*
 * Exposes a paged list of SelectionModel rows from GitHubCommonSelectionDSF, filtered by search
 * text, table, column and id. geList must run first: it keeps the factory, publishes its data
 * source and network state, and builds the paged list. searchEmployee swaps the query and
 * invalidates the list to reload it. retry and invalidate act on the current data source.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.SelectionModel
import cylanor.my.distributor.tracker.repo.NetworkState

class CommonSelectionViewModel : ViewModel() {

    private var gitHubEmpSpinnerDSF: GitHubCommonSelectionDSF? = null
    var employeeModel: LiveData<PagedList<SelectionModel>>? = null
    var networkState: LiveData<NetworkState>? = null
    val disposable = CompositeDisposable()
    /**
     * Starts as an empty LiveData and is replaced by the factory's LiveData in geList, so retry
     * does nothing before then.
     */
    var tDataSource: MutableLiveData<ItemKeyedCommonSelectionDS> = MutableLiveData()

    fun geList(searchText: String?, table: String?, column: String?, id: String?) {

        val gitHubEmpSpinnerDSF =
            GitHubCommonSelectionDSF(disposable, searchText, table, column, id)
        gitHubEmpSpinnerDSF.let {
            this.gitHubEmpSpinnerDSF = it
            tDataSource = it.mutableLiveData
            // Network state tracks the newest data source, because each invalidation publishes a
            // replacement.
            networkState =
                Transformations.switchMap(it.mutableLiveData) { ds -> ds.networkState }
        }
        val config: PagedList.Config

        // Pages of ten items, with placeholders for rows that are not yet loaded.
        config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)//to enable place holder
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()

        employeeModel = LivePagedListBuilder(gitHubEmpSpinnerDSF, config).build()
    }


    fun retry() {
        tDataSource.value?.retry()
    }

    fun invalidate() {
        // Does nothing until geList has created the factory.
        gitHubEmpSpinnerDSF?.itemKeyedDS?.invalidate()
    }


    override fun onCleared() {
        // Cancels requests that the data sources started with the shared disposable.
        disposable.clear()
        super.onCleared()
    }

    fun searchEmployee(query: String?){
        // The factory keeps the new query, and the invalidation reloads from the first page with
        // it.
        gitHubEmpSpinnerDSF?.query = query
        invalidate()
    }
}
