/*
 * A TimerTask that, on each run, switches to the UI thread and asks PlaceOrderActivity to look up
 * whatever product code is typed in, skipping the lookup when the field is empty.
 */
package cylanor.my.distributor.tracker.activities

import com.google.android.material.textfield.TextInputEditText
import java.util.TimerTask
import cylanor.my.distributor.tracker.R

class ProductCodeRefreshTask(private val activity: PlaceOrderActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            if (activity.findViewById<TextInputEditText>(R.id.productCode).length() > 0) {
                activity.getProductInfo(activity.findViewById<TextInputEditText>(R.id.productCode).text.toString())
            }
        }
    }
}
