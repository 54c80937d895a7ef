/*
 * Paging factory for enquiry-view models scoped by user, date range and table. Each create call
 * builds a new source from these fixed arguments and publishes it through mutableLiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.Model

class GitHubDistEnquiryViewDSF(private val disposable: CompositeDisposable, val userId: String?, val start: String?, val end: String?, val table: String?) : DataSource.Factory<Int, Model>() {
    private lateinit var itemKeyedUserDataSource: ItemKeyedDistEnquiryViewDS
    var mutableLiveData: MutableLiveData<ItemKeyedDistEnquiryViewDS> = MutableLiveData()
        internal set


    override fun create(): DataSource<Int, Model> {
        // Every source from this factory gets the same disposable, so clearing it affects all of
        // them at once.
        itemKeyedUserDataSource = ItemKeyedDistEnquiryViewDS(disposable, userId, start, end, table)
        mutableLiveData.postValue(itemKeyedUserDataSource)
        return itemKeyedUserDataSource
    }
}
