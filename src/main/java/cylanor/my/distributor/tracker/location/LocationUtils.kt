/*
 * Holds stateless helpers for a location-tracking map. They turn a marker's JSON snippet into a
 * detail dialog, build arrow and text-circle marker bitmaps, and flatten a location-history
 * response into ordered coordinate and info pairs. They also check whether a fix or the installed
 * apps point to mock locations. No state is shared between methods. drawArrowHead hands its result
 * to an RxJava emitter instead of returning it, and it reads from the network on the calling
 * thread.
 */
package cylanor.my.distributor.tracker.location

import android.app.Dialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.location.Location
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.ObservableEmitter

import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.text.DecimalFormat
import java.util.Locale

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.LocationHistoryResponse
import cylanor.my.distributor.tracker.models.MarkerInfoModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.color
import cylanor.my.distributor.tracker.utils.getAddressName
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show

object LocationUtils {

    /**
     * Returns false without showing anything when the marker has no snippet; otherwise it always
     * shows the dialog and returns true, even if filling some rows failed.
     */
    fun showLocationInfoDialog(context: Context, marker: Marker): Boolean {
        if (marker.snippet != null) {
            // The snippet must be MarkerInfoModel JSON; malformed JSON makes Gson throw here,
            // outside the try block, so the exception reaches the caller.
            val markerInfo: MarkerInfoModel =
                Gson().fromJson<MarkerInfoModel>(marker.snippet, object : TypeToken<MarkerInfoModel>() {}.type)
            val dialog = Dialog(context)
            // Android requires window features to be requested before content is set, so this call
            // must stay ahead of setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.item_marker_info_window)
            // A blank or null name falls back to the text getAddressName builds from the marker's
            // own coordinates.
            if (TextUtils.isEmpty(markerInfo.name)){
                dialog.findViewById<TextView>(R.id.location).text = getAddressName(context, markerInfo.lat,markerInfo.lon)
            } else {
                dialog.findViewById<TextView>(R.id.location).text = markerInfo.name
            }
            val window = dialog.window
            // Widens the dialog to the screen width instead of the default wrap-content width.
            window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
           // Any exception in the row updates below skips the rows after it, but the dialog is
           // still shown with whatever was filled in.
           try {
               dialog.findViewById<TextView>(R.id.date).text = markerInfo.time
               // Each optional row follows the same rule: TextUtils.isEmpty is true for both null
               // and "", so a missing value hides the whole row rather than showing a blank.
               if (TextUtils.isEmpty(markerInfo.batteryStatus)) {
                   dialog.findViewById<LinearLayout>(R.id.batteryLayout).hide()
               } else {
                   dialog.findViewById<LinearLayout>(R.id.batteryLayout).show()
                   dialog.findViewById<TextView>(R.id.batteryStatus).text = markerInfo.batteryStatus
               }

               if (TextUtils.isEmpty(markerInfo.speed)) {
                   dialog.findViewById<LinearLayout>(R.id.speedLayout).hide()
               } else {
                   dialog.findViewById<LinearLayout>(R.id.speedLayout).show()
                   dialog.findViewById<TextView>(R.id.speed).text = markerInfo.speed
               }

               if (TextUtils.isEmpty(markerInfo.accuracy)) {
                   dialog.findViewById<LinearLayout>(R.id.accuracyLayout).hide()
               } else {
                   dialog.findViewById<LinearLayout>(R.id.accuracyLayout).show()
                   try {
                       // The accuracy string is parsed and shown with at most two decimals, for
                       // example "5.4321" becomes "5.43 Metres". Non-numeric text throws here, is
                       // caught, and leaves the row visible with the layout's default text.
                       dialog.findViewById<TextView>(R.id.accuracy).text = String.format(
                           Locale.getDefault(),
                           "%s %s",
                           DecimalFormat("##.##").format(markerInfo.accuracy?.toDouble()), "Metres"
                       )
                   } catch (e: Exception) {
                       e.printStackTrace()
                   }
               }

               if (TextUtils.isEmpty(markerInfo.gpsStatus)) {
                   dialog.findViewById<LinearLayout>(R.id.gpsLayout).hide()
               } else {
                   dialog.findViewById<LinearLayout>(R.id.gpsLayout).show()
                   // Only the exact string "1" counts as on (green); any other non-empty value,
                   // such as "0" or "true", shows OFF in red.
                   if (markerInfo.gpsStatus == "1") {
                       dialog.findViewById<TextView>(R.id.gpsStatus).text =
                           context.getString(R.string.on)
                               .uppercase(Locale.ROOT)
                       dialog.findViewById<TextView>(R.id.gpsStatus)
                           .setTextColor(ContextCompat.getColor(context, R.color.btn_green))
                   } else {
                       dialog.findViewById<TextView>(R.id.gpsStatus).text =
                           context.getString(R.string.off)
                               .uppercase(Locale.ROOT)
                       dialog.findViewById<TextView>(R.id.gpsStatus)
                           .setTextColor(ContextCompat.getColor(context, R.color.red))
                   }
               }

               if (TextUtils.isEmpty(markerInfo.mobileStatus)) {
                   dialog.findViewById<LinearLayout>(R.id.internetLayout).hide()
               } else {
                   dialog.findViewById<LinearLayout>(R.id.internetLayout).show()
                   // Same "1"-only rule as the GPS row, applied to the mobile data status.
                   if (markerInfo.mobileStatus == "1") {
                       dialog.findViewById<TextView>(R.id.internetStatus).text =
                           context.getString(R.string.on)
                               .uppercase(Locale.ROOT)
                       dialog.findViewById<TextView>(R.id.internetStatus)
                           .setTextColor(ContextCompat.getColor(context, R.color.btn_green))
                   } else {
                       dialog.findViewById<TextView>(R.id.internetStatus).text =
                           context.getString(R.string.off)
                               .uppercase(Locale.ROOT)
                       dialog.findViewById<TextView>(R.id.internetStatus)
                           .setTextColor(ContextCompat.getColor(context, R.color.red))
                   }
               }

               if (TextUtils.isEmpty(markerInfo.timeStatus)) {
                   dialog.findViewById<LinearLayout>(R.id.timeAutoLayout).hide()
               } else {
                   dialog.findViewById<LinearLayout>(R.id.timeAutoLayout).show()
                   // Automatic time uses YES/NO wording but the same rule: only "1" gives the
                   // green YES.
                   if (markerInfo.timeStatus == "1") {
                       dialog.findViewById<TextView>(R.id.timeAuto).text =
                           context.getString(R.string.yes)
                               .uppercase(Locale.ROOT)
                       dialog.findViewById<TextView>(R.id.timeAuto)
                           .setTextColor(context.color(R.color.btn_green))
                   } else {
                       dialog.findViewById<TextView>(R.id.timeAuto).text =
                           context.getString(R.string.no)
                               .uppercase(Locale.ROOT)
                       dialog.findViewById<TextView>(R.id.timeAuto)
                           .setTextColor(context.color(R.color.red))
                   }
               }
           } catch (e: Exception){
               e.printStackTrace()
           }
            dialog.show()

            return true
        }

        return false
    }

    /**
     * Computes the bearing from from to to, downloads a pre-rotated arrow image for it, and shifts
     * it inside a doubled canvas so the arrow sits beside the point rather than on it. The result
     * goes to emitter.onNext. On any download failure nothing is emitted, and neither onError nor
     * onComplete is called.
     */
    fun drawArrowHead(emitter: ObservableEmitter<DrawModel>, from: LatLng, to: LatLng) {
       var wideBmp : Bitmap? = null
        val bearing = getBearing(from, to)
            // Rounds the bearing to a multiple of 3 and wraps it below 120. For example, 200°
            // gives round(66.67)=67, then 201, then 81; 359° gives 360, then 240, 120 and 0.
            var rotatePower = Math.round(bearing / 3) * 3
            while (rotatePower >= 120) {
                rotatePower -= 120
            }
            try {
                // The image name is built from rotatePower, so only values 0, 3, …, 117 are ever
                // requested.
                val imageURL = URL("http://www.google.com/intl/en_ALL/mapfiles/dir_$rotatePower.png")
                try {
                    // This opens a blocking connection on the current thread, so the caller must
                    // not be on the Android main thread. decodeStream yields null for data it
                    // cannot decode, which also ends in no emission.
                    wideBmp = BitmapFactory.decodeStream(imageURL.openConnection().getInputStream())
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }


        if (wideBmp != null) {
            // These starting offsets apply to bearings outside every range below, which is mainly
            // the northward ones.
            var x = 12
            var y = 24
            if (bearing >= 292.5 && bearing < 335.5) { //NW
                x = 24
                y = 24
            } else if (bearing >= 247.5 && bearing < 292.5) { //W
                x = 24
                y = 12
            } else if (bearing >= 202.5 && bearing < 247.5) { //SW
                x = 24
                y = 0
            } else if (bearing >= 157.5 && bearing < 202.5) { //S
                x = 12
                y = 0
            } else if (bearing >= 112.5 && bearing < 157.5) { //SE
                x = 0
                y = 0
            } else if (bearing >= 67.5 && bearing < 112.5) { //E
                x = 0
                y = 12
            } else if (bearing >= 22.5 && bearing < 67.5) { //NE
                x = 0
                y = 24
            }
            // The source image is copied unscaled into a canvas twice its width and height,
            // shifted by (x, y). With anchor 0.5/0.5 on the larger bitmap, the offset decides
            // which side of the point the arrow appears on.
            val srcRect = Rect(0,0, wideBmp.width, wideBmp.height)
            val destRect = Rect(srcRect)
            val newBitmap = Bitmap.createBitmap(wideBmp.width * 2, wideBmp.height * 2, wideBmp.config)
            val canvas = Canvas(newBitmap)
            destRect.offset(x, y)
            canvas.drawBitmap(wideBmp, srcRect, destRect, null)
            // The anchors are fractions of the bitmap, so 0.5f, 0.5f centres the composed bitmap
            // on the destination point.
            emitter.onNext(DrawModel(0.5f,0.5f,newBitmap, to))
        }
    }

    /**
     * Returns the initial great-circle bearing in degrees, in the range [0, 360), measured
     * clockwise from north. From (0,0) to (0,1), atan2 gets a negative sine term and a zero cosine
     * term, giving -π/2; negating that gives π/2, which is 90° (east).
     */
    private fun getBearing(start: LatLng, end: LatLng): Double {
        val lat1: Double = Math.PI * start.latitude / 180.0
        val lng1: Double = Math.PI * start.longitude / 180.0
        val lat2: Double = Math.PI * end.latitude / 180.0
        val lng2: Double = Math.PI * end.longitude / 180.0
        var angle: Double =
            -atan2(sin(lng1 - lng2) * cos(lat2), cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(lng1 - lng2))

        // atan2 yields -π..π; adding 2π maps westward bearings onto 180..360 before the conversion
        // to degrees.
        if (angle < 0.0) angle += Math.PI * 2.0

        angle *= 180.0 / Math.PI

        return angle
    }

    /**
     * Null or unparsable text becomes 0.0 instead of throwing.
     */
    private fun getDouble(value: String?): Double {
        return value?.toDoubleOrNull() ?: 0.0
    }

    /**
     * Rejects null, "", "0" and "0.0" as placeholders for a missing coordinate; other zero
     * spellings such as "0.00" still pass.
     */
    private fun isValidLatLon(latLon: String?): Boolean {
        return !TextUtils.isEmpty(latLon)
                &&  latLon != "0" && latLon != "0.0"
    }

    /**
     * Builds the points in route order: the attendance check-in first, then every visit in
     * response order, then the attendance check-out. Each point pairs a LatLng with a
     * MarkerInfoModel whose six middle arguments are empty strings.
     */
    fun processApiResponse(response: LocationHistoryResponse): ArrayList<Pair<LatLng, MarkerInfoModel>> {
        val pairs: ArrayList<Pair<LatLng, MarkerInfoModel>> = ArrayList()
        // Check-in is added only when its latitude passes isValidLatLon; its longitude is not
        // checked, so a missing one becomes 0.0.
        if (response.data?.attendance != null && isValidLatLon(response.data.attendance.checkinLatitude)) {
            val checkin =  Pair(
                LatLng(
                    getDouble(response.data.attendance.checkinLatitude),
                    getDouble(response.data.attendance.checkinLongitude)
                ), MarkerInfoModel(
                    response.data.attendance.checkinLocation ?: "",
                   M.getFormattedTime( response.data.attendance.checkinTime),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    response.data.attendance.checkinLatitude ?: "",
                    response.data.attendance.checkinLongitude ?: ""
                )
            )
            pairs.add(checkin)
        }
        // Visits are not validated: a null or unparsable coordinate is still added, as 0.0.
        if (response.data?.visits != null && response.data.visits.isNotEmpty()){
            pairs.addAll(response.data.visits.map {
                Pair(
                    LatLng(
                    getDouble(it.checkin_latitude),
                    getDouble(it.checkin_longitude)
                    ), MarkerInfoModel(
                    it.checkin_address ?: "",
                    M.getFormattedTime(it.checkin_time) ,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    it.checkin_latitude ?: "",
                        it.checkin_longitude ?: ""
                )
                )
            })
        }
        // Check-out requires a valid latitude and a non-empty longitude; the latitude empty check
        // repeats what isValidLatLon already ensures.
        if (response.data?.attendance != null && isValidLatLon(response.data.attendance.checkoutLatitude)
            && !TextUtils.isEmpty(response.data.attendance.checkoutLatitude)
            && !TextUtils.isEmpty(response.data.attendance.checkoutLongitude)
        ){
            val checkout =  Pair(
                LatLng(
                    getDouble(response.data.attendance.checkoutLatitude),
                    getDouble(response.data.attendance.checkoutLongitude)
                ), MarkerInfoModel(
                    response.data.attendance.checkoutLocation ?: "",
                    M.getFormattedTime( response.data.attendance.checkoutTime),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    response.data.attendance.checkoutLatitude ?: "",
                    response.data.attendance.checkoutLongitude ?: ""
                )
            )
            pairs.add(checkout)
        }

        return pairs
    }

    /**
     * Renders the title inside the text-circle layout and returns it as a bitmap for use as a
     * marker icon.
     */
    fun generateMarkerIcon(context: Context, title: String?): Bitmap {
        val customMarkerView = View.inflate(context, R.layout.item_text_circle_marker, null)
        customMarkerView.findViewById<TextView>(R.id.markerTitle).text = title
        // UNSPECIFIED lets the view take its natural size from the title's length. The bitmap
        // below uses that size, so a view measuring 0 in either dimension would make createBitmap
        // throw.
        customMarkerView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        val bitmap = Bitmap.createBitmap(customMarkerView.measuredWidth, customMarkerView.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The view must be laid out before draw, or its children have no bounds and nothing is
        // rendered.
        customMarkerView.layout(0, 0, customMarkerView.measuredWidth, customMarkerView.measuredHeight)
        customMarkerView.draw(canvas)

        return bitmap
    }


    /**
     * Carries one arrow-marker result: the anchor fractions, the composed bitmap (not the
     * downloaded original) and the position to place it at.
     */
    class DrawModel( internal var anchorX : Float,  internal var anchorY : Float,  internal var wideBmp : Bitmap,  internal var to: LatLng)

    fun isMockSettingsON(location: Location): Boolean {
        // returns true if the location comes from a mock provider, false otherwise.
        return if (Build.VERSION.SDK_INT >= 31) {
            // isMock exists from API 31; older releases only offer isFromMockProvider.
            location.isMock
        } else {
            location.isFromMockProvider
        }
    }

    /**
     * Returns true if at least one other installed package declares ACCESS_MOCK_LOCATION. The
     * app's own package is ignored even if it requests that permission.
     */
    fun areThereMockPermissionApps(context: Context): Boolean {
        var count = 0
        val pm: PackageManager = context.packageManager
        // On newer Android releases this list holds only packages the platform makes visible to
        // this app, so the result depends on that visibility.
        val packages: List<ApplicationInfo> =
            pm.getInstalledApplications(PackageManager.GET_META_DATA)
        for (applicationInfo in packages) {
            try {
                // A package removed between listing and this lookup throws NameNotFoundException;
                // it is logged and skipped, and the scan continues.
                val packageInfo: PackageInfo = pm.getPackageInfo(
                    applicationInfo.packageName,
                    PackageManager.GET_PERMISSIONS
                )
                val requestedPermissions : Array<String>? = packageInfo.requestedPermissions
                // Packages that request no permissions report null here and are skipped.
                if (requestedPermissions == null) continue
                for (i in requestedPermissions.indices) {
                    if (requestedPermissions[i] == "android.permission.ACCESS_MOCK_LOCATION" && applicationInfo.packageName != context.getPackageName()) {
                        // count only feeds the final greater-than-zero test; the two log lines
                        // record which app matched.
                        count++
                        Log.d("LocationUtils", "areThereMockPermissionApps: " + pm.getApplicationLabel(applicationInfo))
                        Log.d("LocationUtils", "areThereMockPermissionApps: " + pm.getApplicationIcon(applicationInfo))
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("Got exception ", e.localizedMessage?:"")
            }
        }
        return count > 0
    }

}
