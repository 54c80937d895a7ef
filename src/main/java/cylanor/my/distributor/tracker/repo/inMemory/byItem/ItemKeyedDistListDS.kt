/*
 * Feeds a paged list of distributor records from the employee API, fetching one numbered page per
 * request with the filters held in the constructor fields. The first load asks for page 1 and
 * hands page 2 on as the next key; each later load asks for the page in its key and passes that
 * number plus one on. Every request is added to the shared CompositeDisposable, runs on the io
 * scheduler and delivers on the main thread, and reports through the parent's pre, completed,
 * error, finish and retry helpers.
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

/**
 * The filter fields are read-only and are sent unchanged with every page request, so one instance
 * always pages through one fixed query.
 */
class ItemKeyedDistListDS(
    val disposable: CompositeDisposable,
    val uID: String?,
    val uType: String?,
    val lat: String?,
    val lon: String?,
    val radius: String?,
    val fragmentType: String?,
    val query:String?
) :
    DataSourcePageParent<Int, GetDistributorModel>(disposable) {
    companion object {
        const val TAG = "ItemKeyedDistListDS"
    }

    /**
     * Only a response with success equal to "1" and non-null data reaches the callback. Any other
     * response reports its message and sets no retry. A thrown error sets a retry that reruns this
     * method with the same params and callback.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, GetDistributorModel>
    ) {
        Log.i(TAG, "loadInitial: Loading Range " + 1 + " Count " + params.requestedLoadSize)
        val items: ArrayList<GetDistributorModel> = ArrayList()
        // Runs before the request is built, so its state change always comes before the completed
        // or error call from the subscriber.
        loadInitialPre()
        disposable.add(
            APIService.getEmployeeApi().getDistributors(
                uID,
                lat,
                lon,
                fragmentType,
                radius,
                uType,
                query,
                1,
                params.requestedLoadSize
            )
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response: GetDistributorResponse ->
                  if (response.success == "1" && response.data != null){
                      Log.i(TAG, response.data?.toString())
                      loadInitialCompleted()
                      items.addAll(response.data!!)
                      // A null previous key marks that no page lies before the first one, and 2 is
                      // the page number that loadAfter will receive next.
                      callback.onResult(items, null, 2)
                  }
                    else {
                      Log.e("API CALL", response.message)
                      loadInitialError(response.message)
                  }
                }
                ) {
                    Log.e(TAG, "onFailure: ", it)
                    loadInitialError(it.message)
                    setRetry { this.loadInitial(params, callback) }
                }
        )

    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, GetDistributorModel>
    ) {
        Log.i(
            TAG,
            "loadAfter: Loading Range " + params.key + " Count " + params.requestedLoadSize
        )
        val items: ArrayList<GetDistributorModel> = ArrayList()
        // The key is the page to fetch now. For example, key 2 requests page 2 and hands 3 on as
        // the next key.
        val index = params.key.toInt()
        val nextIndex = index + 1
        loadAfterPre()
        disposable.add(
            APIService.getEmployeeApi()
                .getDistributors(
                    uID,
                    lat,
                    lon,
                    fragmentType,
                    radius,
                    uType,
                    query,
                    index,
                    params.requestedLoadSize
                ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response: GetDistributorResponse ->
                                if (response.success == "1" && response.data != null){
                                    loadAfterComplete()
                                    items.addAll(response.data!!)
                                    callback.onResult(items, nextIndex)
                                }
                                else {
                                    Log.e("API CALL", response.message)
                                    loadAfterError(response.message)
                                }
                            }) {

                    Log.e(TAG, "onFailure: ", it)
                    // a 404 means there are no more pages
                    if (it is HttpException && it.code() == 404) {
                        // A 404 ends paging through loadFinish without calling the callback or
                        // setting a retry.
                        loadFinish()
                    } else {
                        loadAfterError(it.message)
                        // The retry reuses the same params, so the same page number is requested
                        // again.
                        setRetry {
                            this.loadAfter(params, callback)
                        }
                    }
                }
        )

    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, GetDistributorModel>
    ) {
        // This only logs and never calls the callback; the initial load passed null as the
        // previous key.
        Log.d(TAG, "loadBefore: ")

    }



}
