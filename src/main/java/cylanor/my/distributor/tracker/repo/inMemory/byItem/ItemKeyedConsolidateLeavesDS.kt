/*
 * Loads leave records page by page for the Paging library, keyed by integer page numbers from 1
 * upward. Every request is filtered by the user id, the start and end bounds, the leave type and
 * the value from M.getUserType(), and also carries the page number and the requested count. Work
 * runs on the io scheduler and results arrive on the main thread. Each subscription is added to
 * the shared CompositeDisposable. Outcomes are reported through the parent's load hooks, and
 * failed loads register a retry that reruns the same call.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log
import androidx.paging.PageKeyedDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Leaves
import cylanor.my.distributor.tracker.repo.DataSourcePageParent
import cylanor.my.distributor.tracker.utils.M

/**
 * All filters are fixed at construction, so a different user, range or type needs a new data
 * source.
 */
class ItemKeyedConsolidateLeavesDS(private val disposable: CompositeDisposable, val userId: String?, val start: String?, val end: String?, val type: String?) : DataSourcePageParent<Int, Leaves>(disposable = disposable) {

    companion object {
        val TAG = "ItemKeyedHistoryDataSou"
    }

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, Leaves>) {
        Log.i(TAG, "Loading Range " + 1 + " Count " + params.requestedLoadSize)
        val items: MutableList<Leaves> = ArrayList()
        loadInitialPre()
        // M.getUserType() is called for every request instead of being stored with the other
        // filters.
        disposable.add(APIService.getEmployeeApi().completeLeavesList(userId, start, end, type, M.getUserType(), 1, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Success needs success equal to "1" and a non-null leaves list; any other
                    // reply only reaches the error hook, and the callback is not called.
                    if (it.success == "1" && it.leaves != null) {
                        loadInitialCompleted()
                        items.addAll(it.leaves!!)
                        // The null previous key rules out loading before page 1, and key 2 makes
                        // the next load request the second page.
                        callback.onResult(items, null, 2)
                    } else {
                        Log.e("API CALL", it.message)
                        loadInitialError(it.message)
                    }
                }, {
                    Log.e(TAG, "onFailure: ", it)
                    loadInitialError(it.message)
                    // The retry reruns loadInitial with the same params and callback, so it asks
                    // for page 1 again.
                    setRetry { loadInitial(params, callback) }
                }))
    }

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Leaves>) {
        Log.i(TAG, "Loading Range " + params.key + " Count " + params.requestedLoadSize)
        loadAfterPre()
        val items: MutableList<Leaves> = ArrayList()
        // Saved so that the next key is this page plus one: with key 3 the callback passes 4.
        val nextPage = params.key
        disposable.add(APIService.getEmployeeApi().completeLeavesList(userId, start, end, type, M.getUserType(), params.key, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.success == "1" && it.leaves != null) {
                        loadAfterComplete()
                        items.addAll(it.leaves!!)
                        callback.onResult(items, nextPage + 1)
                    } else {
                        Log.e("API CALL", it.message)
                        loadAfterError(it.message)
                    }
                }, {
                    Log.e(TAG, "onFailure: ", it)
                    // a 404 means there are no more pages
                    if (it is HttpException && it.code() == 404) {
                        // This ends paging without calling the callback or setting a retry.
                        loadFinish()
                    } else {
                        loadAfterError(it.message)
                        // Other failures keep the same params, so a retry requests the same page
                        // again.
                        setRetry { loadAfter(params, callback) }
                    }
                }))
    }

    /**
     * Never given work, since loadInitial returns no previous key.
     */
    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Leaves>) {
        Log.d(TAG, "loadBefore: ")
    }
}
