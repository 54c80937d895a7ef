/*
 * Pages products for a spinner from the employee API, filtered by search text and group id. The
 * user argument is read from PreferenceUtils' realAdminId on each request and falls back to an
 * empty string when that is null. Page keys start at 1: loadInitial requests page 1 and passes on
 * 2, and loadAfter requests its key and passes on that key plus one. Requests run on the io
 * scheduler, results arrive on the main thread, and each subscription joins the shared
 * CompositeDisposable. A 404 from either load ends paging through loadFinish.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.repo.DataSourcePageParent
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class ItemKeyedProductSpinnerDS(
    val disposable: CompositeDisposable,
    val searchText: String?,
    val groupId: String?
) :
    DataSourcePageParent<Int, ProductListResponse.ProductListModel>(disposable) {

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ProductListResponse.ProductListModel>
    ) {
        Log.i(
            TAG,
            "Loading Rang 1 Count " + params.requestedLoadSize
        )
        val items = ArrayList<ProductListResponse.ProductListModel>()
        loadInitialPre()
        disposable.add(
            APIService.getEmployeeApi().getProducts(
                PreferenceUtils.instance.realAdminId ?: "",
                searchText,
                groupId,
                params.requestedLoadSize,
                1
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe({ response ->
                    if (response.success == "1" && response.data != null) {
                        loadInitialCompleted()
                        items.addAll(response.data!!)
                        // The previous key is null because this is page 1, and loadAfter next
                        // receives key 2.
                        callback.onResult(items, null, 2)
                    } else {
                        Log.e("API CALL", response.message ?: "")
                        // Only a thrown error registers a retry, so a response whose success is
                        // not "1", or whose data is null, just reports its message.
                        loadInitialError(response.message)
                    }
                }, { e ->
                    Log.e(TAG, "onFailure: ", e)
                    // a 404 means there are no more pages
                    if (e is HttpException) {
                        // A 404 on the first page also ends paging through loadFinish rather than
                        // reporting an initial-load error.
                        if (e.code() == 404) {
                            loadFinish()
                            return@subscribe
                        }
                    }
                    loadInitialError(e.message)
                    // The retry repeats the initial request with the same params and callback.
                    setRetry { loadInitial(params, callback) }
                })
        )
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ProductListResponse.ProductListModel>
    ) {
        Log.i(
            TAG,
            "Loading Rang " + params.key + " Count " + params.requestedLoadSize
        )
        val items = ArrayList<ProductListResponse.ProductListModel>()
        // Example: key 2 requests page 2 and passes 3 on to the following load.
        val nextKey = params.key + 1

        loadAfterPre()
        disposable.add(
            APIService.getEmployeeApi().getProducts(
                PreferenceUtils.instance.realAdminId ?: "",
                searchText,
                groupId,
                params.requestedLoadSize,
                params.key
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe({ response ->
                    if (response.success == "1" && response.data != null) {
                        loadAfterComplete()
                        items.addAll(response.data!!)
                        callback.onResult(items, nextKey)
                    } else {
                        Log.e("API CALL", response.message ?: "")
                        loadAfterError(response.message)
                    }
                }, { e ->
                    Log.e(TAG, "onFailure: ", e)
                    // a 404 means there are no more pages
                    if (e is HttpException) {
                        // A 404 calls loadFinish and returns before the error and retry steps run.
                        if (e.code() == 404) {
                            loadFinish()
                            return@subscribe
                        }
                    }
                    loadAfterError(e.message)
                    // The retry re-runs this page request with the same key, so the page count
                    // does not advance after a failure.
                    setRetry { loadAfter(params, callback) }
                })
        )
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ProductListResponse.ProductListModel>
    ) {
        // Loading only moves forward and nothing precedes page 1, so this only logs.
        Log.d(TAG, "loadBefore: ")
    }

    companion object {
        const val TAG = "ItemKeyedProductSpinner"
    }
}
