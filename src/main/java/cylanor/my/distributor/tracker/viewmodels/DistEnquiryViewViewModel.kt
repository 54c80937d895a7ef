/*
 * Pages through enquiry records selected by user, start/end range and a table argument, and
 * exposes network state alongside. getEnquiryList builds a factory from these arguments. The
 * factory's source LiveData feeds both retry and the switchMapped networkState, while
 * LivePagedListBuilder turns the factory into model. All three public members depend on that call
 * having run first.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.Model
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubDistEnquiryViewDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedDistEnquiryViewDS

class DistEnquiryViewViewModel : ViewModel() {

    private val disposable = CompositeDisposable()
    var model: LiveData<PagedList<Model>>? = null
    private var tDataSource: LiveData<ItemKeyedDistEnquiryViewDS>? = null
    var networkState: LiveData<NetworkState>? = null

    fun getEnquiryList(
        userId: String?,
        start: String?,
        end: String?,
        table: String?
    ) {

        // create a DataSource.Factory
        val sourceFactory =
            GitHubDistEnquiryViewDSF(disposable, userId, start, end, table)
        // retry reads the current value of this holder, so it always targets the newest source the
        // factory produced.
        this.tDataSource = sourceFactory.mutableLiveData

        networkState = Transformations.switchMap(sourceFactory.mutableLiveData) { it.networkState }

        // Placeholders only show if the data source reports a total count; otherwise the list just
        // grows by pages of 10.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()


        // A new model LiveData is created per call, so callers must re-observe after changing
        // filters.
        model = LivePagedListBuilder(sourceFactory, config).build()

    }

    fun retry() {
        tDataSource?.value?.retry()
    }

    override fun onCleared() {
        super.onCleared()
        // clear, unlike dispose, leaves the container usable, though nothing adds to it after
        // this.
        disposable.clear()
    }
}
