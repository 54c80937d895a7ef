/*
 * Bundles an optional path, bitmap and file, each null by default, into one value.
 */
package cylanor.my.distributor.tracker.tasks

import android.graphics.Bitmap
import java.io.File

data class CompressedModel(val path: String? = null, val bitmap: Bitmap? = null, val file: File? = null)
