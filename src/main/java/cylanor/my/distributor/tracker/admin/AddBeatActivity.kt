/*
 * Screen for creating a beat: the user picks outlets through OnlyOutletListActivity, enters a
 * name, and submits both to the employee API. Results that arrive under CODE_FOR_BEAT in
 * onActivityResult replace selectedOutlets, which the submit step validates and joins into a
 * comma-separated id list. The request runs on the IO scheduler, with results handled on the main
 * thread. Its subscription is held in disposable, which onDestroy clears. A success flag of "1"
 * shows the server message and closes the screen; any other response or an error shows a toast and
 * keeps the screen open.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import com.google.android.material.textfield.TextInputEditText

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.OnlyOutletListActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.MyCustomSpinner
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.toast

class AddBeatActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AddBeatActivity::class.java)
            context.startActivity(intent)
        }

        const val TAG = "AddBeatActivity"
        const val CODE_FOR_BEAT = 123
    }

    /**
     * Holds the add-beat request subscription so onDestroy can drop it, and a late response then
     * does not toast or finish a destroyed activity.
     */
    val disposable = CompositeDisposable()
    /**
     * Outlets returned by the picker; replaced as a whole on each OK result and read by
     * apiCallToAddBeat.
     */
    val selectedOutlets = arrayListOf<GetDistributorModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_beat)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<MyCustomSpinner>(R.id.customSpn).setOnClickListener {
            OnlyOutletListActivity.addOutletsForBeat(this, null, selectedOutlets)
        }
        findViewById<AppCompatButton>(R.id.btnSubmit).setOnClickListener {
            apiCallToAddBeat()
        }
        title = "Add Beat"
    }

    private fun apiCallToAddBeat() {
        // Checks run in order, outlets first and then the name, so only the first missing input is
        // reported. A name of only spaces passes, since the text is not trimmed.
        if (selectedOutlets.isEmpty()) {
            SnackBarUtils.show(findViewById<LinearLayout>(R.id.root), "Select outlets.")
            return
        }
        if (findViewById<TextInputEditText>(R.id.groupName).text.toString().isEmpty()) {
            SnackBarUtils.show(findViewById<LinearLayout>(R.id.root), "Enter name.")
            return
        }
        // Example: outlets with ids 4, 9 and 12 are sent as "4,9,12".
        val ids = selectedOutlets.map { it.id }.joinToString(separator = ",")
        // The name is read again from the field here, so it matches what was just validated.
        disposable.add(
            APIService.employeeApi.addOutletBeats(
                PreferenceUtils.getInstance().userId,
                findViewById<TextInputEditText>(R.id.groupName).text.toString(),
                ids, M.getUserType()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response != null && "1" == response.success) {
                        // The server message gets a period appended. Finishing returns the user to
                        // the previous screen.
                        toast(this, response.message + ".")
                        finish()
                    } else
                        toast(this, "Unexpected error occurred.")
                }) { throwable ->
                    Log.e(TAG, throwable.localizedMessage, throwable)
                    // An IOException is treated as a connectivity failure and shown with the
                    // no_internet string; any other error shows its own localized message.
                    if (throwable is IOException) toast(
                        this,
                        getString(R.string.no_internet)
                    ) else toast(this, throwable.localizedMessage)
                })

    }

    override fun onDestroy() {
        // Clearing before super stops any pending response from touching this activity after it is
        // destroyed.
        disposable.clear()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with data changes anything; a cancelled picker leaves the earlier
        // selection and count as they were.
        if (requestCode == CODE_FOR_BEAT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Clear then add, so the list mirrors exactly what the picker returned; if the
                // "data" extra is missing, the selection ends up empty and the count shows 0.
                selectedOutlets.clear()
                data.getParcelableArrayListExtra<GetDistributorModel>("data")
                    ?.let { selectedOutlets.addAll(it) }
                findViewById<TextView>(R.id.outletCount).text = "${selectedOutlets.size}"
                findViewById<TextView>(R.id.outletCount).visibility = View.VISIBLE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow acts like back; the call still falls through to super and returns its
            // result.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
