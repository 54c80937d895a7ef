/*
 * Hosts the login screen. It inflates the layout through data binding, builds a LoginVM from this
 * activity and the root view, and binds that view model as the layout's login variable.
 * readPhoneInfo lets holders of this activity collect device info through M.getDeviceInfo.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.databinding.ActivityLoginBinding
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.vmClasses.LoginVM

class LoginActivity : BaseActivity() {

    private lateinit var activityLoginBinding: ActivityLoginBinding
    private lateinit var loginVM: LoginVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before LoginVM is built, since the view model receives the
        // binding's root view.
        activityLoginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        loginVM = LoginVM(this, activityLoginBinding.root)
        activityLoginBinding.login = loginVM
    }

    fun readPhoneInfo() {
        M.getDeviceInfo(this)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }

        private const val TAG = "LoginActivity"
    }
}
