/*
 * Loads group product lists page by page for the current user, with page numbers as keys; the user
 * id comes from PreferenceUtils and the user type from M. loadInitial requests page 1 and hands on
 * 2 as the next key. loadAfter requests the page in params.key and hands on that page plus one.
 * Requests run on the io scheduler, deliver on the main thread and are tracked in the shared
 * CompositeDisposable.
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
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class ItemKeyedGroupListDS(val disposable: CompositeDisposable) : DataSourcePageParent<Int, GroupProductList>(disposable) {

    companion object {
        const val TAG = "GroupList"
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, GroupProductList>) {
        Log.i(TAG, "Lodaing Range 1 Count ${params.requestedLoadSize}")

        val list = mutableListOf<GroupProductList>()

        loadInitialPre()

        // subscribeOn applies to the whole chain wherever it appears, so the request runs on io
        // while results arrive on the main thread.
        disposable.add(
                APIService.getEmployeeApi().getGroupProductsList(PreferenceUtils.instance.userId, "", M.getUserType(), 1, params.requestedLoadSize)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe({ product ->
                            if ("1" == product.success && product.groupProductList != null && !product.groupProductList!!.isEmpty()) {
                                loadInitialCompleted()

                                list.addAll(product.groupProductList!!)

                                // A null previous key means there is no page before the first; 2
                                // is the key the first loadAfter receives.
                                callback.onResult(list, null, 2)
                            } else {
                                Log.e("API CALL", product.message.orEmpty())
                                // An empty or failed first page is reported as an error with a retry.
                                loadInitialError(product.message)
                                setRetry {
                                    loadInitial(params, callback)
                                }
                            }
                        }, {
                            Log.e(TAG, "onFailure", it)
                            loadInitialError(it.message)
                            setRetry {
                                loadInitial(params, callback)
                            }
                        }))
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, GroupProductList>) {
        Log.i(TAG, "Lodaing Range 1 Count ${params.requestedLoadSize}")

        val list = mutableListOf<GroupProductList>()

        // Example: key 3 requests page 3 and, on success, passes 4 on to the next loadAfter.
        val page = params.key
        val nextPage = page + 1

        loadAfterPre()

        disposable.add(
                APIService.getEmployeeApi().getGroupProductsList(PreferenceUtils.instance.userId, "", M.getUserType(), page, params.requestedLoadSize)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe({ product ->
                            if ("1" == product.success && product.groupProductList != null && !product.groupProductList!!.isEmpty()) {
                                loadAfterComplete()

                                list.addAll(product.groupProductList!!)

                                callback.onResult(list, nextPage)
                            } else {
                                Log.e("API CALL", product.message.orEmpty())
                                // An empty or failed later page is reported as an error without a
                                // retry, and the callback is not called.
                                loadAfterError(product.message)
                            }
                        }, {
                            Log.e(TAG, "onFailure: ", it)
                            // A 404 ends paging through loadFinish instead of reporting an error.
                            if (it is HttpException && it.code() == 404) {
                                loadFinish()
                            } else {
                                loadAfterError(it.message)
                                // The retry repeats the same page with the same params and
                                // callback.
                                setRetry {
                                    loadAfter(params, callback)
                                }
                            }
                        })
        )

    }

    /**
     * Pages are only loaded forward.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, GroupProductList>) {
        Log.d(TAG, "loadBefore: ")
    }

}
