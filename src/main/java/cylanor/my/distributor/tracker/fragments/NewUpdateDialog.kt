/*
 * Builds a non-cancelable popup announcing an app update, configured from fragment arguments.
 * "desc" is rendered as HTML, "version" is stored when the user skips, and "major" hides the skip
 * button. The update button hands the context to M.openPlayStore and dismisses, while skipping
 * records the version in PreferenceUtils.skipUpdate. With no arguments only the bare layout is
 * shown and neither button has a listener.
 */
package cylanor.my.distributor.tracker.fragments

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class NewUpdateDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_update)
        // Stretches the dialog window to the full screen width.
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        if (arguments != null) {
            val desc = arguments!!.getString("desc", "")
            val version = arguments!!.getString("version", "")

            // FROM_HTML_MODE_COMPACT exists only from API 24 (N), so older devices use the
            // deprecated single-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dialog.findViewById<TextView>(R.id.update_text).text =
                    Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                dialog.findViewById<TextView>(R.id.update_text).text = Html.fromHtml(desc)
            }

            val isMajor = arguments!!.getBoolean("major", false)

            // For a major update only the update button stays visible. Because the dialog is not
            // cancelable, updating is then the only way to close it.
            dialog.findViewById<AppCompatButton>(R.id.skip).visibility =
                if (isMajor) View.GONE else View.VISIBLE
            dialog.findViewById<AppCompatButton>(R.id.update).setOnClickListener {
                // The context is checked because the fragment may already be detached when the
                // click arrives.
                if (context != null) M.openPlayStore(context!!)
                this@NewUpdateDialog.dismiss()
            }

            dialog.findViewById<AppCompatButton>(R.id.skip).setOnClickListener {
                PreferenceUtils.getInstance().skipUpdate = version
                Toast.makeText(context, "You skipped this update", Toast.LENGTH_SHORT).show()
                dismiss()
            }
        }
        // Set on the DialogFragment, this stops back press and outside touches from dismissing the
        // dialog, so only the buttons can close it.
        this.isCancelable = false
        return dialog
    }
}
