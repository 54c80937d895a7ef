/*
 * Loads distributor enquiry rows from the employee API in numbered pages for the given userId,
 * start, end and table. loadInitial fetches page 1 and passes 2 on as the next key. Each loadAfter
 * fetches the key it is given and passes key + 1 on. Requests are added to the shared
 * CompositeDisposable and subscribed on the IO scheduler, and results are handled on the main
 * thread through the parent's paging-state hooks.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Model
import cylanor.my.distributor.tracker.repo.DataSourcePageParent

class ItemKeyedDistEnquiryViewDS(private val disposable: CompositeDisposable,val userId: String?,val start: String?,val end: String?,val table: String?) :
    DataSourcePageParent<Int, Model>(disposable) {

    companion object {
        val TAG = "DistEnquiryViewDS"
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Model>
    ) {
        Log.i(TAG, "Loading Range ${1} Count ${params.requestedLoadSize}")
        val items = mutableListOf<Model>()
        loadInitialPre()
        disposable.add(
            APIService.getEmployeeApi().
                distributorEnquiryView(userId,start,end,table,1,params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { enquiry->
                        if (enquiry.success == "1" && enquiry.model!=null) {
                            loadInitialCompleted()
                            items.addAll(enquiry.model!!)
                            // Page 1 has no previous key. Next key 2 starts the loadAfter chain:
                            // page 1 → 2 → 3, one request per key.
                            callback.onResult(items, null, 2)
                        } else {
                            Log.e("API CALL", "")
                            // A reply with success other than "1", or with a null model, reports
                            // the fixed text "error" rather than any server message. No retry is
                            // set, and the callback is not called.
                            loadInitialError("error")
                        }
                    },{
                        Log.e(TAG, "onFailure: ",it)
                        loadInitialError(it.message)
                        // A transport or parse failure stores a retry that repeats page 1 with the
                        // same requested size and callback.
                        setRetry { loadInitial(params, callback) }
                    }
                )
        )
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Model>) {
        Log.i(TAG, "Loading Range ${params.key} Count ${params.requestedLoadSize}")
        loadAfterPre()
        val items = mutableListOf<Model>()
        disposable.add(
            APIService.getEmployeeApi().
                distributorEnquiryView(userId,start,end,table,params.key,params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { enquiry->
                        if (enquiry.success == "1" && enquiry.model!=null) {
                            loadAfterComplete()
                            items.addAll(enquiry.model!!)
                            // The next key is always the current key plus one, so a reply for key
                            // 4 sets up a request for key 5.
                            callback.onResult(items, params.key + 1)
                        } else {
                            Log.e("API CALL", "")
                            loadAfterError("error")
                        }
                    },{
                        Log.e(TAG, "onFailure: ",it)
                        // A 404 on a later page is read as running past the last page. It calls
                        // loadFinish instead of reporting an error, and no retry is offered.
                        if (it is HttpException && it.code() == 404){
                            loadFinish()
                        }
                        else{
                            loadAfterError(it.message)
                            setRetry { loadAfter(params, callback) }
                        }
                    }
                )
        )
    }

    /**
     * No previous key is ever handed out, so this override is left with logging only.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Model>) {
        Log.d(TAG, "loadBefore: ")
    }

}
