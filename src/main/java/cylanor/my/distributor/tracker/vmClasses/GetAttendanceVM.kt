/*
 * Loads one day's attendance record for a user and exposes it to data binding through observable
 * fields. onResume calls getAttendance, and its Retrofit callback fills the check-in and check-out
 * fields. The same callback stores the coordinates in private fields and hands the record to the
 * sendModel callback. The map methods read those stored coordinates, so before a successful load
 * they are null and tapping a map does nothing. Network and server failures are reported as
 * snackbars on the given view.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.google.android.material.snackbar.Snackbar
import java.io.IOException
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.GetAttendanceActivity
import cylanor.my.distributor.tracker.admin.BeatListActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Attendence
import cylanor.my.distributor.tracker.models.GetAttendance
import cylanor.my.distributor.tracker.models.GroupProductList
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * context must be a GetAttendanceActivity for the map methods and at least an Activity for
 * sendBeatModel, because both cast it.
 */
class GetAttendanceVM(internal var context: Context, internal var view: View,
                            internal var date: String?, internal var id: String?, private val sendModel: ((Attendence)-> Unit)
) : BaseObservable() {

    val checkInTime = ObservableField("")
    val checkInLocation = ObservableField<String>("")
    val routePlan = ObservableField<String>("")
    val checkOutTime = ObservableField<String>("")
    val checkOutLocation = ObservableField<String>("")
    val checkInImage = ObservableField<String>()
    val checkOutImage = ObservableField<String>()
    /**
     * Set only by a successful load and read by the map methods to build a "lat,lng" string.
     */
    private var latitudeIn: String? = null
    private var longitudeIn: String? = null
    private var latitudeOut: String? = null
    private var longitudeOut: String? = null

    fun onResume() {
        getAttendance()
    }

    private fun getAttendance() {
        // Admins and sub-admins load the record for the id passed in, while any other user loads
        // their own. The !! operators throw if PreferenceUtils.getInstance() returns null.
        val id: String?=
                if (PreferenceUtils.getInstance()?.isAdmin!!){
                    this.id
                }else if (PreferenceUtils.getInstance()?.isSubAdmin!!){
                    this.id
                }else{
                    PreferenceUtils.getInstance()?.userId
                }

        APIService.getEmployeeApi().getAttendenceApi(id, date).enqueue(object : Callback<GetAttendance> {
            override fun onResponse(call: Call<GetAttendance>, response: Response<GetAttendance>) {
                val attendance = response.body()
                // A null body (Retrofit gives one for non-2xx responses) or a success flag other
                // than "1" leaves every field unchanged and shows no message.
                if (attendance != null) {
                    if (attendance.success.equals("1", ignoreCase = true)) {
                        val attendence = attendance.attendence
                        if (attendence != null) {
                            checkInTime!!.set(M.getFormattedTime(attendence.checkinTime))
                            checkInLocation!!.set(attendence.checkinLocation)
                            checkOutTime!!.set(M.getFormattedTime(attendence.checkoutTime))
                            checkOutLocation!!.set(attendence.checkoutLocation)
                            latitudeIn = attendence.checkinLatitude
                            longitudeIn = attendence.checkinLongitude
                            latitudeOut = attendence.checkoutLatitude
                            longitudeOut = attendence.checkoutLongitude
                            checkInImage!!.set(attendence.checkinImage)
                            checkOutImage!!.set(attendence.checkoutImage)
                            routePlan.set(attendence.routePlan)
                            // Invoked only when a record arrived and after all fields are set, so
                            // the receiver sees an already populated view model.
                            sendModel.invoke(attendence)
                        } else Snackbar.make(view, "" + attendance.message, Snackbar.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(call: Call<GetAttendance>, t: Throwable) {
                // An IOException means no response was received, as with no network. Any other
                // throwable shows its own localized message.
                if (t is IOException)
                    SnackBarUtils.show(view, R.string.no_internet)
                else
                    SnackBarUtils.show(view, t.localizedMessage)
            }
        })
    }

    /**
     * A null list is ignored. Otherwise the beats are passed on with the context cast to Activity.
     */
    fun sendBeatModel(beatDetails: ArrayList<GroupProductList>?){
        if (beatDetails != null) {
            BeatListActivity.selectedBeats(context as Activity,beatDetails)
        }
    }


    fun openInMap() {
        openMapToCheckinPath()
    }


     fun openMapToCheckinPath() {
        // Only the latitude is tested: empty, null or "0" (any case) counts as no recorded
        // location, and nothing opens. Otherwise latitude and longitude are joined with a comma,
        // so "12.9" and "77.6" become "12.9,77.6".
        if (!TextUtils.isEmpty(latitudeIn) && !("0".equals(latitudeIn, ignoreCase = true))) {
            (context as GetAttendanceActivity).openRouteMap(latitudeIn + "," + longitudeIn)
        }
    }

    /**
     * The url may be null and is passed to M.openProfilePic unchanged.
     */
    fun onThumbClick(url: String?) {
        M.openProfilePic(context,url)
    }


     fun openOutMap() {
        openMapToCheckoutPath()
    }

     fun openMapToCheckoutPath() {
        // Uses the same rule as the check-in path, applied to the check-out coordinates.
        if (!TextUtils.isEmpty(latitudeOut) && !("0".equals(latitudeOut, ignoreCase = true))) {
            (context as GetAttendanceActivity).openRouteMap(latitudeOut + "," + longitudeOut)
        }
    }
}
