/*
 * Holds the Context passed to its constructor and declares nothing else.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context

class ExportDataAdapter(internal val context : Context) {
}
