/*
 * Shows a one-field form for a slab discount, used both to add a slab (model null) and to update
 * one (model given, title changed and discount prefilled). Save passes the typed text and the
 * model's id to onAdd, then closes the dialog.
 */
package cylanor.my.distributor.tracker.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.SlabModel

class AddSlabDialog(val model: SlabModel?, val onAdd: (discount: String, id: String?) -> Unit) :
    DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialogBuilder = AlertDialog.Builder(this.requireContext())
        val inflater = View.inflate(context, R.layout.popup_add_slab, null)
        dialogBuilder.setView(inflater)
        val alertDialogAndroid = dialogBuilder.create()
        model?.let {
            inflater.findViewById<TextView>(R.id.dialogTitle).text = "Update Slab"
            inflater.findViewById<TextInputEditText>(R.id.discount).setText(model.discount)
        }
        // The close icon and Cancel both only dismiss, without calling onAdd.
        inflater.findViewById<ImageView>(R.id.close).setOnClickListener {
            alertDialogAndroid.dismiss()
        }
        inflater.findViewById<AppCompatButton>(R.id.cancel).setOnClickListener {
            alertDialogAndroid?.dismiss()
        }
        inflater.findViewById<AppCompatButton>(R.id.save).setOnClickListener {
            // The discount is passed as typed, with no validation, so it may be empty; the id is
            // null when adding.
            val discount = "${inflater.findViewById<TextInputEditText>(R.id.discount).text}"
            onAdd.invoke(discount, model?.id)
            alertDialogAndroid?.dismiss()
        }
        return alertDialogAndroid
    }
}
