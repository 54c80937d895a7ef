package cylanor.my.distributor.tracker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import cylanor.my.distributor.tracker.activities.BaseActivity

/**
 * Frequently asked questions, as plain text.
 */
class FAQsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faqs)
        title = "FAQs"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FAQsActivity::class.java))
        }
    }
}
