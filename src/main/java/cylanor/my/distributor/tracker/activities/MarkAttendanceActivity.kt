/*
 * Runs the attendance screen: it builds a MarkAttendanceVM on the bound layout, passes lifecycle
 * and location calls to it, and handles results coming back from the camera and from beat
 * selection. A photo follows one path: the camera result starts CompressImageTask, the compressed
 * file arrives in onResponse, and it is uploaded with a type string chosen by the VM's
 * clickedButton. The upload result then updates VM state. Every Rx subscription goes into one
 * CompositeDisposable, which is cleared in onDestroy. onCreate must run before any other callback,
 * because markAttendanceVM is lateinit.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.learnpainless.core.tasks.CompressImageTask
import com.learnpainless.core.tasks.CompressImageTask.CompressedModel
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.LPLUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.databinding.ActivityMarkAttendanceBinding
import cylanor.my.distributor.tracker.models.Attachment
import cylanor.my.distributor.tracker.models.GroupProductList
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.vmClasses.MarkAttendanceContract
import cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM

class MarkAttendanceActivity : BaseActivity(), MarkAttendanceContract, Response.Listener<CompressedModel> {

    /**
     * Copied from the launching intent in onCreate, and null when the screen is opened through
     * start().
     */
    var action: String? = null

    private lateinit var markAttendanceVM: MarkAttendanceVM
    /**
     * Reading this the first time, in onCreate, inflates the layout and sets it as the content
     * view; because the delegate is lazy, that happens only once.
     */
    private val viewDataBinding: ActivityMarkAttendanceBinding by lazy {
        DataBindingUtil.setContentView<ActivityMarkAttendanceBinding>(this, R.layout.activity_mark_attendance)
    }
    /**
     * Null when the launcher did not put an "id" extra, which is the case for start().
     */
    var userId: String? = null
    /**
     * Holds every permission and upload subscription so that one clear in onDestroy stops their
     * callbacks from reaching the VM afterwards.
     */
    private val disposable = CompositeDisposable()
    /**
     * Lazy, so RxPermissions is only built the first time a permission is requested, once the
     * activity exists.
     */
    private val rxPermission: RxPermissions by lazy {
        RxPermissions(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getStringExtra("id")
        action = intent.action
        // Reading viewDataBinding here triggers the lazy setContentView, so the VM receives an
        // already inflated root view.
        markAttendanceVM = MarkAttendanceVM(this, viewDataBinding.root)
        markAttendanceVM.init()
        viewDataBinding.mapvm = markAttendanceVM

        // Formats today's date for the action bar subtitle as an abbreviated month, a two-digit
        // day and a four-digit year, using the device locale.
        val format = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        supportActionBar?.subtitle = format.format(Date())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQUEST_TAKE_PHOTO (333) and CODE_SELECT_BEAT (77) tell the two kinds of result apart;
        // results with any other code or a non-OK result are ignored.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            if (markAttendanceVM.mCurrentPhotoPath != null) {
                // The property is copied into a local val so the null check can smart-cast it.
                // Compression starts only when the file exists, and this activity receives the
                // result as the listener.
                val photoPath = markAttendanceVM.mCurrentPhotoPath
                if (photoPath != null && File(photoPath).exists())
                    CompressImageTask(this, this, photoPath).execute()
            }
        }
        if (requestCode == CODE_SELECT_BEAT && resultCode == Activity.RESULT_OK && data != null) {
            // A new selection replaces the old one. If the "data" extra is missing, the list ends
            // up empty and the label reads "Selected Beats 0".
            markAttendanceVM.selectedBeat.clear()
            val stringArrayListExtra = data.getParcelableArrayListExtra<GroupProductList>("data")
            if (stringArrayListExtra != null) {
                markAttendanceVM.selectedBeat.addAll(stringArrayListExtra)
            }
            markAttendanceVM.textSelectBeat.set("Selected Beats " + markAttendanceVM.selectedBeat.size)
        }
    }

    override fun onResume() {
        super.onResume()
        markAttendanceVM.onResume()
    }

    /**
     * Clearing the disposable after the VM's own teardown keeps any pending upload or permission
     * callback from running later; the timer is nullable, so it is only cancelled when it exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        markAttendanceVM.onDestroy()
        disposable.clear()
        markAttendanceVM.timer?.cancel()
    }

    override fun initMap() {
        // The VM call runs on each emission of the permission request that reports it granted. The
        // subscription is kept in disposable so onDestroy can release it.
        disposable.add(rxPermission.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe { granted ->
            if (granted) markAttendanceVM.initMap()
        })
    }

    override fun createLocationRequest() {
        // Works like initMap: each call sends a new permission request and adds a new
        // subscription, and a denial does nothing.
        disposable.add(rxPermission.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe { granted ->
            if (granted) markAttendanceVM.createLocationRequest()
        })
    }

    override fun onFindMeClick() {
        // Same permission gate as above, wrapped around the VM's find-me action.
        disposable.add(rxPermission.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe { granted ->
            if (granted) markAttendanceVM.onFindMeClick()
        })
    }

    /**
     * Uploads the compressed photo under one of four type strings picked by clickedButton; if
     * clickedButton matches none of them, nothing is sent and no dialog appears. A null response
     * passes a null path to createPart.
     */
    override fun onResponse(response: CompressedModel?) {
        if (markAttendanceVM.clickedButton == MarkAttendanceVM.ClickedButton.CHECK_IN) {
            val dialog = LPLUtils.showProgress(this)
            disposable.add(
                    APIService.employeeApi.uploadAttendanceAttachment(M.createPart("attachment", response?.path), M.createPartFromString("check_in"))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe(
                        { response ->
                            LPLUtils.hideProgress(dialog)
                            // The lambda parameter here shadows the compressed model. Only success
                            // "1" forwards the attachment id; any other value closes the dialog
                            // with no message and no state change.
                            if (response != null && response.success == "1") {
                                markAttendanceVM.checkIn(response.idOfAttachment)
                            }
                        },
                        {
                            // On failure timeIn is set back to true before the dialog is closed
                            // and the error is logged.
                            markAttendanceVM.timeIn.set(true)
                            LPLUtils.hideProgress(dialog)
                            L.e(TAG, "onActivityResult ", it)
                            // An IOException is shown as the no-internet string; every other error
                            // shows its own localized message.
                            if (it is IOException) {
                                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                            }
                        }
                    ))
        } else if (markAttendanceVM.clickedButton == MarkAttendanceVM.ClickedButton.CHECK_OUT) {
            val dialog = LPLUtils.showProgress(this)
            disposable.add(
                    APIService.employeeApi.uploadAttendanceAttachment(M.createPart("attachment", response?.path), M.createPartFromString("check_out"))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe(
                        { response ->
                            LPLUtils.hideProgress(dialog)
                            // Mirrors the check-in branch, but the server id goes to checkOut.
                            if (response != null && response.success == "1") {
                                markAttendanceVM.checkOut(response.idOfAttachment)
                            }
                        },
                        { it ->
                            markAttendanceVM.timeOut.set(true)
                            LPLUtils.hideProgress(dialog)
                            L.e(TAG, "onActivityResult ", it)
                            if (it is IOException) {
                                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                            }
                        }
                    ))
        } else if (markAttendanceVM.clickedButton == MarkAttendanceVM.ClickedButton.CHECK_IN_METER) {
            val dialog = LPLUtils.showProgress(this)
            disposable.add(
                    APIService.employeeApi.uploadAttendanceAttachment(M.createPart("attachment", response?.path), M.createPartFromString("checkin_attachments"))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe(
                        { resp ->
                            LPLUtils.hideProgress(dialog)
                            // The lambda parameter is named resp, so response?.path below still
                            // refers to the compressed file and not to the server reply.
                            if (resp != null && resp.success == "1") {
                                // Pairs the local compressed path with the server's attachment id
                                // for the check-in meter reading.
                                markAttendanceVM.meterReadingInAttachment = Attachment(response?.path, resp.idOfAttachment)
                                // On success the add control is turned off and the view control
                                // turned on; the failure handler below does the reverse.
                                markAttendanceVM.meterAddInReadingEnabled.set(false)
                                markAttendanceVM.meterReadingInViewEnabled.set(true)
                            }
                        },
                        { it ->
                            markAttendanceVM.meterAddInReadingEnabled.set(true)
                            markAttendanceVM.meterReadingInViewEnabled.set(false)
                            LPLUtils.hideProgress(dialog)
                            L.e(TAG, "onActivityResult ", it)
                            if (it is IOException) {
                                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                            }
                        }
                    ))
        } else if (markAttendanceVM.clickedButton == MarkAttendanceVM.ClickedButton.CHECK_OUT_METER) {
            val dialog = LPLUtils.showProgress(this)
            disposable.add(
                    APIService.employeeApi.uploadAttendanceAttachment(M.createPart("attachment", response?.path), M.createPartFromString("checkout_attachments"))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe(
                        { resp ->
                            LPLUtils.hideProgress(dialog)
                            if (resp != null && resp.success == "1") {
                                // Same as the check-in meter branch, but the attachment and flags
                                // are the check-out ones.
                                markAttendanceVM.meterReadingOutAttachment = Attachment(response?.path, resp.idOfAttachment)
                                markAttendanceVM.meterAddOutReadingEnabled.set(false)
                                markAttendanceVM.meterReadingOutViewEnabled.set(true)
                            }
                        },
                        { it ->
                            markAttendanceVM.meterAddOutReadingEnabled.set(true)
                            markAttendanceVM.meterReadingOutViewEnabled.set(false)
                            LPLUtils.hideProgress(dialog)
                            L.e(TAG, "onActivityResult ", it)
                            if (it is IOException) {
                                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                            }
                        }
                    ))
        }
    }

    /**
     * A failed compression is only logged: no upload happens and the user sees no message.
     */
    override fun onErrorResponse(error: Exception?) {
        if (error != null) {
            L.e(TAG, "onErrorResponse ", error)
        }
    }

    companion object {

        /**
         * Request code checked in onActivityResult for the beat-selection result.
         */
        const val CODE_SELECT_BEAT = 77

        private const val TAG = "MarkAttendanceActivity"

        /**
         * A notification action string; start() does not set it on its intent.
         */
        const val ACTION_NOTIFY = "checkin_checkout_notification"

        /**
         * Starts the screen without an "id" extra or an action, so userId and action stay null.
         */
        fun start(context: Context) {
            val intent = Intent(context, MarkAttendanceActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Request code checked in onActivityResult before the captured photo is compressed.
         */
        const val REQUEST_TAKE_PHOTO = 333
    }
}
