package cylanor.my.distributor.tracker.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs

import androidx.core.content.ContextCompat

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import cylanor.my.distributor.tracker.models.DeviceInfoModel

/**
 * The employee's phone writes its details under users/<userId>/device_info in the realtime
 * database, beside the live location that CurrentLocationActivity reads; the admin's
 * DeviceInfoActivity listens there.
 */
class DeviceInfoHelper private constructor() {
    private var reference: DatabaseReference? = null
    private var listener: ValueEventListener? = null

    /** Stores this phone's details for the signed-in user. IMEIs and SIM serials are the ones M.getDeviceInfo saved. */
    fun upload(context: Context) {
        val userId = PreferenceUtils.getInstance().userId ?: return
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        val memory = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memory)
        val info = mapOf(
            "appVersionCode" to packageInfo.versionCode,
            "appVersionName" to packageInfo.versionName,
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "Android",
            "osVersion" to Build.VERSION.RELEASE,
            "ramAvailable" to M.humanReadableByteCount(memory.availMem),
            "internalAvailable" to M.humanReadableByteCount(StatFs(Environment.getDataDirectory().path).availableBytes),
            "imeis" to PreferenceUtils.getInstance().imeiNumber?.split(",")?.filter { it.isNotEmpty() },
            "simNumbers" to PreferenceUtils.getInstance().simNumber?.split(",")?.filter { it.isNotEmpty() },
            "permissions" to packageInfo.requestedPermissions?.map {
                mapOf(it to (ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED))
            }
        )
        deviceInfo(userId).setValue(info)
    }

    /** onSuccess hears every stored version until onDestroy; onError that none is stored. */
    fun fetch(userId: String?, onSuccess: (DeviceInfoModel) -> Unit, onError: (Exception) -> Unit) {
        onDestroy()
        if (userId == null) return onError(IllegalArgumentException("No user"))
        val listener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                dataSnapshot.getValue(DeviceInfoModel::class.java)?.let(onSuccess)
                    ?: onError(NoSuchElementException("No device info for $userId"))
            }

            override fun onCancelled(databaseError: DatabaseError) {
                onError(IllegalStateException("Reading device info was refused"))
            }
        }
        reference = deviceInfo(userId).also { it.addValueEventListener(listener) }
        this.listener = listener
    }

    fun onDestroy() {
        listener?.let { reference?.removeEventListener(it) }
        listener = null
        reference = null
    }

    private fun deviceInfo(userId: String) =
        FirebaseDatabase.getInstance().getReference("users").child(userId).child("device_info")

    companion object {
        private val instance = DeviceInfoHelper()

        fun getInstance() = instance
    }
}
