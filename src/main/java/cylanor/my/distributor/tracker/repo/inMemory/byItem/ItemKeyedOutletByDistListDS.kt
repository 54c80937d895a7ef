/*
 * Feeds an item-keyed paging list of one distributor's outlets from the employee API, sending the
 * given latitude and longitude with each request. The library calls loadAfter with the key that
 * getKey derives from the last loaded item, so each item's id becomes the cursor for the next
 * request, while loadInitial starts from the string "1". Requests run on the io scheduler, answers
 * reach the main thread, and the params of the load in flight stay in two fields until it
 * succeeds.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log
import androidx.paging.ItemKeyedDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.repo.DataSourceParent

class ItemKeyedOutletByDistListDS(
    val disposable: CompositeDisposable,
    val distributorId: String?,
    val lat: String,
    val lon: String
) :
    DataSourceParent<String, GetDistributorModel>(disposable) {

    companion object {
        const val TAG = "ItemKeyedOutletByDistDS"
    }

    /**
     * This is set when loadInitial starts and cleared only after a successful result, so it stays
     * non-null after an error or failure.
     */
    var initialParams: ItemKeyedDataSource.LoadInitialParams<String>? = null
    /**
     * This follows the same lifecycle as initialParams, but for loadAfter.
     */
    var afterParams: ItemKeyedDataSource.LoadParams<String>? = null


    override fun loadInitial(
        params: ItemKeyedDataSource.LoadInitialParams<String>,
        callback: ItemKeyedDataSource.LoadInitialCallback<GetDistributorModel>
    ) {
        Log.i(TAG, "loadInitial: Loading Range 1 Count " + params.requestedLoadSize)
        val userList = ArrayList<GetDistributorModel>()

        initialParams = params

        loadInitialPre()

        disposable.add(APIService.employeeApi.getOutletsByDistributors(
            distributorId,
            lat,
            lon,
            "",
            "1",
            params.requestedLoadSize
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.success == "1" && response.data != null) {
                    // A reply counts as loaded only with success "1" and non-null data; otherwise
                    // the server message goes to loadInitialError and no retry is stored.
                    Log.i(TAG, response.data?.toString())
                    loadInitialCompleted()
                    userList.addAll(response.data!!)
                    callback.onResult(userList)
                    initialParams = null
                } else {
                    Log.e("API CALL", response.message);
                    loadInitialError(response.message)
                }
            }, {
                Log.e(TAG, "onFailure: ", it)
                loadInitialError(it.message)
                // Network or other failures store a retry that repeats this call with the same
                // params and callback.
                setRetry { loadInitial(params, callback) }
            }))
    }

    override fun loadAfter(
        params: ItemKeyedDataSource.LoadParams<String>,
        callback: ItemKeyedDataSource.LoadCallback<GetDistributorModel>
    ) {
        Log.i(TAG, "loadAfter: Loading Range " + params.key + " Count " + params.requestedLoadSize)
        val userList = ArrayList<GetDistributorModel>()

        afterParams = params

        loadAfterPre()

        // params.key is the id that getKey returned for the last item shown. For example, a last
        // item with id "57" sends "57" where loadInitial sent "1".
        disposable.add(APIService.employeeApi.getOutletsByDistributors(
            distributorId,
            lat, lon,
            "", params.key, params.requestedLoadSize
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.success == "1" && response.data != null) {
                    loadAfterComplete()
                    userList.addAll(response.data!!)
                    callback.onResult(userList)
                    afterParams = null
                } else {
                    Log.e("API CALL", response.message);
                    loadAfterError(response.message)
                }
            }, {
                Log.e(TAG, "onFailure: ", it)
                // A 404 ends the list through loadFinish with no retry; other failures report the
                // error and store a retry of this load.
                if (it is HttpException && it.code() == 404) {
                    loadFinish()
                } else {
                    loadAfterError(it.message)
                    setRetry { loadAfter(params, callback) }
                }
            }))
    }

    override fun loadBefore(
        params: ItemKeyedDataSource.LoadParams<String>,
        callback: ItemKeyedDataSource.LoadCallback<GetDistributorModel>
    ) {
        // This only logs and never calls the callback, so no items are ever added before the first
        // one.
        Log.d(TAG, "loadBefore: ")
    }

    override fun getKey(item: GetDistributorModel): String {
        Log.d(TAG, "getKey: " + item.id)
        // An item without an id yields "1", the same key loadInitial sends, so a load after such
        // an item repeats the initial request's key.
        return item.id ?: "1"
    }
}
