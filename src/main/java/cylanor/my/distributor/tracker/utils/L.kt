package cylanor.my.distributor.tracker.utils

import android.util.Log

/** Logcat with nullable messages, as the callers pass exception messages straight in. */
object L {
    fun e(tag: String?, msg: String?, tr: Throwable?) {
        Log.e(tag, msg ?: "", tr)
    }

    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "")
    }
}
