// Stand-in for the FilePicker library's uri helper (not served by any registry), written from this project's callers.
package droidninja.filepicker.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object ContentUriUtils {

    /**
     * A file path for the uri: a file:// uri's own path, or, for content://, a copy of the content
     * in the cache directory. Null when the content can't be read.
     */
    fun getFilePath(context: Context, uri: Uri): String? = when (uri.scheme) {
        ContentResolver.SCHEME_FILE -> uri.path
        ContentResolver.SCHEME_CONTENT -> try {
            val dir = File(context.cacheDir, "picked").apply { mkdirs() }
            // The uri's hash keeps two picks with the same display name apart.
            val file = File(dir, Integer.toHexString(uri.hashCode()) + "_" + displayName(context, uri))
            context.contentResolver.openInputStream(uri)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
        else -> null
    }

    private fun displayName(context: Context, uri: Uri): String =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }?.substringAfterLast('/') ?: (uri.lastPathSegment ?: "file").substringAfterLast('/')
}
