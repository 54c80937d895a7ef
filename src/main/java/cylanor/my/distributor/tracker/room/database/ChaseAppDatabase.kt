/*
 * Room database that stores LocationEntity rows in the chase_app.db file and hands out one lazily
 * built, process-wide instance. Callers get it through getInstance and reach the rows through
 * getLocationDao.
 */
package cylanor.my.distributor.tracker.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import cylanor.my.distributor.tracker.room.dao.LocationDao
import cylanor.my.distributor.tracker.room.entity.LocationEntity

@Database(
        entities = [LocationEntity::class],
        version = 1
)
abstract class ChaseAppDatabase : RoomDatabase() {
    abstract fun getLocationDao(): LocationDao

    companion object {

        private const val CHASE_APP_DB = "chase_app.db"
        /**
         * Volatile makes an instance built on one thread visible to the unlocked first check on
         * other threads.
         */
        @Volatile
        private var instance: ChaseAppDatabase? = null

        /**
         * The outer check skips locking once the database exists. The inner check inside
         * synchronized stops two threads racing on first use from each building a database.
         */
        fun getInstance(context: Context) =
                instance ?: synchronized(this) {
                    instance ?: buildDatabase(context).also { instance = it }
                }

        // Schema changes wipe the stored data instead of migrating it
        private fun buildDatabase(context: Context) =
                Room.databaseBuilder(context, ChaseAppDatabase::class.java, CHASE_APP_DB)
                        .fallbackToDestructiveMigration()
                        .build()
    }
}
