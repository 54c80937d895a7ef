/*
 * Loads a consolidated allowance list page by page for the Paging library, for one user between
 * start and end, with Int page numbers as keys. loadInitial requests page 1 and returns next key
 * 2, and loadAfter requests the page in its key and returns key plus one. Requests run on the io
 * scheduler, results arrive on the main thread and are held in the CompositeDisposable. The
 * parent's Pre, Completed and Error hooks bracket each request, and setRetry keeps a lambda that
 * repeats a failed network call.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Allowance.Allowance_list
import cylanor.my.distributor.tracker.repo.DataSourcePageParent
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class ItemKeyedConsolidateAllowanceDS(
    private val disposable: CompositeDisposable,
    val userId: String?,
    val start: String?,
    val end: String?
) : DataSourcePageParent<Int, Allowance_list>(disposable) {

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Allowance_list>
    ) {
        Log.i(TAG, "Loading Range 1 Count " + params.requestedLoadSize)
        val list = arrayListOf<Allowance_list>()

        loadInitialPre()

        disposable.add(
            APIService.getEmployeeApi().getCompleteAllowanceList(
                userId ?: PreferenceUtils.getInstance().userId,
                start,
                end,
                "dashboard_summary",
                M.getUserType(),
                1,
                params.requestedLoadSize
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { allowance ->
                        if (allowance.success == "1" && allowance.allowance_list != null) {
                            // Success needs only "1" and a non-null list, so an empty list is
                            // accepted and gives an empty first page.
                            loadInitialCompleted()
                            list.addAll(allowance.allowance_list!!)
                            callback.onResult(list, null, 2)
                        } else {
                            // A rejected reply reports an error but sets no retry. Only a thrown
                            // failure below arms one.
                            Log.e("API CALL", allowance.message ?: "")
                            loadInitialError(allowance.message)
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


    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Allowance_list>
    ) {
        Log.i(TAG, "Loading Range " + params.key + " Count " + params.requestedLoadSize)
        loadAfterPre()

        val list = arrayListOf<Allowance_list>()

        // For example, key 2 fetches page 2 and passes 3 on to the next loadAfter call.
        val nextPageNo = params.key
        val nextPage = nextPageNo + 1

        disposable.add(
            APIService.getEmployeeApi().getCompleteAllowanceList(
                userId ?: PreferenceUtils.getInstance().userId,
                start,
                end,
                "dashboard_summary",
                M.getUserType(),
                nextPageNo,
                params.requestedLoadSize
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { allowance ->
                        if (allowance.success == "1" && allowance.allowance_list != null) {
                            loadAfterComplete()
                            list.addAll(allowance.allowance_list!!)
                            callback.onResult(list, nextPage)
                        } else {
                            Log.e("API CALL", allowance.message ?: "")
                            loadAfterError(allowance.message)
                        }
                    },
                    {
                        Log.e(TAG, "onFailure: ", it)
                        // A 404 ends paging through loadFinish with no retry. Other errors arm a
                        // retry of this same page.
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


    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Allowance_list>
    ) {
        // This only logs. Earlier pages are never loaded and the callback is not called.
        Log.d(TAG, "loadBefore: ")
    }


    companion object{
        val TAG = "ItemKeyedHistoryDataSou"
    }
}
