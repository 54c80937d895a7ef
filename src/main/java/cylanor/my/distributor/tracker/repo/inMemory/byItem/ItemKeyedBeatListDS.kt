/*
 * Loads the outlet beat list page by page for the Paging library, using Int page numbers as keys.
 * loadInitial fetches page 1 and returns next key 2, and loadAfter fetches the page in its key and
 * passes key plus one on. Each request runs on the io scheduler, is delivered on the main thread
 * and is held in the shared CompositeDisposable. The parent's Pre, Complete and Error hooks
 * bracket every request, and setRetry keeps a lambda that repeats a failed call.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GroupProductList
import cylanor.my.distributor.tracker.repo.DataSourcePageParent
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class ItemKeyedBeatListDS(
    val disposable: CompositeDisposable,
    val query: String?,
    val userId: String?
) : DataSourcePageParent<Int, GroupProductList>(disposable) {

    companion object{
        const val TAG  = "BeatList"
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, GroupProductList>
    ) {
        Log.i(TAG, "Lodaing Range 1 Count " + params.requestedLoadSize)
        val list = arrayListOf<GroupProductList>()

        // Called before the request so that the parent's hooks see the load start. Each branch
        // below then ends with a completion or error hook.
        loadInitialPre()

        disposable.add(
            APIService.getEmployeeApi().getOutletBeats(
                PreferenceUtils.getInstance().adminId,
                query,
                1,
                params.requestedLoadSize,
                "admin"
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { product ->
                        if ("1" == product.success && product.groupProductList != null
                            && !product.groupProductList.isEmpty()
                        ) {
                            loadInitialCompleted()
                            list.addAll(product.groupProductList)
                            // The previous key is null because nothing comes before page 1. Next
                            // key 2 is what loadAfter receives as params.key.
                            callback.onResult(list, null, 2)
                        } else {
                            // A reply whose success is not "1", or that has a null or empty list,
                            // is treated as an error here, and a retry of the same initial load is
                            // armed.
                            Log.e("API CALL", product.message ?: "")
                            loadInitialError(product.message)
                            setRetry { loadInitial(params, callback) }
                        }
                    },
                    {
                        Log.e(TAG, "onFailure", it)
                        loadInitialError(it.message)
                        setRetry { loadInitial(params, callback) }
                    }
                )
        )
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, GroupProductList>) {

        Log.i(TAG, "Lodaing Range 1 Count " + params.requestedLoadSize)
        val list = arrayListOf<GroupProductList>()

        // The key is the page to fetch now and nextPage is the one after it. For example, key 3
        // requests page 3 and hands back 4.
        val nextPageNo = params.key
        val nextPage = nextPageNo + 1

        loadAfterPre()

        disposable.add(
            APIService.getEmployeeApi().getOutletBeats(
                PreferenceUtils.getInstance().adminId,
                query,
                nextPageNo,
                params.requestedLoadSize,
                "admin"
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { product ->
                        if ("1" == product.success && product.groupProductList != null
                            && !product.groupProductList.isEmpty()
                        ) {
                            loadAfterComplete()
                            list.addAll(product.groupProductList!!)
                            callback.onResult(list, nextPage)
                        } else {
                            Log.e("API CALL", product.message ?: "")
                            // Unlike loadInitial, this branch sets no retry, so an empty or
                            // rejected page only reports an error.
                            loadAfterError(product.message)
                        }
                    },
                    {
                        Log.e(TAG, "onFailure: ", it)
                        // A 404 is taken as the end of the list and finishes loading without a
                        // retry. Any other failure can be retried for the same page.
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
        callback: LoadCallback<Int, GroupProductList>) {

        // No pages are loaded before the first one, and the callback is never called.
        Log.d(TAG, "loadBefore: ")
    }


}
