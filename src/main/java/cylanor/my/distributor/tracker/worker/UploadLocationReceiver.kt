package cylanor.my.distributor.tracker.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.gson.Gson
import com.learnpainless.core.utils.NetworkUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.room.database.ChaseAppDatabase
import cylanor.my.distributor.tracker.room.entity.LocationEntity
import cylanor.my.distributor.tracker.room.repository.LocationRepository
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * Every 5 minutes (HomeActivity's alarm) uploads the locations ForegroundLocationService stored in
 * Room, as a JSON file of LocationEntity rows, and deletes the uploaded rows once the server accepts
 * them. Without a connection, or with nothing stored, the next alarm is the next attempt.
 */
class UploadLocationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (!PreferenceUtils.getInstance().isEmployee || !NetworkUtils.isConnectionAvailable(context)) return

        LocationRepository.getInstance().getLocations()
                ?.filter { it.isNotEmpty() }
                ?.flatMapObservable { locations ->
                    val file = File(context.cacheDir, "locations.json")
                    file.writeText(Gson().toJson(locations))
                    APIService.getEmployeeApi()
                            .saveLocationsByJson(M.createPartFromString(PreferenceUtils.getInstance().userId),
                                    M.createPart("attachment", file.path))
                            .doOnNext { if (it.success == "1") deleteUploaded(context, locations) }
                }
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.subscribe(
                        { response ->
                            Log.d("UploadLocationReceiver", "Upload: " + response.message)
                        },
                        { error ->
                            Log.e("UploadLocationReceiver", "Upload Failed: ", error)
                        }
                )
    }

    /** The DAO deletes only the whole table, so rows stored during the upload are put back. */
    private fun deleteUploaded(context: Context, uploaded: List<LocationEntity>) {
        val database = ChaseAppDatabase.getInstance(context)
        val uploadedIds = uploaded.map { it.id }.toSet()
        database.runInTransaction(Runnable {
            val dao = database.getLocationDao()
            val newer = dao.getSyncLocations().filter { it.id !in uploadedIds }
            dao.deleteAll()
            newer.forEach { dao.insert(it) }
        })
    }
}
