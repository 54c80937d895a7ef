/*
 * Lets a user contact support: the name and mobile fields are prefilled from saved preferences,
 * and onItemClicked branches on the tapped view's id. Sending posts the three text fields to the
 * help API off the main thread, shows a progress dialog until either callback hides it, and closes
 * the screen on success. The other ids hand off to outside apps by intent. Each request goes into
 * a shared CompositeDisposable that is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.PostHelpRequest
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class NeedHelpActivity : AppCompatActivity() {

    /**
     * Holds every in-flight help request so that onDestroy can cancel them together.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_need_help)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<EditText>(R.id.name).setText(PreferenceUtils.getInstance().employeeName)
        findViewById<EditText>(R.id.mobile).setText(PreferenceUtils.getInstance().mobile)
    }

    /**
     * Called with the tapped view; ids that match no branch do nothing. The shared intent is
     * filled in only by the branches that use it.
     */
    fun onItemClicked(view: View){
        val intent = Intent()
        when(view.id){
            R.id.send -> {
                // An empty message stops the request and marks the field with an error; length
                // counts every character, so a message of only spaces is still sent.
                if (findViewById<EditText>(R.id.message).length() > 0){
                    val dialog = LPLUtils.showProgress(this, getString(R.string.wait))
                    val postHelpRequest = PostHelpRequest(
                        findViewById<EditText>(R.id.name).text.toString(),
                        findViewById<EditText>(R.id.mobile).text.toString(),
                        findViewById<EditText>(R.id.message).text.toString())
                    disposable.add(APIService.getEmployeeApi().postHelp(postHelpRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            LPLUtils.hideProgress(dialog)
                            // A null body is ignored once the dialog is hidden; the request counts
                            // as successful only when the field equals "1", ignoring case.
                            it?.apply {
                                if ("1".equals(success, ignoreCase = true)){
                                    Toast.makeText(this@NeedHelpActivity, "Thank You for writing to us, we will Revert shortly.", Toast.LENGTH_LONG).show()
                                    onBackPressed()
                                }else{
                                    Toast.makeText(this@NeedHelpActivity, "Failed to contact.", Toast.LENGTH_SHORT).show()
                                }
                            }
                        },{
                            Log.e(TAG, "failure: ", it)
                            LPLUtils.hideProgress(dialog)
                            // Network failures arrive as IOException and get a fixed no-internet
                            // message; any other error shows its own localized message.
                            if (it is IOException) Toast.makeText(this@NeedHelpActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            else Toast.makeText(this@NeedHelpActivity, it.localizedMessage, Toast.LENGTH_SHORT).show()
                        })
                    )
                }else{
                    findViewById<EditText>(R.id.message).error = "Please write something."
                }
            }
            R.id.facebook -> {
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse("https://www.facebook.com/example-page")
                startActivity(intent)
            }
            cylanor.my.rex.tracker.R.id.whatsapp -> {
                // startActivity throws when no app for the given package handles the intent; the
                // exception is caught and reported as WhatsApp missing.
                try {
                    intent.action = Intent.ACTION_SENDTO
                    intent.data = Uri.parse("smsto:5550100123")
                    intent.`package` = "com.whatsapp"
                    startActivity(intent)
                }catch (e : Exception){
                    ToastUtils.shortToast(this, "Whatsapp not installed on your mobile.")
                }

            }
            R.id.gmail -> {
                try {
                    val i = Intent(Intent.ACTION_SEND)
                    // EXTRA_EMAIL expects an array of addresses, here a single one from string
                    // resources; the rfc822 type targets mail apps.
                    i.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.mailto)))
                    i.type = "message/rfc822"
                    i.`package` = "com.google.android.gm"
                    startActivity(i)
                }catch (e : Exception){
                    Log.e(TAG, "onItemClicked: ", e)
                    ToastUtils.shortToast(this, "Gmail not installed on your mobile.")
                }
            }
            R.id.call -> {
                intent.action = Intent.ACTION_CALL
                intent.data = Uri.parse("tel:5550100123")
                // ACTION_CALL needs the call-phone permission; without it a SecurityException
                // falls back to ACTION_DIAL, which opens the dialer with the number filled in.
                try {
                    startActivity(intent)
                }catch (e : SecurityException){
                    Log.e(TAG, "onItemClicked: ", e)
                    intent.action = Intent.ACTION_DIAL
                    startActivity(intent)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes of pending requests so their callbacks don't run against a destroyed
        // activity.
        disposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "NeedHelpActivity"

        fun start (context: Context){
            context.startActivity(Intent(context, NeedHelpActivity::class.java))
        }
    }
}
