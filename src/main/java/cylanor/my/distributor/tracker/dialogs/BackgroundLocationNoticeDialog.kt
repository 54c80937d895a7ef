/*
 * Explains why background location is needed and reports the user's choice through onAllow or
 * onDeny, dismissing itself before either callback runs. If ACCESS_BACKGROUND_LOCATION is already
 * granted when the dialog is built, it dismisses at once and calls onAllow without waiting for
 * input.
 */
package cylanor.my.distributor.tracker.dialogs

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tbruyelle.rxpermissions2.RxPermissions
import cylanor.my.distributor.tracker.R

class BackgroundLocationNoticeDialog(private val onAllow: () -> Unit, private val onDeny: () -> Unit) :
    DialogFragment() {

    /**
     * Lazy, so requireActivity runs only at first use in onCreateDialog, once the fragment is
     * attached.
     */
    private val rxPermission: RxPermissions by lazy {
        RxPermissions(requireActivity())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        val inflater = View.inflate(requireContext(), R.layout.popup_background_location_notice, null)
        dialogBuilder.setView(inflater)
        val alertDialogAndroid = dialogBuilder.create()
        inflater.findViewById<TextView>(R.id.textView15)
            .setText(getString(R.string.background_location_notice, getString(R.string.app_name)))
        inflater.findViewById<MaterialButton>(R.id.save).setOnClickListener {
            dismiss()
            onAllow.invoke()
        }
        inflater.findViewById<MaterialButton>(R.id.cancel).setOnClickListener {
            dismiss()
            onDeny.invoke()
        }
        // Back presses and outside taps cannot close it, so it ends only through a button or the
        // granted check below.
        this.isCancelable = false
        if (rxPermission.isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            dismiss()
            onAllow.invoke()
        }
        return alertDialogAndroid
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Running pending transactions first makes a just-committed show visible to
        // findFragmentByTag, so a second call with the same tag shows nothing.
        manager.executePendingTransactions()
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag)
        }
    }
}
