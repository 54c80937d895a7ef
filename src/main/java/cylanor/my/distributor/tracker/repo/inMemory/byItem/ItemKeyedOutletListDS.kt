/*
 * Loads outlet or distributor records page by page from the employee API for a paged list, with
 * pages numbered from 1. The action value picks one of two endpoints, and each load takes the same
 * route: it calls the parent's pre hook, subscribes on the IO scheduler and gets results on the
 * main thread. On success it reports through the parent's completed hook and passes the items and
 * the next page number to the paging callback. On failure it reports the error and stores a retry
 * lambda with the parent. Every subscription is added to the shared CompositeDisposable, so
 * disposing it cancels requests that are still running.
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

/**
 * The disposable is passed to the parent and also used here to hold each request. distributorId
 * and query are forwarded unchanged to whichever endpoint runs, and action only selects that
 * endpoint.
 */
class ItemKeyedOutletListDS(
    val disposable: CompositeDisposable,
    val distributorId: String?,
    val query: String?,
    val action: String?
) :
    DataSourcePageParent<Int, GetDistributorModel>(disposable) {
    companion object {
        const val TAG = "ItemKeyedOutletListDS"
    }


    /**
     * Always asks for page 1, sized by requestedLoadSize, so the first load and a later retry
     * request the same page.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, GetDistributorModel>
    ) {
        Log.i(TAG, "loadInitial: Loading Range 1 Count " + params.requestedLoadSize)
        val items: MutableList<GetDistributorModel> = ArrayList()

        loadInitialPre()

        // Any action other than the exact string "Action.Dispatch", including null, takes the
        // getDistributors route with fixed extra arguments. Only "Action.Dispatch" uses
        // getDistributorOutlets.
        if ("Action.Dispatch" != action) {
            disposable.add(
                APIService.employeeApi.getDistributors(
                    distributorId,
                    "0.0",
                    "0.0",
                    "outlets",
                    "",
                    "employees",
                    query,
                    1,
                    params.requestedLoadSize
                ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                    {
                        // A response counts as loaded only when success is "1" and data is
                        // non-null. Any other response reports its message as an error, and this
                        // branch does not register a retry.
                        if ("1" == it.success && it.data != null) {
                            Log.i(TAG, it.data.toString())
                            loadInitialCompleted()
                            items.addAll(it.data!!)
                            // A null previous key means nothing is ever loaded before page 1, and
                            // 2 is the key for the first loadAfter call. For example, with
                            // requestedLoadSize 30, page 1 returns up to 30 items and the next
                            // request asks for page 2.
                            callback.onResult(items, null, 2)
                        } else {
                            Log.e("API CALL", it.message)
                            loadInitialError(it.message)
                        }
                    },
                    {
                        Log.e(TAG, "onFailure: ", it)
                        loadInitialError(it.message)
                        // The stored lambda reruns this method with the same params and callback,
                        // so a retry requests page 1 again.
                        setRetry { loadInitial(params, callback) }
                    }
                )
            )
        } else {
            disposable.add(
                APIService.employeeApi.getDistributorOutlets(
                    distributorId,
                    query,
                    1,
                    params.requestedLoadSize
                ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                    {
                        if ("1" == it.success && it.data != null) {
                            Log.i(TAG, it.data.toString())
                            loadInitialCompleted()
                            items.addAll(it.data!!)
                            callback.onResult(items, null, 2)
                        } else {
                            Log.e("API CALL", it.message)
                            loadInitialError(it.message)
                        }
                    },
                    {
                        Log.e(TAG, "onFailure: ", it)
                        loadInitialError(it.message)
                        setRetry { loadInitial(params, callback) }
                    }
                )
            )
        }
    }


    /**
     * Requests the page named by params.key and, on success, gives key + 1 as the next key. A
     * loaded page therefore always leads the paging library to ask for the following page.
     */
    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, GetDistributorModel>
    ) {
        Log.i(
            TAG,
            "loadAfter: Loading Range " + params.key + " Count " + params.requestedLoadSize
        )
        val items: MutableList<GetDistributorModel> = ArrayList()
        val key = params.key
        // For example, key 2 fetches page 2 and passes 3 to the callback for the next call.
        val newKey = params.key + 1

        loadAfterPre()

        if ("Action.Dispatch" != action) {
            disposable.add(
                APIService.employeeApi.getDistributors(
                    distributorId,
                    "0.0",
                    "0.0",
                    "outlets",
                    "",
                    "employees",
                    query,
                    key,
                    params.requestedLoadSize
                ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                    {
                        if ("1" == it.success && it.data != null) {
                            loadAfterComplete()
                            items.addAll(it.data!!)
                            callback.onResult(items, newKey)
                        } else {
                            Log.e("API CALL", it.message)
                            loadAfterError(it.message)
                        }
                    },
                    {
                        Log.e(TAG, "onFailure: ", it)
                        // A 404 marks the end of the list
                        if (it is HttpException && it.code() == 404) {
                            // The callback is not called here and no retry is stored, so no
                            // further page is requested after a 404. A 404 during loadInitial is
                            // not singled out and goes through the normal error-and-retry path.
                            loadFinish()
                        } else {
                            loadAfterError(it.message)
                            setRetry { loadAfter(params, callback) }
                        }
                    }
                )
            )
        } else {
            // This dispatch route uses the same page numbering and sizes as the other route, so
            // the key sequence is the same whichever endpoint is used.
            disposable.add(
                APIService.employeeApi.getDistributorOutlets(
                    distributorId,
                    query,
                    key,
                    params.requestedLoadSize
                ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                    {
                        if ("1" == it.success && it.data != null) {
                            loadAfterComplete()
                            items.addAll(it.data!!)
                            callback.onResult(items, newKey)
                        } else {
                            Log.e("API CALL", it.message)
                            loadAfterError(it.message)
                        }
                    },
                    {
                        Log.e(TAG, "onFailure: ", it)
                        // A 404 marks the end of the list
                        if (it is HttpException && it.code() == 404) {
                            loadFinish()
                        } else {
                            loadAfterError(it.message)
                            setRetry { loadAfter(params, callback) }
                        }
                    }
                )
            )
        }
    }


    /**
     * Only logs and never calls the callback, so no page before page 1 is ever added.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, GetDistributorModel>
    ) {
        Log.d(TAG, "loadBefore: ")
    }


}
