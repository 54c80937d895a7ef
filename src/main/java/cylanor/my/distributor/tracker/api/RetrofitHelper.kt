/*
 * Subscribes to an Observable and reports each stage to a single callback as an APIResponse:
 * loading when the subscription starts, success for every emitted item, or error on failure.
 */
package cylanor.my.distributor.tracker.api

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object RetrofitHelper {
    fun <T> observe(
        observable: Observable<T>,
        result: (APIResponse<T>) -> Unit
    ): Disposable {
        // The work runs on the IO scheduler, and results reach the callback on the main thread;
        // the caller must dispose the returned Disposable to stop further callbacks.
        return observable.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).doOnSubscribe {
                result(APIResponse.loading())
            }.subscribe(
                {
                    result(APIResponse.success(it))
                },
                {
                    result(APIResponse.error(it))
                }
            )
    }
}
