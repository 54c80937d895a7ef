/*
 * Pages today's task list for one user forward only, with the same page-number scheme,
 * parent-class status calls and retry handling as the route outlets source. Page 1 is fetched
 * first with next key 2, and each later call fetches its own key and hands on key + 1. Requests
 * run on the io scheduler, results arrive on the main thread, and each subscription is added to
 * the shared CompositeDisposable.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.completeLists.CompleteTask
import cylanor.my.distributor.tracker.models.completeLists.TaskDetail
import cylanor.my.distributor.tracker.repo.DataSourcePageParent
import cylanor.my.distributor.tracker.utils.M

class ItemKeyedTodayTaskDS(private val disposable: CompositeDisposable, val userId: String?) :
        DataSourcePageParent<Int, TaskDetail>(disposable) {

    companion object{
        val TAG = "ItemKeyedTodayTaskDS"
    }

    override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, TaskDetail>
    ) {
        Log.i(TAG, "Loading Range " + 1 + " Count " + params.requestedLoadSize)
        val disItems = ArrayList<TaskDetail>()
        loadInitialPre()
        disposable.add(
            APIService.getEmployeeApi()
                .todayTaskList(userId, 1, params.requestedLoadSize, M.getUserType())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(
                    { task: CompleteTask ->
                        if (task.success == "1" && task.data != null) {
                            loadInitialCompleted()
                            disItems.addAll(task.data!!)
                            // the next page to request after the initial one
                            callback.onResult(disItems, null, 2)
                        } else {
                            // A missing message is logged as an empty string, while
                            // loadInitialError receives the message as it is, possibly null.
                            Log.e("API CALL", task.message ?: "")
                            loadInitialError(task.message)
                        }
                    },
                    { e: Throwable ->
                        Log.e(TAG, "onFailure: ", e)
                        loadInitialError(e.message)
                        // The retry repeats page 1 with the original params and callback.
                        setRetry { loadInitial(params, callback) }
                    }
                )
        )
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TaskDetail>) {
        Log.i(
                TAG, "Loading Range " + params.key + " Count "
                + params.requestedLoadSize
        )
        loadAfterPre()
        val disItems = ArrayList<TaskDetail>()
        val key = params.key
        // For key 2 this requests page 2 and, on success, names page 3 as the next key; on failure
        // the callback is not called, so no next key is given.
        val nextKey = key + 1
        disposable.add(
            APIService.getEmployeeApi()
                .todayTaskList(userId, key, params.requestedLoadSize, M.getUserType())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(
                    { task: CompleteTask ->
                        if (task.success == "1" && task.data != null) {
                            loadAfterComplete()
                            disItems.addAll(task.data!!)
                            callback.onResult(disItems, nextKey)
                        } else {
                            Log.e("API CALL", task.message ?: "")
                            loadAfterError(task.message)
                        }
                    },
                    { e: Throwable ->
                        Log.e(TAG, "onFailure: ", e)
                        // a 404 means there are no more pages
                        if (e is HttpException && e.code() == 404) {
                            // An HTTP 404 on a later page ends paging without a retry; other
                            // failures report the error and register a retry of the same key.
                            loadFinish()
                        } else {
                            loadAfterError(e.message)
                            setRetry { loadAfter(params, callback) }
                        }
                    }
                )
        )
    }

    /**
     * Backward loading does nothing but log, matching the null previous key given with page 1.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, TaskDetail>) {
        Log.d(TAG, "loadBefore: ")
    }
}
