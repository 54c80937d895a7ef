/*
 * A paging factory that builds a new technical-data source on each create() from the current query
 * and userId. It posts that source to mutableLiveData so observers can reach its load states and
 * retry.
 */
package cylanor.my.distributor.tracker.repo

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.Technical

class GitHubTechnicalDSF(val disposable: CompositeDisposable, val userId: String?, val searchText: String?) : androidx.paging.DataSource.Factory<Int, Technical>() {

    var itemKeyedTechnical: ItemKeyedTechnicalDS? = null

    var query: String? = null

    var mutableLiveData = MutableLiveData<ItemKeyedTechnicalDS>()


    /**
     * Paging calls this again after invalidation, so a changed query only applies to the next
     * source.
     */
    override fun create(): DataSource<Int, Technical> {
        itemKeyedTechnical = ItemKeyedTechnicalDS(disposable, query, userId)
        mutableLiveData.postValue(itemKeyedTechnical)
        return itemKeyedTechnical!!
    }

}
