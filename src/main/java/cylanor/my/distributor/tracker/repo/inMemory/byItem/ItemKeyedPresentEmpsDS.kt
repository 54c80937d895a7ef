/*
 * Loads the list of employees who are present for an admin, page by page from the employee API,
 * with pages numbered from 1. Each load calls the parent's pre hook and sends a request that
 * includes the current user type. It then reports the result through the parent's completed or
 * error hooks and passes the items with the next page number to the paging callback. Thrown errors
 * store a retry lambda with the parent, and a 404 on a later page ends paging. Requests are held
 * in the shared CompositeDisposable so they can be cancelled together.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Attendence
import cylanor.my.distributor.tracker.repo.DataSourcePageParent
import cylanor.my.distributor.tracker.utils.M

/**
 * The request is scoped by adminId, and the disposable is shared with the parent to hold every
 * subscription.
 */
class ItemKeyedPresentEmpsDS(
    val disposable: CompositeDisposable,
    val adminId: String?
) :
    DataSourcePageParent<Int, Attendence>(disposable) {

    companion object {
        const val TAG = "ItemKeyedPresentEmpsDS"
    }


    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Attendence>
    ) {
        Log.i(TAG, "Loading Range 1 Count " + params.requestedLoadSize)
        val items: MutableList<Attendence> = ArrayList()

        loadInitialPre()

        // M.getUserType() is read each time a request is built, so a change takes effect from the next
        // page. Results arrive on the main thread.
        disposable.add(
            APIService.employeeApi.presentEmployeesList(
                adminId, 1,
                params.requestedLoadSize,
                M.getUserType()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if ("1" == it.success && it.attendence != null) {
                            loadInitialCompleted()
                            items.addAll(it.attendence!!)
                            // The previous key is null because loadBefore loads nothing. The next
                            // key is 2, so the first loadAfter asks for page 2.
                            callback.onResult(items, null, 2)
                        } else {
                            Log.e("API CALL", it.message)
                            loadInitialError(it.message)
                        }
                    },
                    {
                        Log.e(TAG, "onFailure: ", it)
                        loadInitialError(it.message)
                        // The retry reruns the page 1 request with the same params and callback
                        // and reads the user type again at that point.
                        setRetry { loadInitial(params, callback) }
                    }
                )
        )
    }


    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Attendence>) {
        Log.i(TAG, "Loading Range " + params.key + " Count " + params.requestedLoadSize)

        loadAfterPre()

        val items: MutableList<Attendence> = ArrayList()
        val key = params.key
        // For example, key 4 requests page 4 and hands 5 to the callback as the next key.
        val newKey = params.key + 1

        disposable.add(
            APIService.employeeApi.presentEmployeesList(
                adminId,
                key,
                params.requestedLoadSize,
                M.getUserType()
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                {
                    if ("1" == it.success && it.attendence != null) {
                        loadAfterComplete()
                        items.addAll(it.attendence!!)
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
                        // Ends paging without calling the callback or storing a retry. Any other
                        // error stores a retry for the same key.
                        loadFinish()
                    } else {
                        loadAfterError(it.message)
                        setRetry { loadAfter(params, callback) }
                    }
                }
            )
        )
    }


    /**
     * Only logs, so the list only grows forward from page 1.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Attendence>) {
        Log.d(TAG, "loadBefore: ")
    }


}
