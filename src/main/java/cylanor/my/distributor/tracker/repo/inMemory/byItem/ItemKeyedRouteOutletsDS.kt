/*
 * Pages a server list of outlets for one plan forward only, fetching page 1 first and then each
 * later page by number with the same filter values. Each load tells the parent class it is
 * starting, then reports completion or an error back to it, and a thrown failure registers a retry
 * that repeats the same call. Requests run on the io scheduler and results arrive on the main
 * thread; each subscription joins the shared CompositeDisposable. A 404 on a later page ends
 * paging.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.GetDistributorResponse
import cylanor.my.distributor.tracker.repo.DataSourcePageParent
import cylanor.my.distributor.tracker.utils.EventBus

/**
 * The eight nullable filter values go unchanged, in this order, to every request, so one instance
 * always pages the same query; a different filter needs a new instance.
 */
class ItemKeyedRouteOutletsDS(val disposable: CompositeDisposable, val planId: String?, val status: String?,
                              val lat: String?, val lon: String?, val radius: String?, val uID: String?, val created: String?) :
        DataSourcePageParent<Int, GetDistributorModel>(disposable) {

    companion object {
        const val TAG = "ItemKeyedRouteOutletsDS"
    }

    override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, GetDistributorModel>
    ) {
        Log.i(TAG, "loadInitial: Loading Range " + 1 + " Count " + params.requestedLoadSize)
        val disItems = ArrayList<GetDistributorModel>()
        loadInitialPre()
        disposable.add(
            APIService.getEmployeeApi()
                .visitedNotVisitedOutlets(
                    planId, status, lat, lon, radius,
                    uID, created, 1, params.requestedLoadSize
                )
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(
                    { response: GetDistributorResponse ->
                        if (response.success == "1" && response.data != null) {
                            // Only a successful first page asks the event bus to hide the logo;
                            // later pages do not.
                            EventBus.getInstance()
                                .notifyToHideLogo(true)
                            Log.i(TAG, response.data?.toString())
                            loadInitialCompleted()
                            disItems.addAll(response.data!!)
                            // the next page to request after the initial one
                            callback.onResult(disItems, null, 2)
                        } else {
                            Log.e("API CALL", response.message)
                            // A reply whose success is not "1", or whose data is null, counts as
                            // an error and passes the server's message on.
                            loadInitialError(response.message)
                        }
                    },
                    { e: Throwable ->
                        Log.e(TAG, "onFailure: ", e)
                        loadInitialError(e.message)
                        // The retry closes over the same params and callback, so running it
                        // repeats page 1 with the same requested size.
                        setRetry {
                            loadInitial(
                                params,
                                callback
                            )
                        }

                    }
                )
        )
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, GetDistributorModel>) {
        Log.i(
                TAG, "loadAfter: Loading Range " + params.key + " Count "
                + params.requestedLoadSize
        )
        val disItems = ArrayList<GetDistributorModel>()
        val key = params.key
        // The key is the page number to fetch now, and key + 1 is handed back as the next key: for
        // key 3 this requests page 3 and tells the pager to ask for page 4 next.
        val nextKey = key + 1
        loadAfterPre()
        disposable.add(
            APIService.getEmployeeApi()
                .visitedNotVisitedOutlets(
                    planId,
                    status,
                    lat,
                    lon,
                    radius,
                    uID,
                    created,
                    key,
                    params.requestedLoadSize
                )
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(
                    { response: GetDistributorResponse ->
                        if (response.success == "1" && response.data != null) {
                            loadAfterComplete()
                            disItems.addAll(response.data!!)
                            callback.onResult(disItems, nextKey)
                        } else {
                            Log.e("API CALL", response.message)
                            loadAfterError(response.message)
                        }
                    },
                    { e: Throwable ->
                        Log.e(TAG, "onFailure: ", e)
                        // a 404 means there are no more pages
                        if (e is HttpException && e.code() == 404) {
                            // Only an HTTP 404 ends paging; any other failure, including non-HTTP
                            // errors, reports an error and offers a retry of this same page.
                            loadFinish()
                        } else {
                            loadAfterError(e.message)
                            setRetry {
                                loadAfter(
                                    params,
                                    callback
                                )
                            }
                        }
                    }
                )
        )
    }

    /**
     * Pages never load backwards: the initial result gives a null previous key and this method
     * only logs.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, GetDistributorModel>) {
        Log.d(TAG, "loadBefore: ")
    }
}
