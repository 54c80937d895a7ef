/*
 * Screen for the on-device location log kept by LogWriter. It shows the log size and file count,
 * and lets the user either clear the logs or compress them and upload the result for the current
 * user. Compression runs on an IO thread and hands its String result to uploadLog, which sends it
 * as a multipart attachment. Both steps are held in one CompositeDisposable that is cleared in
 * onDestroy. The upload and clear buttons are enabled only while LogWriter reports logs present,
 * and they are refreshed on resume and after clearing.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.logs.LogWriter
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.toast

class LocationLogActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "LocationLogActivity"
        /**
         * A null context is accepted, and in that case no activity is started.
         */
        fun start(context: Context?) {
            val intent = Intent(context, LocationLogActivity::class.java)
            context?.startActivity(intent)
        }
    }

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_log)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.desc).text = "${LogWriter.size} (${LogWriter.fileCount})"
        findViewById<MaterialButton>(R.id.btnUpload).setOnClickListener {
            disposable.add(
                Observable.create<String> {
                    try {
                        it.onNext(LogWriter.compressLogs())
                        it.onComplete()
                    } catch (e: Exception) {
                        it.tryOnError(e)
                    }
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        { data -> uploadLog(data) },
                        { err ->
                            Log.e(TAG, "onCreate: ", err)
                            // An IOException maps to the no-internet message; any other error
                            // shows its localized message.
                            when (err) {
                                is IOException -> Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                                else -> Toast.makeText(this, err.localizedMessage, Toast.LENGTH_SHORT).show()
                            }
                        })
            )
        }
        findViewById<MaterialButton>(R.id.btnEmpty).setOnClickListener {
            LogWriter.clearAll()
            updateButtons()
        }
    }

    private fun uploadLog(data: String) {
        val pDialog = LPLUtils.showProgress(this)
        disposable.add(
            APIService.getEmployeeApi().uploadLocationLogs(
                M.createPartFromString(PreferenceUtils.getInstance().userId),
                M.createPart("attachment", data)
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                    LPLUtils.hideProgress(pDialog)
                    // Only a success value of "1" deletes the compressed zip; the server message
                    // is toasted in either case.
                    if (response?.success == "1"){
                        LogWriter.clearLogZip()
                    }
                    this.toast(response.message)
                }, { error ->
                    LPLUtils.hideProgress(pDialog)
                    Log.e(TAG, "uploadLog: ", error)
                    when (error) {
                        is IOException -> Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        else -> Toast.makeText(this, error.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        )
    }

    /**
     * Home acts as back, but the call still falls through and returns super's result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        updateButtons()
    }

    /**
     * Both buttons share one condition, so they are always enabled or disabled together.
     */
    private fun updateButtons() {
        findViewById<MaterialButton>(R.id.btnUpload).isEnabled = !LogWriter.isLogEmpty
        findViewById<MaterialButton>(R.id.btnEmpty).isEnabled = !LogWriter.isLogEmpty
    }

    /**
     * Clearing first disposes any compression or upload still in flight, so their callbacks don't
     * reach a destroyed activity.
     */
    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }
}
