/*
 * Provides the start screen where the user picks a role; each choice stores a user-type string in
 * PreferenceUtils and then opens the login screen for that role. The admin, distributor, super
 * stockist and ASM buttons store their type and navigate at once. The employee button first shows
 * a background-location notice dialog. One path through that dialog requests fine location, and
 * both paths end in gotoEmployee, so the employee login opens whether or not the permission is
 * granted. A catalog link is shown only for one specific application ID.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.new_start_screen.*
import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.dialogs.BackgroundLocationNoticeDialog
import cylanor.my.distributor.tracker.distributor.DistributorLoginActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.browse
import cylanor.my.distributor.tracker.utils.show

class SelectUserActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SelectUserActivity::class.java))
        }
    }

    /**
     * Lazy, so RxPermissions is created on first use inside a click handler rather than while the
     * activity is being constructed.
     */
    private val rxPermissions by lazy { RxPermissions(this) }
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_start_screen)

        admin.setOnClickListener {
            // The admin path stores "employee" as its user type, not "admin", before opening the
            // admin login screen.
            PreferenceUtils.instance.userType = "employee"
            cylanor.my.distributor.tracker.admin.LoginActivity.start(this@SelectUserActivity)
        }

        employee.setOnClickListener {

            // The dialog takes two callbacks: the first requests fine location before moving on,
            // the trailing second one goes straight to the employee login with no permission
            // request.
            BackgroundLocationNoticeDialog({

                disposable.add(
                    rxPermissions
                        .request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(
                            {
                                // A denial only shows a toast; gotoEmployee runs for both
                                // outcomes, so login is never blocked on the permission.
                                if (!it) {
                                    Toast.makeText(
                                        this,
                                        "You have denied Location permissions.",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                gotoEmployee()
                            },
                            {}
                        )
                )

            }) {
                gotoEmployee()
            }.show(supportFragmentManager, "BackgroundLocationNoticeDialog")

        }

        distributor.setOnClickListener {
            PreferenceUtils.instance.userType = "distributor"
            DistributorLoginActivity.start(this@SelectUserActivity)
        }

        // Safe calls: these two buttons may be absent from the inflated layout, and they are wired
        // only when present.
        superStocker?.setOnClickListener {
            PreferenceUtils.instance.userType = "super_stockist"
            DistributorLoginActivity.superStockerLogin(this@SelectUserActivity)
        }

        asm?.apply {
            setOnClickListener {
                PreferenceUtils.instance.userType = "asm"
                DistributorLoginActivity.asm(this@SelectUserActivity)
            }
        }

        // The link is made visible only when the build's application ID matches this value; the
        // click listener is attached regardless but can only fire once the view is shown.
        if (BuildConfig.APPLICATION_ID == "cylanor.my.wotra.tracker")
            show(catalogLink)
        catalogLink.setOnClickListener {
            browse(this@SelectUserActivity, "http://book.yunzhan365.com/rbnv/weay/index.html")
        }

    }

    /**
     * Shared by both dialog callbacks; the employee path stores "user" as its type before opening
     * LoginActivity.
     */
    private fun gotoEmployee() {
        PreferenceUtils.instance.userType = "user"
        LoginActivity.start(this@SelectUserActivity)
    }
}
