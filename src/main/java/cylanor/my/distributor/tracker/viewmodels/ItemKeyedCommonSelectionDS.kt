/*
 * Page-numbered data source that fetches a selection list by table, column, id and search text
 * through getListByTable. The first load asks for page 1 and passes on key 2. Each later load asks
 * for its own key and passes on key plus one, so the list only grows forward. Requests run on the
 * io scheduler, results arrive on the main thread, and the shared CompositeDisposable tracks them
 * so that clearing it cancels them. Progress and failures go through the parent's pre, complete
 * and error hooks.
 */
package cylanor.my.distributor.tracker.viewmodels

import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.CommonSelectionModel
import cylanor.my.distributor.tracker.models.SelectionModel
import cylanor.my.distributor.tracker.repo.DataSourcePageParent

class ItemKeyedCommonSelectionDS(val disposable: CompositeDisposable, private val query: String?, val table: String?, val column: String?, val id: String?) : DataSourcePageParent<Int, SelectionModel>(disposable) {
    var initialParams: LoadInitialParams<String>? = null
    var afterParams: LoadParams<String>? = null

    companion object {
        const val TAG = "CommonSelectionDS"
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, SelectionModel>) {
        Log.i(TAG, "loadInitial: [searchText = $query] Loading Range 1 Count ${params.requestedLoadSize}")
        val dataList = ArrayList<SelectionModel>()
        loadInitialPre()
        // The page number is fixed at 1 and the size comes from requestedLoadSize. For example, a
        // requested size of 10 asks for the first 10 rows as page 1.
        disposable.add(APIService.getEmployeeApi().getListByTable(table, column, id, query, 1, params.requestedLoadSize)

                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response: CommonSelectionModel ->
                    if (response.success == "1" && response.data != null) {
                        Log.i(TAG, response.data.toString())
                        val nextPage = 2
                        loadInitialCompleted()
                        val data = response.data!!
                        dataList.addAll(data)
                        // A null previous key marks this as the first page. Key 2 is where
                        // loadAfter starts.
                        callback.onResult(dataList, null, nextPage)
                        initialParams = null
                    } else {
                        Log.e("API CALL", response.message ?: "")
                        loadInitialError(response.message)
                    }
                }) { t: Throwable ->
                    Log.e(TAG, "onFailure: ", t)
                    loadInitialError(t.message)
                    // Only thrown errors, such as network or HTTP failures, register a retry. It
                    // reruns loadInitial with the same params and callback.
                    setRetry { loadInitial(params, callback) }
                })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, SelectionModel>) {
        Log.i(TAG, "loadAfter: Loading Range ${params.key} Count ${params.requestedLoadSize}")
        val dataList = ArrayList<SelectionModel>()
        val key = params.key
        // Example: loading key 2 requests page 2 and hands key 3 to the callback for the page
        // after it.
        val nextPage = key + 1
        loadAfterPre()
        disposable.add(APIService.getEmployeeApi()
                .getListByTable(table, column, id, query, key, params.requestedLoadSize)

                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response: CommonSelectionModel ->
                    if (response.success == "1" && response.data != null) {
                        loadAfterComplete()
                        dataList.addAll(response.data!!)
                        callback.onResult(dataList, nextPage)
                        afterParams = null
                    } else {
                        Log.e("API CALL", response.message ?: "")
                        loadAfterError(response.message)
                    }
                }) { t: Throwable ->
                    Log.e(TAG, "onFailure: ", t)
                    // A 404 on a later page is taken as the end of the list. loadFinish runs and
                    // no retry is set, so paging stops there.
                    if (t is HttpException && t.code() == 404) {
                        loadFinish()
                    } else {
                        loadAfterError(t.message)
                        // Any other failure keeps params and callback in the retry lambda, so the
                        // same page can be requested again.
                        setRetry { loadAfter(params, callback) }
                    }
                })
    }

    /**
     * loadBefore only logs, so no items are ever added in front of page 1.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, SelectionModel>) {
        Log.d(TAG, "loadBefore: ")
    }
}
