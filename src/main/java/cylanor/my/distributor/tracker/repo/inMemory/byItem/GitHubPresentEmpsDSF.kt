/*
 * Creates an Int-keyed data source of Attendence records for adminId on every create call and
 * posts it to mutableLiveData for observers.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.models.Attendence

class GitHubPresentEmpsDSF(
    val disposable: CompositeDisposable,
    val adminId: String?
) : DataSource.Factory<Int, Attendence>() {

    /**
     * Reading this before the first create call throws UninitializedPropertyAccessException;
     * observing mutableLiveData lets callers wait for the value instead.
     */
    lateinit var itemKeyedUserDataSource: ItemKeyedPresentEmpsDS

    var mutableLiveData = MutableLiveData<ItemKeyedPresentEmpsDS>()
    override fun create(): DataSource<Int, Attendence> {
        itemKeyedUserDataSource = ItemKeyedPresentEmpsDS(disposable, adminId)
        mutableLiveData.postValue(itemKeyedUserDataSource)

        return itemKeyedUserDataSource
    }
}
