/*
 * Loads attendance records page by page for the Paging library, using integer page numbers that
 * start at 1 and go up by one for each page. Each load calls the employee API with the stored user
 * id, the start and end bounds and the requested count. The request runs on the io scheduler and
 * its result is handled on the main thread. Every subscription joins the shared
 * CompositeDisposable, so disposing it drops requests still in flight; results go to the parent's
 * load hooks.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log
import androidx.paging.PageKeyedDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Attendence
import cylanor.my.distributor.tracker.repo.DataSourcePageParent
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * start and end are fixed for the life of this instance and sent unchanged with every page
 * request.
 */
class ItemKeyedConsolidateAttendanceDS(val disposable: CompositeDisposable, val start: String?, val end: String?) : DataSourcePageParent<Int, Attendence>(disposable = disposable) {

    companion object {
        const val TAG = "ConsolidateAttendanceDS"
    }

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, Attendence>) {
        Log.i(TAG, "Loading Range " + 1 + " Count " + params.requestedLoadSize)
        val items: MutableList<Attendence> = ArrayList()
        loadInitialPre()
        // The user id is read from preferences each time a request is built, not captured at
        // construction.
        disposable.add(APIService.getEmployeeApi().getCompleteAttendenceList(PreferenceUtils.getInstance().userId, start, end, 1, params.requestedLoadSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A reply counts only when success is the string "1" and the list is present;
                    // otherwise no paging callback runs and only the error hook is called.
                    if (it.success == "1" && it.attendence != null) {
                        loadInitialCompleted()
                        items.addAll(it.attendence!!)
                        // The previous key is null, so no earlier page is ever asked for; next key
                        // 2 makes the first loadAfter request page 2.
                        callback.onResult(items, null, 2)
                    } else {
                        Log.e("API CALL", it.message)
                        loadInitialError(it.message)
                    }
                }, {
                    Log.e(TAG, "onFailure: ", it)
                    loadInitialError(it.message)
                    // The retry lambda reuses the same params and callback, so a retry repeats the
                    // identical page-1 request.
                    setRetry { loadInitial(params, callback) }
                }))
    }

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Attendence>) {
        Log.i(TAG, "Loading Range " + params.key + " Count " + params.requestedLoadSize)
        loadAfterPre()
        val items: MutableList<Attendence> = ArrayList()
        // The key is kept so the next key comes from the page just requested: a request for page 2
        // passes 3 on.
        val nextPage = params.key
        disposable.add(APIService.getEmployeeApi().getCompleteAttendenceList(PreferenceUtils.getInstance().userId, start, end, params.key, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.success == "1" && it.attendence != null) {
                        loadAfterComplete()
                        items.addAll(it.attendence!!)
                        callback.onResult(items, nextPage + 1)
                    } else {
                        Log.e("API CALL", it.message)
                        loadAfterError(it.message)
                    }
                }, {
                    Log.e(TAG, "onFailure: ", it)
                    // a 404 means there are no more pages
                    if (it is HttpException && it.code() == 404) {
                        // Neither a callback nor a retry follows, so paging stops after the last
                        // page served.
                        loadFinish()
                    } else {
                        loadAfterError(it.message)
                        // Any other failure can be retried with the same key, requesting the same
                        // page again.
                        setRetry { loadAfter(params, callback) }
                    }
                }))

    }

    /**
     * Left empty because loadInitial always hands back a null previous key.
     */
    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Attendence>) {
        Log.d(TAG, "loadBefore: ")
    }
}
