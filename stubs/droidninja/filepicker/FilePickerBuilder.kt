// Stand-in for the FilePicker library (not served by any registry), written from this project's callers.
package droidninja.filepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens the system picker through FilePickerActivity. The picked uris come back to the calling
 * activity's onActivityResult: photos under request code 233 and extra "SELECTED_PHOTOS", files
 * under 234 and "SELECTED_DOCS", each an ArrayList<Uri> that starts with the files given to
 * setSelectedFiles and holds at most setMaxCount entries.
 */
class FilePickerBuilder private constructor() {

    private var maxCount = 1
    private var selected = ArrayList<Uri>()
    private var theme = 0

    fun setMaxCount(count: Int) = apply { maxCount = count }

    fun setSelectedFiles(files: ArrayList<Uri>) = apply { selected = files }

    fun setActivityTheme(theme: Int) = apply { this.theme = theme }

    fun pickPhoto(activity: Activity) = start(activity, "image/*", 233, "SELECTED_PHOTOS")

    fun pickFile(activity: Activity) = start(activity, "*/*", 234, "SELECTED_DOCS")

    private fun start(activity: Activity, type: String, requestCode: Int, resultKey: String) {
        val intent = Intent(activity, FilePickerActivity::class.java)
            .putExtra(FilePickerActivity.EXTRA_TYPE, type)
            .putExtra(FilePickerActivity.EXTRA_RESULT_KEY, resultKey)
            .putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount)
            .putParcelableArrayListExtra(FilePickerActivity.EXTRA_SELECTED, selected)
            .putExtra(FilePickerActivity.EXTRA_THEME, theme)
        activity.startActivityForResult(intent, requestCode)
    }

    companion object {
        /** A new builder on each read. */
        val instance: FilePickerBuilder
            get() = FilePickerBuilder()

        @JvmName("newInstance")
        fun getInstance() = FilePickerBuilder()
    }
}
