// Stand-in for the FilePicker library's picker screen (not served by any registry), written from this
// project's callers. It has no view of its own: it runs the system picker and hands its choice back.
package droidninja.filepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/** Starts ACTION_GET_CONTENT and returns the picked uris as the ArrayList<Uri> extra FilePickerBuilder named. */
class FilePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.getIntExtra(EXTRA_THEME, 0).let { if (it != 0) setTheme(it) }
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val pick = Intent(Intent.ACTION_GET_CONTENT)
                .setType(intent.getStringExtra(EXTRA_TYPE))
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getIntExtra(EXTRA_MAX_COUNT, 1) > 1)
            startActivityForResult(pick, PICK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PICK && resultCode == RESULT_OK && data != null) {
            val uris = ArrayList<Uri>(intent.getParcelableArrayListExtra<Uri>(EXTRA_SELECTED) ?: emptyList())
            val clip = data.clipData
            if (clip != null) {
                for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
            } else {
                data.data?.let { uris.add(it) }
            }
            val picked = ArrayList(uris.distinct().take(intent.getIntExtra(EXTRA_MAX_COUNT, 1)))
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra(intent.getStringExtra(EXTRA_RESULT_KEY), picked))
        }
        finish()
    }

    internal companion object {
        const val PICK = 1
        const val EXTRA_TYPE = "type"
        const val EXTRA_RESULT_KEY = "resultKey"
        const val EXTRA_MAX_COUNT = "maxCount"
        const val EXTRA_SELECTED = "selected"
        const val EXTRA_THEME = "theme"
    }
}
