/*
 * Pages attendance records for an admin and exposes them with their network state. It keeps no
 * factory field, so after getPresentEmployees nothing here can search or invalidate; only retry
 * reaches the data source, through tDataSource.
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
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubPresentEmpsDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedPresentEmpsDS

class PresentEmployeesViewModel: ViewModel() {

    val disposable = CompositeDisposable()

    var attendence: LiveData<PagedList<Attendence>>? = null
    var networkState: LiveData<NetworkState>? = null

    /**
     * Null until getPresentEmployees runs, so calling retry before then does nothing.
     */
    var tDataSource: LiveData<ItemKeyedPresentEmpsDS>? = null


    fun getPresentEmployees(adminId: String?){

        val adminEmpActPresFactory = GitHubPresentEmpsDSF(disposable, adminId)

        tDataSource = adminEmpActPresFactory.mutableLiveData

        networkState = Transformations.switchMap<ItemKeyedPresentEmpsDS, NetworkState>(
            adminEmpActPresFactory.mutableLiveData) { value ->
            value.networkState
        }

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()

        // Each call builds a new factory and paged list, and the previous paged list LiveData is
        // dropped from this field.
        attendence = LivePagedListBuilder (adminEmpActPresFactory, config).build()
    }

    fun retry() {
        val listing = tDataSource?.value
        listing?.retry()
    }


    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
