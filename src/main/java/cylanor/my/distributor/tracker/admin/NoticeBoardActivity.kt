/*
 * Hosts the notice board list: it clears the saved notification-blink flag on open, hands the
 * empty view, list, swipe layout and root to NoticeBoardVM, and calls the view model's onResume
 * each time the screen resumes. The add-notice menu item appears only for admins or for sub-admins
 * with notice permission, and it opens the add-notice screen.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.admin.vm.NoticeBoardVM
import cylanor.my.distributor.tracker.databinding.ActivityNoticeBoardBinding
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class NoticeBoardActivity : BaseActivity() {

    private lateinit var noticeBoardBinding: ActivityNoticeBoardBinding
    private lateinit var noticeBoardVM: NoticeBoardVM

    companion object {
        fun start(mContext: Context ){
            mContext.startActivity(Intent(mContext, NoticeBoardActivity::class.java))
        }
        /**
         * Starts the same plain intent as start, so both entry points open an identical screen.
         */
        fun startFromAdmin(mContext: Context ){
            mContext.startActivity(Intent(mContext, NoticeBoardActivity::class.java))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noticeBoardBinding = DataBindingUtil.setContentView(this, R.layout.activity_notice_board)
        // Cleared as soon as the board opens, before the view model is built.
        PreferenceUtils.getInstance().setNotificationBlink(false)
        noticeBoardVM = NoticeBoardVM(this, noticeBoardBinding.empty, noticeBoardBinding.recyclerview,
            noticeBoardBinding.swipe, noticeBoardBinding.root)
        noticeBoardBinding.vm = noticeBoardVM
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (PreferenceUtils.getInstance().isAdmin)
            menuInflater.inflate(R.menu.menu_add_notice, menu)
        else{
            if (PreferenceUtils.getInstance().isSubAdmin && PreferenceUtils.getInstance().hasPermissionNotice())
                menuInflater.inflate(R.menu.menu_add_notice, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home){
            // Only the up arrow tells the dashboard to stop blinking; the system back button skips
            // this call.
            EventBus.getInstance().notifyDashboardToStopBlinking()
            onBackPressed()
        }
        if (item.itemId == R.id.addNotice)
            AddNoticeAcitivity.start(this)
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen comes to the front, including after the add-notice screen
        // closes.
        noticeBoardVM.onResume()
    }
}
