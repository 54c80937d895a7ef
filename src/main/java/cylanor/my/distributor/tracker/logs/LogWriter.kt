package cylanor.my.distributor.tracker.logs

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.utils.M

/**
 * The location log kept on the phone: one text file a day in the app's "logs" folder, which the
 * employee can zip and upload from LocationLogActivity, or empty.
 */
object LogWriter {
    private val logDir get() = File(App.instance.filesDir, "logs")
    private val zipFile get() = File(App.instance.cacheDir, "location_logs.zip")
    private val logFiles get() = logDir.listFiles()?.filter { it.isFile }.orEmpty()

    /** Total size of the log files, e.g. "1.5 KiB". */
    val size: String
        get() = M.humanReadableByteCount(logFiles.sumOf { it.length() })

    val fileCount: Int
        get() = logFiles.size

    @JvmName("sizeText")
    fun getSize() = size

    @JvmName("fileCountValue")
    fun getFileCount() = fileCount

    val isLogEmpty: Boolean
        get() = logFiles.isEmpty()

    /** Adds a timestamped line to today's file; the location service logs what it does here. */
    @Synchronized
    fun write(message: String) {
        logDir.mkdirs()
        val now = Date()
        File(logDir, SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".txt")
            .appendText(SimpleDateFormat("HH:mm:ss", Locale.US).format(now) + " " + message + "\n")
    }

    /** Zips every log file and returns the zip's path. */
    @Synchronized
    fun compressLogs(): String {
        ZipOutputStream(zipFile.outputStream()).use { zip ->
            for (file in logFiles) {
                zip.putNextEntry(ZipEntry(file.name))
                file.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        return zipFile.path
    }

    /** Drops the zip once it has been uploaded. */
    fun clearLogZip() {
        zipFile.delete()
    }

    @Synchronized
    fun clearAll() {
        logFiles.forEach { it.delete() }
        clearLogZip()
    }
}
