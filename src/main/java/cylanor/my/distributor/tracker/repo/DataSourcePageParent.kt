/*
 * Shared base for page-keyed paging sources. Subclasses call the protected hooks around each
 * request. Every load posts its state to networkState, and the first page also posts to
 * initialLoad. A failed load may store a retry action, and any completed load clears it.
 */
package cylanor.my.distributor.tracker.repo

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

abstract class DataSourcePageParent<I,P>(private val disposable: CompositeDisposable) : PageKeyedDataSource<I, P>() {
    val networkState = MutableLiveData<NetworkState>()
    val initialLoad = MutableLiveData<NetworkState>()
    /**
     * Null when there is nothing to retry; each setRetry call replaces it.
     */
    private var retryCompletable: Completable? = null

    /**
     * The stored action runs on the io scheduler, so a retried load starts on a background thread.
     * Its errors are dropped. The subscription joins the shared disposable, so clearing that
     * disposable cancels a pending retry.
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
        // postValue lets these hooks be called from any thread, including the network callback
        // threads.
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

    protected fun loadFinish() {
        networkState.postValue(NetworkState.COMPLETED)
    }
}
