/*
 * Loads a user's completed task list from the employee API in numbered pages, filtered by userId,
 * user type, start and end. loadInitial requests page 1, and loadAfter requests whatever page key
 * the pager passes back to it. Each request is added to the shared CompositeDisposable and runs
 * its subscription on the IO scheduler. Results come back on the main thread, where the parent's
 * pre, complete, error, retry and finish hooks are called around each load.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.completeLists.TaskDetail
import cylanor.my.distributor.tracker.repo.DataSourcePageParent
import cylanor.my.distributor.tracker.utils.M

class ItemKeyedConsolidateTaskDS(private val disposable: CompositeDisposable,val userId: String?,val start: String?,val end: String?) :
    DataSourcePageParent<Int, TaskDetail>(disposable) {

    companion object {
        val TAG = "KeyedConsolidateTask"
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, TaskDetail>
    ) {
        Log.i(TAG, "Loading Range ${1} Count ${params.requestedLoadSize}")
        val items = mutableListOf<TaskDetail>()
        loadInitialPre()
        disposable.add(
            APIService.getEmployeeApi().
                completeTasklist(userId,M.getUserType(),start,end,1,params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { task->
                        if (task.success == "1" && task.data!=null) {
                            loadInitialCompleted()
                            items.addAll(task.data!!)
                            // A null previous key means nothing is loaded before page 1. Next key
                            // 2 is the first key loadAfter receives, so a first page of 20 rows is
                            // followed by a request for page 2.
                            callback.onResult(items, null, 2)
                        } else {
                            Log.e("API CALL", task.message ?: "")
                            // A reply whose success is not "1", or whose data is null, reports the
                            // server message but sets no retry and never calls the callback.
                            loadInitialError(task.message)
                        }
                    },{
                        Log.e(TAG, "onFailure: ",it)
                        loadInitialError(it.message)
                        // The retry lambda captures the same params and callback, so a retry asks
                        // for page 1 again with the same size.
                        setRetry { loadInitial(params, callback) }
                    }
                )
        )
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TaskDetail>) {
        Log.i(TAG, "Loading Range ${params.key} Count ${params.requestedLoadSize}")
        loadAfterPre()
        val items = mutableListOf<TaskDetail>()
        disposable.add(
            APIService.getEmployeeApi().
                completeTasklist(userId,M.getUserType(),start,end,params.key,params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { task->
                        if (task.success == "1" && task.data!=null) {
                            loadAfterComplete()
                            items.addAll(task.data!!)
                            // Each page hands on key + 1, so page 2 yields next key 3, and so on
                            // until a 404 arrives.
                            callback.onResult(items, params.key + 1)
                        } else {
                            Log.e("API CALL", task.message ?: "")
                            loadAfterError(task.message)
                        }
                    },{
                        Log.e(TAG, "onFailure: ",it)
                        // A 404 on a later page counts as the end of the list. loadFinish is
                        // signalled with no retry, and the callback is not called for this key.
                        if (it is HttpException && it.code() == 404){
                            loadFinish()
                        }
                        else{
                            loadAfterError(it.message)
                            setRetry { loadAfter(params, callback) }
                        }
                    }
                )
        )
    }

    /**
     * loadInitial gives no previous key, so paging only moves forward and this override only logs.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, TaskDetail>) {
        Log.d(TAG, "loadBefore: ")
    }

}
