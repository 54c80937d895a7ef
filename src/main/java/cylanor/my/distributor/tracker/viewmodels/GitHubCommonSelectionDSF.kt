/*
 * Paging factory for selection lists. Every create() builds a new data source from the current
 * query and the fixed table, column and id. It keeps that source in itemKeyedDS and posts it to
 * mutableLiveData. Setting query and then invalidating therefore changes the search.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.SelectionModel

class GitHubCommonSelectionDSF(val disposable: CompositeDisposable, val searchText: String?, val table: String?, val column: String?, val id: String?) : DataSource.Factory<Int, SelectionModel>() {
    var mutableLiveData: MutableLiveData<ItemKeyedCommonSelectionDS> = MutableLiveData()
    var itemKeyedDS: ItemKeyedCommonSelectionDS? = null
    var query: String? = searchText
    override fun create(): DataSource<Int, SelectionModel> {
        itemKeyedDS = ItemKeyedCommonSelectionDS(disposable, query, table, column, id)
        mutableLiveData.postValue(itemKeyedDS)
        return itemKeyedDS!!
    }

}
