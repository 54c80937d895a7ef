/*
 * Fetches technical records page by page from the employee API, starting at page 1 and handing
 * paging the next page number after each success. Each request runs on the io scheduler and
 * delivers on the main thread. It reports its state through the parent's hooks. A response counts
 * as data only when success is "1" and model is non-empty. A failure of the request itself stores
 * a retry that reruns the same load with the same params and callback.
 */
package cylanor.my.distributor.tracker.repo

import android.util.Log

import androidx.paging.PageKeyedDataSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Technical

/**
 * A page-keyed data source that loads technical data page by page through the employee API.
 */
class ItemKeyedTechnicalDS(
        val disposable: CompositeDisposable,
        val query:String?,
        val userId: String?)
    : DataSourcePageParent<Int, Technical>(disposable) {

    companion object {
        const val TAG = "ItemKeyedTechnicalDS"
    }

    /**
     * The first request always asks for page 1. On success the callback gets a null previous key
     * and next key 2.
     */
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Technical>) {
        Log.i(TAG, "Lodaing Range ${1} Count ${params.requestedLoadSize}")
        val items = ArrayList<Technical>()
        loadInitialPre()
        disposable.add(APIService.getEmployeeApi().getTechnicalData(userId, query, 1, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A non-success or empty response posts an error without calling the callback
                    // and without storing a retry.
                    if ("1" == it.success && !it.model.isNullOrEmpty()) {
                        // The LOADED state is posted before the items are handed to paging.
                        loadInitialCompleted()
                        items.addAll(it.model!!)
                        callback.onResult(items, null, 2)


                    } else {
                        Log.e("API CALL", it.message?:"")
                        loadInitialError(it.message)
                    }

                }, {
                    Log.e(TAG, "onFailure", it)
                    loadInitialError(it.message)
                    setRetry(Action { loadInitial(params, callback) })
                }

                ))
    }

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Technical>) {
        Log.i(TAG, "Lodaing Range ${1} Count ${params.requestedLoadSize}")
        val items = ArrayList<Technical>()
        val key = params.key
        // This is the key for the following request: loading page 3 hands 4 to paging.
        val ke = key + 1
        loadAfterPre()
        disposable.add(APIService.getEmployeeApi().getTechnicalData(userId, query, key, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if ("1" == it.success && !it.model.isNullOrEmpty()) {
                        loadAfterComplete()
                        items.addAll(it.model!!)
                        callback.onResult(items, ke)

                    } else {
                        Log.e("API CALL", it.message?:"")
                        loadAfterError(it.message)
                    }
                }, {
                    Log.e(TAG, "onFailure: ", it)
                    // An HTTP 404 after the first page counts as the end of the data. It posts
                    // COMPLETED and stores no retry. Any other HTTP or non-HTTP failure posts an
                    // error and stores a retry of this same page.
                    when (it) {
                        is HttpException ->
                            when (it.code()) {
                                404 -> {
                                    loadFinish()
                                }
                                else ->{
                                    loadAfterError(it.message)
                                    setRetry(Action { loadAfter(params, callback) })
                                }
                            }
                        else -> {
                            loadAfterError(it.message)
                            setRetry(Action { loadAfter(params, callback) })
                        }
                    }
                }
                ))


    }

    /**
     * Left empty; loadInitial passes a null previous key, so paging has no earlier page to
     * request.
     */
    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Technical>) {
        Log.d(TAG, "loadBefore: ")
    }
}
