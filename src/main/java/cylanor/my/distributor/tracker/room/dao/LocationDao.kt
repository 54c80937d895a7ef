package cylanor.my.distributor.tracker.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Maybe

import cylanor.my.distributor.tracker.room.entity.LocationEntity

/** The locations stored on the phone until they are uploaded, oldest first. */
@Dao
abstract class LocationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(model: LocationEntity)

    @Query("DELETE FROM LocationEntity")
    abstract fun deleteAll()

    @Query("SELECT * FROM LocationEntity ORDER BY id")
    abstract fun getSyncLocations(): List<LocationEntity>

    /** The same rows, read when subscribed to. */
    open fun getLocations(): Maybe<List<LocationEntity>> = Maybe.fromCallable { getSyncLocations() }

    @Query("SELECT * FROM LocationEntity ORDER BY id DESC LIMIT 1")
    abstract fun getLastLocation(): LocationEntity?
}
