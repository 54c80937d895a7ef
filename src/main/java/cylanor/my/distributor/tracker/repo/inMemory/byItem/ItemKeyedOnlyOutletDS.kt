/*
 * Feeds a page-numbered paging list of outlets from the employee API, filtered by the given user
 * id and query together with the stored user id and user type. loadInitial fetches page 1 and
 * gives the library next key 2. Each loadAfter fetches the page named by its key and passes key +
 * 1 onward. Requests run on the io scheduler, results arrive on the main thread, and every
 * subscription joins the shared disposable.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.repo.DataSourcePageParent
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class ItemKeyedOnlyOutletDS(val disposable: CompositeDisposable, val userId : String?, val query: String?):
    DataSourcePageParent<Int, GetDistributorModel>(disposable) {

    companion object {
        const val TAG = "ItemKeyedOnlyOutletDS"
    }


    /**
     * The previous key is null, so the list never pages back from page 1. A failed request stores
     * a retry that calls loadInitial again with the same params and callback, but an unsuccessful
     * response only reports an error.
     */
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, GetDistributorModel>) {
        Log.i(TAG, "loadInitial: Loading Range 1 Count " + params.requestedLoadSize)

        val userList = ArrayList<GetDistributorModel>()

        loadInitialPre()

        disposable.add(APIService.employeeApi.getAllOutlets(
            userId,
            PreferenceUtils.getInstance().userId,
            query,
            M.getUserType(),
            1,
            params.requestedLoadSize
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.success == "1" && response.data != null) {
                    // A reply counts as loaded only with success "1" and non-null data; any other
                    // reply goes to loadInitialError with the server's message.
                    Log.i(TAG, response.data?.toString())
                    loadInitialCompleted()
                    userList.addAll(response.data!!)
                    // Next key 2 makes the first loadAfter ask for page 2.
                    callback.onResult(userList, null, 2)
                } else {
                    Log.e("API CALL", response.message);
                    loadInitialError(response.message)
                }
            }, {
                Log.e(TAG, "onFailure: ", it)
                loadInitialError(it.message)
                setRetry { loadInitial(params, callback) }
            }))
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, GetDistributorModel>) {

        Log.i(TAG, "loadAfter: Loading Range " + params.key + " Count " + params.requestedLoadSize)

        val userList = ArrayList<GetDistributorModel>()
        val page: Int = params.key
        // Example: key 3 requests page 3 and hands 4 to the library for the following load.
        val nextPage: Int = page + 1

        loadAfterPre()

        disposable.add(APIService.employeeApi.getAllOutlets(
            userId, PreferenceUtils.getInstance().userId,
            query, M.getUserType(), page, params.requestedLoadSize
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.success == "1" && response.data != null) {
                    loadAfterComplete()
                    userList.addAll(response.data!!)
                    callback.onResult(userList, nextPage)
                } else {
                    Log.e("API CALL", response.message);
                    loadAfterError(response.message)
                }
            }, {
                Log.e(TAG, "onFailure: ", it)
                // A 404 ends the list through loadFinish and stores no retry; other failures
                // report the error and re-run loadAfter with the same params.
                if (it is HttpException && it.code() == 404) {
                    loadFinish()
                } else {
                    loadAfterError(it.message)
                    setRetry { loadAfter(params, callback) }
                }
            }))
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, GetDistributorModel>
    ) {
        // This only logs and never calls the callback, so nothing is loaded ahead of page 1.
        Log.d(TAG, "loadBefore: ")
    }
}
