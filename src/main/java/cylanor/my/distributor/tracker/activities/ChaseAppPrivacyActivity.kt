package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ScrollView
import android.widget.TextView

/**
 * Static privacy screen reached from the employee home grid. It only shows plain text, so it
 * builds its two views in code and needs no layout.
 */
class ChaseAppPrivacyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = (16 * resources.displayMetrics.density).toInt()
        val text = TextView(this)
        text.setPadding(padding, padding, padding, padding)
        text.text = PRIVACY_TEXT
        setContentView(ScrollView(this).apply { addView(text) })
        title = "Privacy Policy"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val PRIVACY_TEXT =
            "This app is used by your employer to manage field work.\n\n" +
                    "Location: while you are checked in, the app records your location, also in " +
                    "the background, and sends it to your employer's account. It is used for " +
                    "attendance, visits and route history.\n\n" +
                    "Photos and files: selfies, bills and other attachments are uploaded only when " +
                    "you add them to a form.\n\n" +
                    "Device: the app sends device details such as the model, OS version, IMEI, SIM " +
                    "serial and granted permissions to help your admin resolve tracking problems.\n\n" +
                    "Your data is shared only with your employer's admin account. Contact your " +
                    "admin to view or remove it."

        fun start(context: Context) {
            context.startActivity(Intent(context, ChaseAppPrivacyActivity::class.java))
        }
    }
}
