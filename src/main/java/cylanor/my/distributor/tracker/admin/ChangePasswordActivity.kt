/*
 * Lets the signed-in user change their password. Three input fields are checked locally, then the
 * old and new values are sent to the employee API with the stored user id and user type. Each
 * field's error is set by the validation and cleared by a text watcher as soon as the user edits
 * that field. The request runs on the IO scheduler behind a progress dialog, and its result is
 * handled on the main thread; the subscription is kept in a composite that is cleared when the
 * activity is destroyed.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_change_password.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.MyTextWatcher
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class ChangePasswordActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "ChangePasswordActivity"

        fun start(context: Context) {
            context.startActivity(Intent(context, ChangePasswordActivity::class.java))
        }
    }

    /**
     * Holds in-flight requests so onDestroy can dispose them, and no callback then touches the
     * views of a destroyed activity.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Each watcher removes the error that validateForm set on its own field once the user
        // types, so a stale message doesn't stay after a correction.
        oldPassword.addTextChangedListener(object : MyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                oldPasswordLayout.error = null
                oldPasswordLayout.isErrorEnabled = false
            }
        })

        newPassword.addTextChangedListener(object : MyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                newPasswordLayout.error = null
                newPasswordLayout.isErrorEnabled = false
            }
        })

        confirmPassword.addTextChangedListener(object : MyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                confirmPasswordLayout.error = null
                confirmPasswordLayout.isErrorEnabled = false
            }
        })
    }

    /**
     * The local checks run before the connectivity check, so no dialog or request starts when the
     * form is invalid or when NetworkUtils reports no connection.
     */
    fun changePassword(view: View) {
        if (!validateForm())
            return
        if (!NetworkUtils.isConnectionAvailable(this, true)) {
            return
        }
        val progress = LPLUtils.showProgress(this)
        disposable.add(
            APIService.getEmployeeApi().changePassword(
                PreferenceUtils.getInstance().userId,
                oldPassword.text.toString(),
                newPassword.text.toString(),
                M.getUserType()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // The progress dialog is hidden on both the success and the error path, so it
                    // never stays open after the request ends.
                    LPLUtils.hideProgress(progress)
                    // A successful change invalidates the session, so the user is logged out
                    if ("1".equals(it.success, true)) {
                        M.logout(this)
                    }
                    // The server's message is shown whatever the success flag is, so a rejected
                    // change is reported from the response itself.
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }, {
                    LPLUtils.hideProgress(progress)
                    Log.e(TAG, "changePassword: ", it)
                    // Network-level failures arrive as IOException and get the generic no-internet
                    // text; any other error shows the exception's own message.
                    if (it is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        )
    }

    /**
     * The checks run in order and stop at the first failure, so only one field shows an error at a
     * time. For example, new "abc" with confirm "abd" passes the three emptiness checks, fails the
     * match, and marks the confirm field.
     */
    private fun validateForm(): Boolean {

        if (oldPassword.length() <= 0) {
            oldPasswordLayout.isErrorEnabled = true
            oldPasswordLayout.error = "Please enter old password"
            return false
        }

        if (newPassword.length() <= 0) {
            newPasswordLayout.isErrorEnabled = true
            newPasswordLayout.error = "Please enter new password"
            return false
        }

        if (confirmPassword.length() <= 0) {
            confirmPasswordLayout.isErrorEnabled = true
            confirmPasswordLayout.error = "Please enter password again"
            return false
        }

        if (newPassword.text.toString() != confirmPassword.text.toString()) {
            confirmPasswordLayout.isErrorEnabled = true
            confirmPasswordLayout.error = "Confirm password doesn't match."
            return false
        }

        return true
    }

    /**
     * The Up arrow acts like Back; the item is still passed to the superclass afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }
}
