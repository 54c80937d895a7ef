/*
 * Loads pages of History_ records for one userId from the employee history API into a paged list,
 * using page numbers as keys. loadInitial fetches page 1 and hands on 2 as the next key. Each
 * loadAfter fetches its own key and hands on that key plus one, so pages advance 2, 3, 4 and so
 * on. Requests run on the io scheduler and results arrive on the main thread. Each subscription is
 * added to the shared CompositeDisposable, and progress is reported through the parent's pre,
 * complete, error and finish calls.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log
import androidx.paging.PageKeyedDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.History_
import cylanor.my.distributor.tracker.repo.DataSourcePageParent

class ItemKeyedHistoryDataSource(private val disposable: CompositeDisposable, val userId: String?)
    : DataSourcePageParent<Int, History_>(disposable) {


    companion object {
        val TAG: String = "ItemKeyedHistoryDataSou"
    }

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, History_>
    ) {
        Log.i(TAG, "Loading Range 1 Count " + params.requestedLoadSize)
        val list = mutableListOf<History_>()

        loadInitialPre()

        disposable.add(
            APIService.getEmployeeApi()
                .historyApi(userId, 1, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ history ->
                    if (history.success == "1" && history.history != null) {
                        loadInitialCompleted()
                        val history1 = history.history
                        list.addAll(history1!!)
                        // The previous key is null because no page comes before page 1, and 2 is
                        // the key the next loadAfter receives.
                        callback.onResult(list, null, 2)

                    } else {
                        Log.e("API CALL", history?.message)
                        loadInitialError(history?.message)
                    }

                }, { e ->
                    Log.e(TAG, "onFailure: ", e)
                    loadInitialError(e.message)
                    // The lambda captures the same params and callback, so running the stored
                    // retry requests page 1 again with the same requested size.
                    setRetry {
                        loadInitial(params, callback)
                    }
                })
        )

    }

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, History_>
    ) {
        Log.i(TAG, "Loading Range " + (params.key) + " Count " + params.requestedLoadSize)

        loadAfterPre()

        val list = mutableListOf<History_>()

        disposable.add(
            APIService.getEmployeeApi()
                .historyApi(userId, params.key, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ history ->
                    if (history.success == "1" && history.history != null) {
                        loadAfterComplete()
                        val history1 = history.history
                        list.addAll(history1!!)

                        // The next key is this page's number plus one; for example, a load with
                        // key 3 hands on 4.
                        callback.onResult(list, params.key + 1)

                    } else {
                        Log.e("API CALL", history?.message)
                        loadAfterError(history?.message)
                    }

                }, { e ->
                    Log.e(TAG, "onFailure: ", e)
                    // A 404 on a later page is taken as the end of the data, so loadFinish is
                    // signalled and no retry is stored. Any other failure reports an error and
                    // stores a retry for this same key.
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
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, History_>
    ) {
        Log.d(TAG, "loadBefore: ")

    }
}
