/*
 * Process-wide singleton that wraps the LocationDao of the shared ChaseAppDatabase. deleteAll,
 * insert and getLastLocation call the DAO on the io scheduler and deliver results on the main
 * thread. deleteAllSync, getSyncLocations and getLocations call it directly on the caller's
 * thread. The deleteAll and insert subscriptions are kept in one CompositeDisposable.
 */
package cylanor.my.distributor.tracker.room.repository

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.room.dao.LocationDao
import cylanor.my.distributor.tracker.room.database.ChaseAppDatabase
import cylanor.my.distributor.tracker.room.entity.LocationEntity
import cylanor.my.distributor.tracker.utils.L

class LocationRepository private constructor(){

    companion object {
        private const val TAG = "LocationRepository"
        @Volatile
        private var instance: LocationRepository? = null

        fun getInstance(): LocationRepository = instance ?: synchronized(this) {
            instance ?: LocationRepository().also { instance = it }
        }
    }

    /**
     * Resolved when the singleton is first built, so App.getInstance() must return a context
     * before the first getInstance call.
     */
    private var locationDao: LocationDao? = ChaseAppDatabase.getInstance(App.getInstance()).getLocationDao()

    private val disposable = CompositeDisposable()

    fun deleteAll() {
        // The DAO call runs inside create on an io thread. Any exception it throws reaches the
        // error log on the main thread.
        disposable.add(Observable.create<String> {
            locationDao?.deleteAll()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    L.d(TAG, "deleteAll() success")
                },{
                    L.e(TAG, "deleteAll()", it)
                }))
    }

    /**
     * Blocking: runs on the calling thread and returns null when there is no DAO.
     */
    fun deleteAllSync(): Unit? {
        return locationDao?.deleteAll()
    }

    /**
     * Returns the DAO's Maybe without subscribing, so the caller picks the schedulers.
     */
    fun getLocations(): Maybe<List<LocationEntity>>? {
        return locationDao?.getLocations()
    }

    fun getSyncLocations(): List<LocationEntity>? {
        return locationDao?.getSyncLocations()
    }

    fun getLastLocation(onFetchLocation: (model: LocationEntity) -> (Unit), onError: () -> (Unit)) {
        Observable.create<LocationEntity> {
            // A null last row becomes an error so that onError fires. Otherwise the row from a
            // second DAO call is emitted.
            if (locationDao?.getLastLocation() != null) {
                it.onNext(locationDao?.getLastLocation()!!)
            } else {
                it.onError(Throwable())
            }
        }.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    onFetchLocation(it)
                }, {
                    onError()
                })
    }

    /**
     * Both callbacks are empty, so the caller gets no sign of whether the insert succeeded.
     */
    fun insert(model: LocationEntity) {
        disposable.add(Observable.create<String> {
            locationDao?.insert(model)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                }))
    }

}
