/*
 * Serves data of type T as a cache-then-network stream. getData first emits whatever JSON was last
 * saved for this repository, then subscribes to the API Observable and writes each fresh item back
 * to the same file before passing it on. read and save build the file path the same way and use
 * the same Gson settings, so read can parse back with the given Type what save wrote.
 */
package cylanor.my.distributor.tracker.datasource

import android.content.Context
import android.os.Build
import android.os.Environment
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets

class DataRepository<T>(
    private val context: Context,
    private val type: Type,
    private val apiCall: Observable<T>,
    private val cacheFileName: String
) {

    companion object {
        const val TAG = "DataRepository"
    }

    /**
     * concat subscribes to the network source only after the cache source completes. So any cached
     * value reaches the subscriber before network values, and the API call starts only after the
     * file read ends; with no cache, only network items arrive.
     */
    fun getData(): Observable<T> {
        val result = apiCall.doOnNext {
            // Saving runs in doOnNext on the io scheduler, so the file is updated before the item
            // is handed to the main thread.
            save(context, it, cacheFileName)
        }.subscribeOn(Schedulers.io())

        // No subscribeOn is set here, so the file read runs on whichever thread subscribes to
        // getData.
        val cache = Observable.create<T> {
            val cache = read(context, cacheFileName)
            if (cache != null) it.onNext(cache)
            it.onComplete()
        }

        return Observable.concat(
            cache.observeOn(AndroidSchedulers.mainThread()),
            result.observeOn(AndroidSchedulers.mainThread())
        )
    }

    /**
     * A missing file is caught as FileNotFoundException and logged, and null is returned, which
     * the cache Observable treats as nothing to emit.
     */
    private fun read(context: Context, fileName: String, toSDCARD: Boolean = false): T? {
        val dir = if (toSDCARD) context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        else context.cacheDir
        val jsonFile = File(File(dir, "json"), fileName)
        val gson: Gson =
            GsonBuilder().enableComplexMapKeySerialization().setPrettyPrinting().create()
        var fis: FileInputStream? = null
        var data: T? = null
        try {
            fis = FileInputStream(jsonFile)
            // StandardCharsets exists from API 19, so older devices name the same UTF-8 charset by
            // string.
            val reader = if (Build.VERSION.SDK_INT >= 19) {
                InputStreamReader(fis, StandardCharsets.UTF_8)
            } else {
                InputStreamReader(fis, "UTF-8")
            }
            data = gson.fromJson<T>(reader, type)
            reader.close()
        } catch (e: FileNotFoundException) {
            Log.e(TAG, "loadJson, FileNotFoundException e: '$e'")
        } catch (e: IOException) {
            Log.e(TAG, "loadJson, IOException e: '$e'")
        } finally {
            if (fis != null)
                try {
                    fis.close()
                } catch (e: IOException) {
                    Log.e(TAG, "loadJson, finally, e: '$e'")
                }

        }
        return data
    }

    private fun save(context: Context, data: T, fileName: String, toSDCARD: Boolean = false) {
        val dir = if (toSDCARD) context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        else context.cacheDir
        val jsonDir = File(dir, "json")
        // mkdirs creates the json folder on the first save. Opening the stream truncates any
        // earlier file, so it holds only the latest item.
        jsonDir.mkdirs()
        val jsonFile = File(jsonDir, fileName)
        var fos: FileOutputStream? = null
        val gson: Gson =
            GsonBuilder().enableComplexMapKeySerialization().setPrettyPrinting().create()
        try {
            fos = FileOutputStream(jsonFile)
            val writer = if (Build.VERSION.SDK_INT >= 19) {
                BufferedWriter(OutputStreamWriter(fos, StandardCharsets.UTF_8))
            } else {
                BufferedWriter(OutputStreamWriter(fos, "UTF-8"))
            }
            gson.toJson(data, type, writer)
            writer.close()
        } catch (e: FileNotFoundException) {
            Log.e(TAG, "saveUserData, FileNotFoundException e: '$e'")
        } catch (e: IOException) {
            Log.e(TAG, "saveUserData, IOException e: '$e'")
        } finally {
            if (fos != null)
                try {
                    fos.flush()
                    fos.close()
                } catch (e: IOException) {
                    Log.e(TAG, "saveUserData, finally, e: '$e'")
                }
        }
    }
}
