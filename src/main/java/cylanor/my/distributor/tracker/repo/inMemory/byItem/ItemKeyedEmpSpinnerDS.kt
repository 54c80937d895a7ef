/*
 * Loads employees for a spinner list page by page, keyed by the id of the last employee loaded and
 * filtered by the admin id, type and search text given at construction. loadInitial sends id "1"
 * to fetch the first page and reports the added-employee count through the event bus. loadAfter
 * sends the key taken from getKey to fetch the next page. Each request runs on the io scheduler,
 * delivers its result on the main thread and is added to the shared CompositeDisposable, so
 * disposing it cancels pending loads. Thrown failures register a retry that repeats the same call
 * with the same params and callback.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.repo.DataSourceParent
import cylanor.my.distributor.tracker.utils.EventBus

class ItemKeyedEmpSpinnerDS(val disposable: CompositeDisposable, val id: String?, val type: String?, private val query : String?) : DataSourceParent<String, EmployeeModel>(disposable) {

    companion object {
        const val TAG = "ItemKeyedEmpSpinnerDS"
    }

    /**
     * Holds the params of a first-page load while it is in flight; it is cleared only on success,
     * so it stays set after any error.
     */
    var initialParams: LoadInitialParams<String>? = null
    /**
     * Like initialParams, but for the latest loadAfter call, and also cleared only on success.
     */
    var afterParams: LoadParams<String>? = null


    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<EmployeeModel>) {
        Log.i(TAG, "loadInitial: [searchText = $query] Loading Range 1 Count ${params.requestedLoadSize}")

        val list = mutableListOf<EmployeeModel>()
        initialParams = params

        loadInitialPre()

        disposable.add(
                APIService.getEmployeeApi()
                    .employeeListApi(adminId = id,type = type,search = query,id = "1",limit = params.requestedLoadSize)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe({
                            // A response counts as success only when success is "1" and the list
                            // is non-null; otherwise the server message is reported as an error
                            // and, unlike a thrown failure, no retry is registered.
                            if (it.success == "1" && it.employeeModel != null) {
                                Log.i(TAG, "${it.employeeModel?.toString().orEmpty()}")
                                EventBus.instance.sendEmployeeCount(it.added_employees)
                                loadInitialCompleted()

                                list.addAll(it.employeeModel!!)

                                callback.onResult(list)
                                initialParams = null
                            } else {
                                Log.e("API CALL", it.message)
                                loadInitialError(it.message)
                            }
                        }, {
                            Log.e(TAG, "onFailure: ", it)
                            loadInitialError(it.message)
                            setRetry {
                                loadInitial(params, callback)
                            }
                        })
        )

    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<EmployeeModel>) {
        Log.i(TAG, "loadAfter: Loading Range ${params.key} Count ${params.requestedLoadSize}")

        val list = mutableListOf<EmployeeModel>()
        afterParams = params

        loadAfterPre()

        disposable.add(
                APIService.getEmployeeApi().employeeListApi(adminId = id,type = type,search = query,id = params.key,limit = params.requestedLoadSize)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe({
                            if (it.success == "1" && it.employeeModel != null) {
                                loadAfterComplete()

                                list.addAll(it.employeeModel!!)

                                callback.onResult(list)
                                afterParams = null
                            } else {
                                Log.e("API CALL", it.message)
                                loadAfterError(it.message)
                            }
                        }, {
                            Log.e(TAG, "onFailure: ", it)
                            // A 404 while paging forward is treated as the end of the data:
                            // loadFinish is called instead of reporting an error, and no retry is
                            // set.
                            if (it is HttpException && it.code() == 404) {
                                loadFinish()
                            } else {
                                loadAfterError(it.message)
                                setRetry {
                                    loadAfter(params, callback)
                                }
                            }
                        })
        )
    }

    /**
     * Nothing is loaded before the first item, and the callback is never called.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<EmployeeModel>) {
        Log.d(TAG, "loadBefore: ")
    }

    //Requires if it is item keyed data source.
    //returned value will be used to load the additional data
    override fun getKey(item: EmployeeModel): String {
        Log.d(TAG, "getKey: ${item.id}")
        // Employees without an id fall back to "1", the same id the first page is requested with.
        return item.id?: "1"
    }

}
