/*
 * Abstract base activity that records meeting check-in and check-out. It reads the app's cached
 * location and reverse-geocodes it on a background thread. It then stores the joined address, the
 * coordinates, the time and a done flag in observable fields that subclasses bind to. Subclasses
 * supply validate(), which gates check-in only, and updateMeetingButtons(), which runs after a
 * successful fill. The two detail methods show the stored time and address in a popup that can't
 * be cancelled, and they read whatever the fields hold, so before any check-in the address line is
 * empty.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Dialog
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.ObservableField
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.utils.M

abstract class LocationAwareActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Observable so that bound views refresh when handleLocationUpdates sets them; coordinates are
     * kept as strings produced by Double.toString.
     */
    protected val meetingInLocation = ObservableField<String>("")
    protected val meetingInLat = ObservableField<String>("")
    protected val meetingInLon = ObservableField<String>("")
    protected val meetingOutLocation = ObservableField<String>("")
    protected val meetingOutLat = ObservableField<String>("")
    protected val meetingOutLon = ObservableField<String>("")

    /**
     * Set to true only after a geocoded address has been stored; nothing in this class sets it
     * back to false.
     */
    protected val meetingInDone = ObservableField(false)
    protected val meetingOutDone = ObservableField(false)

    /**
     * Assigned from M.getTodayTime() at the moment the matching address is stored, and empty until
     * then.
     */
    protected var meetingInTime: String = ""
        set(value) {
            field = value
        }
    protected var meetingOutTime: String = ""
        set(value) {
            field = value
        }
    private val disposable = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    abstract fun validate(): Boolean

    /**
     * Taking a View lets this serve as an XML onClick handler. The popup can't be dismissed by
     * back or an outside touch, only by the close image, and its width is widened to match parent
     * through the window's layout attributes.
     */
    fun meetingCheckInDetail(view: View) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_meeting_time)

        val lp: WindowManager.LayoutParams? = dialog.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        val closeBtn: ImageView = dialog.findViewById(R.id.close)
        val title: TextView = dialog.findViewById(R.id.title)
        val time: TextView = dialog.findViewById(R.id.time)
        val address: TextView = dialog.findViewById(R.id.address)
        title.text = "CheckIn Status"
        time.text = M.getFormattedTime(meetingInTime)
        address.text = meetingInLocation.get()

        closeBtn.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }

    fun meetingCheckOutDetail(view: View) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_meeting_time)

        val lp: WindowManager.LayoutParams = dialog.window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        val closeBtn: ImageView = dialog.findViewById(R.id.close)
        val title: TextView = dialog.findViewById(R.id.title)
        val time: TextView = dialog.findViewById(R.id.time)
        val address: TextView = dialog.findViewById(R.id.address)
        title.text = "CheckOut Status"
        time.text = M.getFormattedTime(meetingOutTime)
        address.text = meetingOutLocation.get()

        closeBtn.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }

    abstract fun updateMeetingButtons()

    /**
     * Check-in must pass validate() first, while check-out calls handleLocationUpdates directly
     * with no such gate.
     */
    fun onMeetingCheckIn(view: View) {
        if (!validate()) return
        handleLocationUpdates(true)
    }


    fun onMeetingCheckOut(view: View) {
        handleLocationUpdates(false)
    }

    /**
     * b true fills the meetingIn* fields and false fills the meetingOut* fields.
     * Geocoder.getFromLocation is a blocking call and runs on a background thread while the
     * progress dialog is up.
     */
    private fun handleLocationUpdates(b: Boolean) {
        // With no location cached in App, only a toast is shown and no field is changed.
        if (App.location != null) {
            val dialog = if (b) LPLUtils.showProgress(this, getString(R.string.checking_in))
            else
                LPLUtils.showProgress(this, getString(R.string.checking_out))
            // Coordinates are copied into locals before the thread starts, so the stored lat and
            // lon are exactly the ones that were geocoded.
            var lat: Double = App.location!!.latitude
            var lon: Double = App.location!!.longitude
            val geocoder = Geocoder(this)
            // getFromLocation blocks, so it runs off the main thread. Every field and view update
            // is posted back through runOnUiThread, and each result path hides the progress
            // dialog.
            Thread {
            try {
                val addresses: List<Address>? = geocoder.getFromLocation(lat, lon, 1)
                runOnUiThread {
                var location = ""
                if (addresses != null && addresses.size > 0) {
                    val address: Address? = addresses[0]
                    if (address != null) {
                        try {
                            val addressFragments = arrayOfNulls<String>(address.maxAddressLineIndex + 1)
                            for (i in 0..address.maxAddressLineIndex) {
                                addressFragments[i] = address.getAddressLine(i)
                            }

                            location = TextUtils.join(",", addressFragments)
                            if (b) {
                                meetingInLocation.set(location)
                                meetingInLat.set(lat.toString())
                                meetingInLon.set(lon.toString())
                                meetingInDone.set(true)
                                meetingInTime = M.getTodayTime()
                            } else {
                                meetingOutLocation.set(location)
                                meetingOutLat.set(lat.toString())
                                meetingOutLon.set(lon.toString())
                                meetingOutDone.set(true)
                                meetingOutTime = M.getTodayTime()
                            }
                            // Runs after the fields are set, so subclasses see the new done flag
                            // and time when they refresh their buttons.
                            updateMeetingButtons()
                            LPLUtils.hideProgress(dialog)
                        } catch (e: Exception) {
                            LPLUtils.hideProgress(dialog)
                            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show()
                            e.printStackTrace()
                        }
                    } else {
                        LPLUtils.hideProgress(dialog)
                        Toast.makeText(this, "Unable to find your current position", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    LPLUtils.hideProgress(dialog)
                    Toast.makeText(this, "Unable to locate your position", Toast.LENGTH_SHORT).show()
                }
                }
            } catch (e: IOException) {
                // An IOException from the geocoder dismisses the dialog on the UI thread and
                // prints the trace; no toast is shown on this path.
                runOnUiThread { LPLUtils.hideProgress(dialog) }
                e.printStackTrace()
            }
            }.start()
        } else Toast.makeText(this, "Unable to locate you", Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val TAG = "LocationAwareActivity"
    }

}
