/*
 * Feeds a paged list of GetDistributorModel entries from the admin distributor endpoint, filtered
 * by the constructor's userId and query together with the userId held in PreferenceUtils. It
 * follows the item-keyed paging contract: the first request sends the key "1", and each later
 * request sends the key that getKey takes from the last loaded item, which is that item's id.
 * Calls run on the io scheduler, deliver on the main thread and are added to the shared
 * CompositeDisposable. Progress and failures go through the parent's pre, complete, error and
 * finish calls. A retry lambda is stored for network failures other than a 404 on a later page.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.repo.DataSourceParent
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class ItemKeyedOnlyDistListDS(
    val disposable: CompositeDisposable,
    val userId: String?,
    val query: String?
) : DataSourceParent<String, GetDistributorModel>(disposable) {


    /**
     * These hold the params of the request in flight. Each is cleared only after a successful
     * page, so after an unsuccessful reply or an error it still holds the last params.
     */
    var initialParams: LoadInitialParams<String>? = null
    var afterParams: LoadParams<String>? = null

    companion object {
        const val TAG: String = "ItemKeyedOnlyDistListDS"
    }

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<GetDistributorModel>
    ) {
        Log.i(TAG, "loadInitial: Loading Range 1 Count " + params.requestedLoadSize)
        val list = mutableListOf<GetDistributorModel>()

        initialParams = params

        loadInitialPre()

        // The initial request always sends "1" as the key, the same value getKey falls back to
        // when an item has no id.
        disposable.add(
            APIService.getEmployeeApi()
                .getAdminDistributors(
                    userId,
                    PreferenceUtils.getInstance().userId,
                    query,
                    "1",
                    params.requestedLoadSize
                )

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.success == "1" && response.data != null) {
                        Log.i(TAG, response.data?.toString())
                        loadInitialCompleted()
                        val data = response.data
                        list.addAll(data!!)
                        // Only the item list is passed, because item-keyed paging takes the next
                        // key from the last item through getKey rather than from the reply.
                        callback.onResult(list)
                        initialParams = null
                    } else {
                        Log.e("API CALL", response?.message)
                        loadInitialError(response?.message)
                    }

                }, { e ->
                    Log.e(TAG, "onFailure: ", e)
                    loadInitialError(e.message)
                    // Retry replays loadInitial with the captured params and callback, so
                    // initialParams is set again before the new request goes out.
                    setRetry {
                        loadInitial(params, callback)
                    }
                })
        )

    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<GetDistributorModel>
    ) {
        Log.i(TAG, "loadAfter: Loading Range " + (params.key) + " Count " + params.requestedLoadSize)

        val list = mutableListOf<GetDistributorModel>()
        // This is stored before the call, so it records the key being fetched, which is the id of
        // the last item already loaded.
        afterParams = params
        loadAfterPre()

        disposable.add(
            APIService.getEmployeeApi()
                .getAdminDistributors(
                    userId,
                    PreferenceUtils.getInstance().userId,
                    query,
                    params.key,
                    params.requestedLoadSize
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.success == "1" && response.data != null) {
                        loadAfterComplete()
                        val data = response.data!!
                        list.addAll(data)

                        callback.onResult(list)
                        afterParams = null

                    } else {
                        Log.e("API CALL", response?.message)
                        loadAfterError(response?.message)
                    }

                }, { e ->
                    Log.e(TAG, "onFailure: ", e)
                    // A 404 means nothing follows this key, so loadFinish ends paging while
                    // afterParams keeps this key. Other failures report an error and store a retry
                    // for the same key.
                    if (e is HttpException && e.code() == 404) {
                        loadFinish()

                    } else {
                        loadAfterError(e.message)
                        setRetry {
                            loadAfter(params, callback)
                        }
                    }

                })
        )

    }

    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<GetDistributorModel>
    ) {
        Log.d(TAG, "loadBefore: ")
    }

    override fun getKey(item: GetDistributorModel): String {
        Log.d(TAG, "getKey: " + item.id)
        // An item with a null id yields "1", the same key the initial load sends, so a following
        // loadAfter would request from that starting key.
        return item.id ?: "1"
    }
}
