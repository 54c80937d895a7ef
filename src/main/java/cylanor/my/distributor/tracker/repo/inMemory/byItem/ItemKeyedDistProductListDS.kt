/*
 * Feeds a paged list of the products assigned to a user from the employee API, one numbered page
 * per request. It uses the same page-key scheme as the distributor list: page 1 first with 2 as
 * the next key, then each key followed by that key plus one. Requests are added to the shared
 * CompositeDisposable, run on the io scheduler and deliver on the main thread. After the first
 * page arrives, it also tells the EventBus singleton to hide the logo.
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

class ItemKeyedDistProductListDS(
    val disposable: CompositeDisposable,
    val userId:String?,
    private val query: String?
) :
    DataSourcePageParent<Int, ProductListResponse.ProductListModel>(disposable) {
    companion object {
        const val TAG = "DistProductList"
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ProductListResponse.ProductListModel>
    ) {
        Log.i(TAG, "loadInitial: Loading Range " + 1 + " Count " + params.requestedLoadSize)
        val items: ArrayList<ProductListResponse.ProductListModel> = ArrayList()
        loadInitialPre()
        // This endpoint takes the user id, then the page size, then the page number, which is a
        // different order from the distributor call, where the page comes before the size.
        disposable.add(
            APIService.getEmployeeApi().getAssignedOutletProducts(
                userId,
                params.requestedLoadSize,
                1
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response: ProductListResponse ->
                    if (response.success == "1" && response.data != null){
                        Log.i(TAG, response.data?.toString())
                        loadInitialCompleted()
                        items.addAll(response.data!!)
                        // The logo notice is sent only after the first page succeeds. Failures and
                        // later pages do not send it.
                        callback.onResult(items, null, 2)
                        //for ui logo hide or show
                        EventBus.getInstance().notifyToHideLogo(true)
                    }
                    else {
                        // A null message is logged as an empty string, while loadInitialError
                        // still receives the raw nullable message.
                        Log.e("API CALL", response.message ?: "")
                        loadInitialError(response.message)
                    }
                }
                ) {
                    Log.e(TAG, "onFailure: ", it)
                    loadInitialError(it.message)
                    // The retry reruns the whole initial load with the same params and callback,
                    // so page 1 is requested again.
                    setRetry { this.loadInitial(params, callback) }
                }
        )

    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ProductListResponse.ProductListModel>

    ) {
        Log.i(
            TAG,
            "loadAfter: Loading Range " + params.key + " Count " + params.requestedLoadSize
        )

        val items: ArrayList<ProductListResponse.ProductListModel> = ArrayList()
        // The key is the page to fetch now. For example, key 3 requests page 3 and passes 4 as the
        // next key.
        val index = params.key.toInt()
        val nextIndex = index + 1
        loadAfterPre()
        disposable.add(
            APIService.getEmployeeApi()
                .getAssignedOutletProducts(
                    userId,
                    params.requestedLoadSize,
                    index
                ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response: ProductListResponse ->
                if (response.success == "1" && response.data != null){
                        // This is reached only when success is "1" and data is non-null. Any other
                        // response reports an error and leaves the callback uncalled, with no
                        // retry.
                        loadAfterComplete()
                        items.addAll(response.data!!)
                            callback.onResult(items, nextIndex)
                    }
                    else {
                        Log.e("API CALL", response.message ?: "")
                        loadAfterError(response.message)
                    }
                }) {

                    Log.e(TAG, "onFailure: ", it)
                    // a 404 means there are no more pages
                    if (it is HttpException && it.code() == 404) {
                        // A 404 ends paging through loadFinish, with no callback call and no
                        // retry.
                        loadFinish()
                    }
                    else {
                        loadAfterError(it.message)
                        // The retry reuses the same params, so the same page is requested again.
                        setRetry {
                            this.loadAfter(params, callback)
                        }
                    }
                }
        )

    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ProductListResponse.ProductListModel>

    ) {
        // This only logs and never calls the callback; the initial load passed null as the
        // previous key.
        Log.d(TAG, "loadBefore: ")

    }



}
