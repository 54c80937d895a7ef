/*
 * Shows a notification list screen whose action bar carries a custom view with a title, an on/off
 * label and a switch tied to the stored notification preference. onCreate reads that preference
 * once to set the switch and label, and the switch listener writes each later change back, so the
 * label and the stored value stay in step. A RecyclerView is given a NotificationAdapter, and a
 * swipe-to-refresh gesture is routed to onRefresh.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.NotificationAdapter
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class NotificationListActivity : AppCompatActivity() {
    private var adapter: NotificationAdapter? = null
    private var empty: TextView? = null

    companion object {
        /**
         * Launches the screen with a bare intent that carries no extras or action.
         */
        fun start(context: Context) {
            val intent = Intent(context, NotificationListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_list)

        // The custom layout only appears once display of custom views is enabled on the next line;
        // the lookups below use ?. so a missing action bar or view leaves them unset instead of
        // throwing.
        supportActionBar?.setCustomView(R.layout.appbar_notification)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val mainTitle = supportActionBar?.getCustomView()?.findViewById<TextView>(R.id.main_title)

        val switchText = supportActionBar?.customView?.findViewById<TextView>(R.id.switch_text)

        val toggle = supportActionBar?.customView?.findViewById<SwitchCompat>(R.id.toggle)

        mainTitle?.setText(title)

        // The switch is set from the stored value before its listener is attached, so this initial
        // setChecked does not write the preference back.
        val statusNotifications: Boolean = PreferenceUtils.getInstance().notificationStatus

        toggle?.setChecked(statusNotifications)

        switchText?.setText(if (statusNotifications) R.string.on else R.string.off)

        // Each user toggle updates the label and persists the new state, e.g. turning it off shows
        // R.string.off and stores false.
        toggle?.setOnCheckedChangeListener { _, isChecked ->
            switchText?.setText(if (isChecked) R.string.on else R.string.off)
            PreferenceUtils.getInstance().notificationStatus = isChecked
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)

        // The empty view id comes from the rex tracker module's resources
        empty = findViewById(cylanor.my.rex.tracker.R.id.empty)

        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refresh_layout)

        recyclerView.layoutManager = LinearLayoutManager(this)

        // Declares that content changes do not alter the RecyclerView's own size, letting it skip
        // a full layout pass on updates.
        recyclerView.setHasFixedSize(true)

        adapter = NotificationAdapter(this)

        recyclerView.adapter = adapter

        refreshLayout.setOnRefreshListener { this.onRefresh() }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up arrow behaves like Back; the result of the superclass handler is still
            // returned.
            android.R.id.home -> onBackPressed()

        }
        return super.onOptionsItemSelected(item)
    }

    private fun onRefresh() {

    }
}
