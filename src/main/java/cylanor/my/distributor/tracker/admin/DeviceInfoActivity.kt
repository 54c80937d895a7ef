/*
 * Shows the device details of one user. start puts the user's id and name into the intent, and
 * onCreate reads them back. onCreate then sets the title from the name and passes two callbacks to
 * DeviceInfoHelper's fetch. The success callback fills the text fields and builds the permission
 * rows, and the error callback only logs. When the screen is destroyed, the helper's onDestroy is
 * called.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.DeviceInfoModel
import cylanor.my.distributor.tracker.utils.DeviceInfoHelper
import cylanor.my.distributor.tracker.utils.color

class DeviceInfoActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "DeviceInfoActivity"

        /**
         * The extra keys user_id and user_name must match the ones read in onCreate. Either value
         * may be null, which leaves the matching field null there.
         */
        fun start(context: Context, userId: String?, userName: String?) {
            val intent = Intent(context, DeviceInfoActivity::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("user_name", userName)
            context.startActivity(intent)
        }
    }

    private var userId: String? = null
    private var userName: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId=intent.getStringExtra("user_id")
        userName=intent.getStringExtra("user_name")
        setContentView(R.layout.activity_device_info)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Title uses the first word of the user's name
        title = if (!TextUtils.isEmpty(userName)) (userName?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.get(0) ?: "") + "'s DeviceInfo"
            else "DeviceInfo"
        // Fields are filled only inside the success callback, so the screen shows the layout's own
        // text until that callback runs. If the fetch fails, they stay that way and the error is
        // only logged under TAG.
        DeviceInfoHelper.getInstance().fetch(userId, { info: DeviceInfoModel ->
            if (info.appVersionCode != 0) {
                // The version line is set only when the version code is non-zero. For name 2.1 and
                // code 7 it reads "2.1 (7)"; with code 0 the field keeps its layout text.
                findViewById<TextView>(R.id.appVersion).text = (info.appVersionName + " (" + info.appVersionCode).toString() + ")"
            }
            findViewById<TextView>(R.id.brand).text = info.brand
            findViewById<TextView>(R.id.model).text = info.model
            findViewById<TextView>(R.id.os).text = info.os
            findViewById<TextView>(R.id.osVersion).text = info.osVersion
            findViewById<TextView>(R.id.ram).text = info.ramAvailable
            findViewById<TextView>(R.id.storage).text = info.internalAvailable
            // IMEIs and SIM numbers are shown one per line. A null list sets the text to null,
            // which leaves the field empty.
            findViewById<TextView>(R.id.imeiNumber).text =
                info.imeis?.joinToString("\n")
            findViewById<TextView>(R.id.simNumber).text =
                info.simNumbers?.joinToString("\n")
            // Old rows are removed first, so a second run of the callback does not stack duplicate
            // permission rows.
            findViewById<LinearLayout>(R.id.permissionsLayout).removeAllViews()
            info.permissions?.forEach {
                val v = View.inflate(this, R.layout.item_permission, null)
                // Each map in the list gets one inflated row, and every entry of that map is
                // written into the same row views. A map with several entries therefore leaves the
                // row showing its last entry. Green marks granted and red marks denied.
                it.forEach { (perm, granted) ->
                    v.findViewById<TextView>(R.id.txtPermissionKey).text = perm
                    if (granted) {
                        v.findViewById<LinearLayout>(R.id.permissionBg)
                            .setBackgroundColor(this.color(R.color.btn_green))
                        v.findViewById<TextView>(R.id.txtPermissionValue).text =
                            "Granted"
                    } else {
                        v.findViewById<LinearLayout>(R.id.permissionBg)
                            .setBackgroundColor(this.color(R.color.red))
                        v.findViewById<TextView>(R.id.txtPermissionValue).text =
                            "Denied"
                    }
                }
                findViewById<LinearLayout>(R.id.permissionsLayout).addView(v)
            }
        }, { error: Exception ->
            Log.e(TAG, "onCreate: ", error)
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow acts like back, and the event is still passed to super afterwards.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // The helper comes from getInstance, so it is not tied to this screen. Its onDestroy is
        // called here, before super.
        DeviceInfoHelper.getInstance().onDestroy()
        super.onDestroy()
    }
}
