/*
 * Builds the group-list data sources for paging. Each create call makes a fresh
 * ItemKeyedGroupListDS that shares the factory's CompositeDisposable, stores it and posts it on
 * mutableLiveData. Reading itemKeyedGroupListDS before the first create throws.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.GroupProductList

class GithubGroupListDSF(
    val disposable: CompositeDisposable
) : DataSource.Factory<Int, GroupProductList>() {

    lateinit var itemKeyedGroupListDS: ItemKeyedGroupListDS

    var mutableLiveData = MutableLiveData<ItemKeyedGroupListDS>()

    override fun create(): DataSource<Int, GroupProductList> {
        itemKeyedGroupListDS = ItemKeyedGroupListDS(disposable)
        mutableLiveData.postValue(itemKeyedGroupListDS)
        return itemKeyedGroupListDS
    }
}
