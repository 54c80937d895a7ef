/*
 * Pages a product list from the employee API for one user and search query, numbering pages from
 * 1. loadInitial fetches page 1 and hands on 2 as the next key, while loadAfter fetches the page
 * it is given and hands on that key plus one, so keys run 1, 2, 3. Both loads subscribe on the io
 * scheduler and deliver on the main thread. Each load adds its subscription to the shared
 * CompositeDisposable and reports progress through the parent's pre, complete and error hooks.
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
import cylanor.my.distributor.tracker.utils.EventBus

/**
 * The same CompositeDisposable goes to the parent and holds each request made here, so disposing
 * it cancels any request still in flight.
 */
class ItemKeyedProductListDS(
    val disposable: CompositeDisposable,
    val userId: String?,
    private val query: String?
) :
    DataSourcePageParent<Int, ProductListResponse.ProductListModel>(disposable) {


    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ProductListResponse.ProductListModel>
    ) {
        Log.i(TAG, "loadInitial: Loading Range 1 Count " + params.requestedLoadSize)
        val items = ArrayList<ProductListResponse.ProductListModel>()
        loadInitialPre()
        // The third argument is always empty here, the page size comes from the paging library's
        // requestedLoadSize, and the page index is fixed at 1.
        disposable.add(
            APIService.getEmployeeApi().getProducts(userId, query, "", params.requestedLoadSize, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe({ response ->
                    if (response.success == "1" && response.data != null) {
                        Log.i(TAG, response.data?.toString())
                        loadInitialCompleted()
                        items.addAll(response.data!!)
                        // A null previous key marks this as the first page, and 2 is the key
                        // loadAfter receives next.
                        callback.onResult(items, null, 2)
                        EventBus.getInstance().notifyToHideLogo(true)
                    } else {
                        Log.e("API CALL", response.message ?: "")
                        // A response whose success is not "1", or whose data is null, only reports
                        // its message, and no retry is registered on this path.
                        loadInitialError(response.message)
                    }
                }, { e ->
                    Log.e(TAG, "onFailure: ", e)
                    loadInitialError(e.message)
                    // The retry re-runs the same load with the original params and callback.
                    setRetry { loadInitial(params, callback) }
                })
        )
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ProductListResponse.ProductListModel>
    ) {
        Log.i(TAG, "loadAfter: Loading Range " + params.key + " Count " + params.requestedLoadSize)
        val items = ArrayList<ProductListResponse.ProductListModel>()
        // Example: key 3 fetches page 3 and passes 4 on as the next key.
        val nextKey = params.key + 1

        loadAfterPre()
        disposable.add(
            APIService.getEmployeeApi().getProducts(
                userId,
                query,
                "",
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
                        // An HTTP 404 ends paging through loadFinish instead of reporting an
                        // error, and no retry is set.
                        if (e.code() == 404) {
                            loadFinish()
                            return@subscribe
                        }
                    }
                    loadAfterError(e.message)
                    setRetry { loadAfter(params, callback) }
                })
        )
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ProductListResponse.ProductListModel>
    ) {
        // Paging only moves forward from page 1, so this load only logs.
        Log.d(TAG, "loadBefore: ")
    }

    companion object {
        const val TAG = "ItemKeyedEmpSpinnerDS"
    }
}
