package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.fragments.TargetListFragment

/**
 * A distributor's targets. TargetListFragment reads userId_2 to list them, to add one (admins) and
 * to open one in ValueTargetActivity.
 */
class DistributorTargetActivity : BaseActivity() {

    /** The distributor whose targets are shown. */
    var userId_2: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId_2 = intent.getStringExtra("user_id")
        title = "Targets"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, TargetListFragment())
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(context: Context, distributorId: String?) {
            context.startActivity(
                Intent(context, DistributorTargetActivity::class.java).putExtra("user_id", distributorId)
            )
        }
    }
}
