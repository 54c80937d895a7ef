/*
 * Shows a RecyclerView backed by a DemoListAdp that starts with an empty list. The adapter also
 * receives the launching intent's action and the EmployeeModel passed as the "model" extra. The
 * companion launchers build that intent and differ only in the action they set, and onCreate reads
 * both values back before it creates the adapter. On every resume, getDemoList picks a user id:
 * the stored user id when the signed-in user is an employee, otherwise the id of the passed model.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.DemoListAdp
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class AgrmxDemoListActivity : AppCompatActivity() {
    var action: String? = null
    var model: EmployeeModel? = null
    val disposable = CompositeDisposable()
    internal var adp: DemoListAdp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agrmx_demo_list)
        // model stays null when the intent carries no "model" extra, and the adapter then receives
        // null; getDemoList's fallback id is then null as well.
        model = intent?.getParcelableExtra("model")
        action = intent?.action

        findViewById<RecyclerView>(R.id.demoListRV).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.demoListRV).setHasFixedSize(false)

        adp = DemoListAdp(this, action, ArrayList(), model)
        findViewById<RecyclerView>(R.id.demoListRV).adapter = adp

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Demo List"
    }

    override fun onResume() {
        super.onResume()
        getDemoList()
    }

    private fun getDemoList() {
        val userId = if (PreferenceUtils.getInstance().isEmployee)
            PreferenceUtils.getInstance().userId
        else
            model?.id
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow acts as Back, yet the item still goes to the superclass, and that result
        // is what gets returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val TAG = "AgrmxDemoListActivity"
        /**
         * ACTION_EMPLOYEE holds the text "subadmin", while the subadmin() launcher below sets no
         * action at all.
         */
        const val ACTION_EMPLOYEE = "subadmin"
        const val ACTION_ADMIN = "admin"
        fun employee(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, AgrmxDemoListActivity::class.java)
            intent.putExtra("model", model)
            intent.action = ACTION_EMPLOYEE
            context.startActivity(intent)
        }

        fun admin(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, AgrmxDemoListActivity::class.java)
            intent.putExtra("model", model)
            intent.action = ACTION_ADMIN
            context.startActivity(intent)
        }

        /**
         * Unlike employee() and admin(), this leaves the intent action unset, so action reads null
         * in onCreate and the adapter is built with a null action.
         */
        fun subadmin(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, AgrmxDemoListActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
