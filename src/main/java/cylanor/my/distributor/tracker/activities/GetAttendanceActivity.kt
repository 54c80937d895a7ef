/*
 * Shows one attendance record, found by the "date" and optional "id" intent extras, and lets the
 * user open its meter photos, its beats and a route on a map. GetAttendanceVM loads the record and
 * passes it to the callback given in onCreate; the callback stores it in attendanceModel and shows
 * or hides the check-in and check-out images. The tap handlers read attendanceModel later, so they
 * do nothing until the record has arrived. openRouteMap asks for location permission, reads the
 * last known location and opens a directions URL. Its permission subscription is kept in
 * disposable and cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.learnpainless.core.utils.LPLUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.BuildConfig
import com.bumptech.glide.Glide
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.BeatListActivity
import cylanor.my.distributor.tracker.databinding.ActivityGetAttendanceBinding
import cylanor.my.distributor.tracker.models.Attendence
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM

class GetAttendanceActivity : BaseActivity() {
    /**
     * Stays null when the screen was opened through start(), which puts no "id" extra.
     */
    internal var id: String? = null
    private val disposable = CompositeDisposable()
    private lateinit var getAttendanceVM: GetAttendanceVM
    /**
     * Null until the view model's callback runs. Every read uses safe calls, so a tap before
     * loading finishes reaches no attachment.
     */
    private var attendanceModel: Attendence? = null
    private lateinit var getAttendanceBinding: ActivityGetAttendanceBinding
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null

    private lateinit var rxPermissions: RxPermissions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getAttendanceBinding = DataBindingUtil.setContentView(this, R.layout.activity_get_attendance)

        rxPermissions = RxPermissions(this)

        val createdAt = intent.getStringExtra("date")
        id = intent.getStringExtra("id")

        //      ViewModals needs context so we are passing it here.
        getAttendanceVM = GetAttendanceVM(this, getAttendanceBinding.root, createdAt, id) {
            attendanceModel = it
            // If the record is null, the safe call gives null and isNullOrEmpty is true, so the
            // else branch hides both check-in views. Only the first attachment is ever loaded or
            // opened.
            if (!attendanceModel?.checkin_attachments.isNullOrEmpty()) {
                findViewById<ImageView>(R.id.meterCheckInImage).visibility = View.VISIBLE
                findViewById<TextView>(R.id.meterCheckInImageText).visibility = View.VISIBLE
                Glide.with(this).load(attendanceModel?.checkin_attachments?.first()?.attachment).centerCrop()
                    .into(findViewById<ImageView>(R.id.meterCheckInImage))
                findViewById<ImageView>(R.id.meterCheckInImage).setOnClickListener {

                    val checkInImageUrl = attendanceModel?.checkin_attachments?.first()?.attachment
                    M.openProfilePic(this, checkInImageUrl)

                }
            } else {
                findViewById<ImageView>(R.id.meterCheckInImage).visibility = View.GONE
                findViewById<TextView>(R.id.meterCheckInImageText).visibility = View.GONE
                findViewById<TextView>(R.id.meterCheckInImageText).text = "No meter reading attachment"
            }
            if (!attendanceModel?.checkout_attachments.isNullOrEmpty()) {
                findViewById<ImageView>(R.id.meterCheckOutImage).visibility = View.VISIBLE
                findViewById<TextView>(R.id.meterCheckOutImageText).visibility = View.VISIBLE
                Glide.with(this).load(attendanceModel?.checkout_attachments?.first()?.attachment).centerCrop()
                    .into(findViewById<ImageView>(R.id.meterCheckOutImage))
            } else {
                findViewById<ImageView>(R.id.meterCheckOutImage).visibility = View.GONE
                findViewById<TextView>(R.id.meterCheckOutImageText).visibility = View.GONE
                findViewById<TextView>(R.id.meterCheckOutImageText).text = "No meter reading attachment"
            }

        }

        // The check is repeated on each tap because attendanceModel may still be null, or may have
        // no check-in attachments.
        findViewById<ImageView>(R.id.meterCheckInImage).setOnClickListener {

            if (!attendanceModel?.checkin_attachments.isNullOrEmpty()) {

                val checkInImageUrl = attendanceModel?.checkin_attachments?.first()?.attachment
                M.openProfilePic(this, checkInImageUrl)

            }

        }

        findViewById<ImageView>(R.id.meterCheckOutImage).setOnClickListener {


            if (!attendanceModel?.checkout_attachments.isNullOrEmpty()) {

                val checkOutImageUrl = attendanceModel?.checkout_attachments?.first()?.attachment
                M.openProfilePic(this, checkOutImageUrl)

            }


        }


        // Binds the view model to the layout, so layout expressions read from it.
        getAttendanceBinding.setAttendance(getAttendanceVM)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Attendance History"

        // The beats button is made visible here only for this one application id.
        if (BuildConfig.APPLICATION_ID == "cylanor.my.connect.tracker") {
            getAttendanceBinding.selectedBeats.visibility = View.VISIBLE
        }

        getAttendanceBinding.selectedBeats.setOnClickListener {
            BeatListActivity.viewBeat(this)
        }

        // Opens the beat list only once the loaded record carries beat details.
        getAttendanceBinding.selectedBeats.setOnClickListener {
            if (attendanceModel?.beatDetails != null)
                BeatListActivity.selectedBeats(this, attendanceModel?.beatDetails)
        }


    }

    /**
     * Puts the given record into the layout's model variable.
     */
    fun sendBeatModel(beatDetails: Attendence?) {
        getAttendanceBinding.model = beatDetails
    }

    override fun onResume() {
        super.onResume()
        // Passes each resume on to the view model.
        getAttendanceVM.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending permission subscription from openRouteMap, so its result no longer
        // reaches this activity after it is destroyed.
        disposable.clear()
    }

    companion object {
        /**
         * Sends only the date, so id stays null in the opened screen.
         */
        fun start(context: Context, created: String?) {
            val intent = Intent(context, GetAttendanceActivity::class.java)
            intent.putExtra("date", created)
            context.startActivity(intent)
        }

        fun startForId(context: Context, created: String?, id: String?) {
            val intent = Intent(context, GetAttendanceActivity::class.java)
            intent.putExtra("date", created)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    /**
     * Returns true for every item, so all menu selections are consumed here, and the home arrow
     * acts as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    /**
     * apiLocation is added to the URL as the destination without encoding. For example, a fix at
     * 12.9,77.6 with apiLocation "13.0,77.5" gives saddr=12.9,77.6&daddr=13.0,77.5.
     */
    fun openRouteMap(apiLocation: String) {

        disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe({
            // Check if granted
            if (it) {
                // The progress dialog is hidden by the success, complete and failure listeners
                // alike, so it closes whichever way the task ends.
                val dialog = LPLUtils.showProgress(this)
                fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
                fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location ->
                    LPLUtils.hideProgress(dialog)
                    // lastLocation can be null when no fix is cached; then no map is opened and
                    // only the dialog is closed.
                    if (location != null) {
                        val uri =
                            "http://maps." + "google.com/maps?saddr=${location.latitude},${location.longitude}&daddr=$apiLocation"
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                        // startActivity throws if no installed app handles the VIEW intent; the
                        // exception is caught and printed, so the screen stays open.
                        try {
                            startActivity(intent)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }?.addOnCompleteListener {
                    LPLUtils.hideProgress(dialog)
                }?.addOnFailureListener {
                    LPLUtils.hideProgress(dialog)
                }
            } else {
                // When permission is refused, only this toast is shown and no location is read.
                Toast.makeText(this, "Access location permission denied.", Toast.LENGTH_SHORT).show()
            }
        }, {

        })
        )

    }
}
