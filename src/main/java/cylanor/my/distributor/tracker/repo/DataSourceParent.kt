/*
 * Holds the same load-state and retry logic for item-keyed paging sources. Subclasses wrap each
 * request with the protected hooks, which post to networkState and, for the first load, to
 * initialLoad. Retry is armed only through setRetry and is disarmed on success.
 */
package cylanor.my.distributor.tracker.repo

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

abstract class DataSourceParent<I,P>(private val disposable: CompositeDisposable) : ItemKeyedDataSource<I, P>() {
    val networkState = MutableLiveData<NetworkState>()
    val initialLoad = MutableLiveData<NetworkState>()
    /**
     * Rebuilt from the given Action by every setRetry call, so only the latest failed load can be
     * retried.
     */
    private var retryCompletable: Completable? = null

    /**
     * Does nothing when no retry is stored. Otherwise it subscribes on io, observes on main and
     * ignores any error.
     */
    fun retry() {
        retryCompletable?.let {
            disposable.add(
                    it
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ }, { throwable -> }))
        }
    }

    fun setRetry(action: Action?) {
        retryCompletable = if (action == null) null else Completable.fromAction(action)
    }

    protected fun loadInitialPre() {
        networkState.postValue(NetworkState.LOADING)
        initialLoad.postValue(NetworkState.LOADING)
    }

    protected fun loadInitialCompleted() {
        setRetry(null)
        networkState.postValue(NetworkState.LOADED)
        initialLoad.postValue(NetworkState.LOADED)
    }

    protected fun loadInitialError(msg: String?) {
        val error = NetworkState.error(msg)
        networkState.postValue(error)
        initialLoad.postValue(error)
    }

    protected fun loadAfterPre() {
        networkState.postValue(NetworkState.LOADING)
    }

    protected fun loadAfterComplete() {
        setRetry(null)
        networkState.postValue(NetworkState.LOADED)
    }

    protected fun loadAfterError(msg: String?) {
        networkState.postValue(NetworkState.error(msg))
    }

    /**
     * Touches only networkState. initialLoad and any stored retry are left as they were.
     */
    protected fun loadFinish() {
        networkState.postValue(NetworkState.COMPLETED)
    }
}
