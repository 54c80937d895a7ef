/*
 * Shows the admin login screen: the layout is inflated through data binding, and a LoginVM is
 * built from this activity, the root view, the radio group and the sub-admin radio button, so the
 * login logic lives in the view model. A floating button plays a shake animation once on creation
 * and opens the start-chat dialog when tapped.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import com.google.android.material.floatingactionbutton.FloatingActionButton
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.admin.vm.LoginVM
import cylanor.my.distributor.tracker.databinding.ActivityAdminLoginBinding
import cylanor.my.distributor.tracker.utils.DialogUtils

class LoginActivity : BaseActivity() {

    private lateinit var loginBinding: ActivityAdminLoginBinding

    companion object {
        fun start(mContext: Context) {
            mContext.startActivity(Intent(mContext, LoginActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginBinding = DataBindingUtil.setContentView(this, R.layout.activity_admin_login)
        // Built after setContentView because it takes views from the inflated layout.
        loginBinding.login = LoginVM(this, loginBinding.root,
            loginBinding.radiogroup, findViewById<RadioButton>(R.id.subAdmin))

        val startAnimation = AnimationUtils.loadAnimation(this, R.anim.shake)
        findViewById<FloatingActionButton>(R.id.fab).startAnimation(startAnimation)
        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener { DialogUtils.showStartChat(this) }
    }
}
