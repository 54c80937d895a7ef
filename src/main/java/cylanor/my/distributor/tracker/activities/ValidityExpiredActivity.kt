/*
 * Shows the validity-expired screen and attaches an empty click handler to its pay button.
 */
package cylanor.my.distributor.tracker.activities

import android.os.Bundle
import android.widget.Button
import cylanor.my.distributor.tracker.R

class ValidityExpiredActivity : BaseActivity() {
    /**
     * Looked up in onCreate and null before that.
     */
    internal var pay: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_validity_expired)
        pay = findViewById(R.id.pay)
        pay?.setOnClickListener { }
    }
}
