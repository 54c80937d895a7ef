/*
 * A base AppCompatActivity that checks every touch before normal dispatch and hides the soft
 * keyboard when the touch falls outside the focused EditText. It also holds a CompositeDisposable
 * that is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.activities

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable

open class BaseActivity : AppCompatActivity() {
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onDestroy() {

        super.onDestroy()
        disposable.clear()
    }


    // Hides the soft keyboard when a touch lands outside the focused EditText
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val v: View? = currentFocus
        if (v != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) && v is EditText) {

            // EditText subclasses from the android.webkit package are skipped, so their keyboard
            // is never hidden here.
            if (!v.javaClass.name.startsWith("android.webkit.")) {


                val scrcoords = IntArray(2)
                v.getLocationOnScreen(scrcoords)
                // Maps the raw screen touch into v's parent coordinates so it can be compared with
                // v's bounds. For example, a view at screen x 100 with left 20, touched at raw x
                // 150, gives 150 + 20 - 100 = 70; with a right edge of 220 that is inside, so the
                // keyboard stays.
                val x: Float = ev.getRawX() + v.getLeft() - scrcoords[0]
                val y: Float = ev.getRawY() + v.getTop() - scrcoords[1]
                if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(window.decorView.applicationWindowToken, 0)
                }

            }
        }
        // The touch always continues to normal dispatch, so hiding the keyboard never consumes it.
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        private const val TAG = "BaseActivity"
    }
}
