/*
 * Collects a product type and quantity for an order type, prefilled from model when one is given.
 * Save first runs isValid, and only if both fields have text does it build a
 * GenerateOrderTypeModel from the two texts, pass it to onAdd and dismiss. Otherwise a message is
 * shown and the dialog stays open. Close and Cancel dismiss without calling onAdd.
 */
package cylanor.my.distributor.tracker.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.GenerateOrderTypeModel
import cylanor.my.distributor.tracker.utils.toast

class GenerateOrderTypeDialog(
    val model: GenerateOrderTypeModel?,
    val onAdd: (GenerateOrderTypeModel) -> Unit
) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = AlertDialog.Builder(this.requireContext())
        val inflater = View.inflate(context, R.layout.popup_generate_order_type, null)
        dialogBuilder.setView(inflater)
        val alertDialogAndroid = dialogBuilder.create()

        model?.let {
            inflater.findViewById<TextInputEditText>(R.id.productType).setText(model.productType)
            inflater.findViewById<TextInputEditText>(R.id.productQuantity)
                .setText(model.productQuantity)
        }
        inflater.findViewById<ImageView>(R.id.close).setOnClickListener {
            alertDialogAndroid.dismiss()
        }
        inflater.findViewById<AppCompatButton>(R.id.cancel).setOnClickListener {
            alertDialogAndroid?.dismiss()
        }
        inflater.findViewById<AppCompatButton>(R.id.save).setOnClickListener {
            if (isValid(inflater)) {
                // A new instance is made rather than changing model, so the caller receives a
                // separate object even when editing.
                val generateOrderTypeModel = GenerateOrderTypeModel(
                    "${inflater.findViewById<TextInputEditText>(R.id.productType).text}",
                    "${inflater.findViewById<TextInputEditText>(R.id.productQuantity).text}"
                )
                onAdd.invoke(generateOrderTypeModel)
                alertDialogAndroid?.dismiss()
            }
        }
        return alertDialogAndroid
    }

    /**
     * Checks the fields in order and stops at the first empty one, so only one message shows.
     * length counts any characters, so spaces alone pass, and the quantity is not checked to be a
     * number.
     */
    private fun isValid(root: View): Boolean {
        if (root.findViewById<TextInputEditText>(R.id.productType).length() <= 0) {
            toast(requireActivity(), "Enter valid product type")
            return false
        }
        if (root.findViewById<TextInputEditText>(R.id.productQuantity).length() <= 0) {
            toast(requireActivity(), "Enter valid product quantity")
            return false
        }
        return true
    }
}
