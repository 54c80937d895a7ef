/*
 * Paging factory for employee entries used by a spinner. Each create call builds a new source and
 * posts it to mutableLiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.admin.EmployeeModel

/**
 * Keys are Strings here, while the other factories use Int keys.
 */
class GitHubEmpSpinnerDSF(val disposable: CompositeDisposable, val searchText: String?, val id: String?, val type: String?) : DataSource.Factory<String, EmployeeModel>() {


    var itemKeyedDS: ItemKeyedEmpSpinnerDS? = null

    var query: String? = null

    var mutableLiveData: MutableLiveData<ItemKeyedEmpSpinnerDS> = MutableLiveData()


    override fun create(): DataSource<String, EmployeeModel> {
        // The current query field is read at creation time, so set it before invalidating.
        itemKeyedDS = ItemKeyedEmpSpinnerDS(disposable, id, type, query)
        mutableLiveData.postValue(itemKeyedDS)
        return itemKeyedDS!!
    }
}
