/*
 * Shows a generated order in an alert dialog with its creation date, product lines and status, and
 * lets the user change the status and pick a delivery date. Choosing delivered reveals the
 * delivery date field, and any other choice hides it. Save passes the dialog, the original model,
 * a status code from idToStatus and the date field's tag to onSave. The dialog stays open until
 * that callback dismisses it.
 */
package cylanor.my.distributor.tracker.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.GenerateOrderTypeAdapter
import cylanor.my.distributor.tracker.models.GenerateOrderModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.showDatePicker

/**
 * Inflating with a null parent is intended here, because the view becomes the dialog's content and
 * has no parent when it is inflated.
 */
@SuppressLint("InflateParams")
class GeneratedOrderInfoDialog(
    val model: GenerateOrderModel?,
    val onSave: (Dialog, GenerateOrderModel?, statusCode: String, deliveryDate: String?) -> Unit
) :
    DialogFragment() {

    /**
     * Assigned in onCreateDialog, but attached to the list only when a model is given.
     */
    private lateinit var adapterTypes: GenerateOrderTypeAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())

        val root = View.inflate(context, R.layout.popup_generated_order_info, null)
        builder.setView(root)
        val alertDialog = builder.create()

        adapterTypes = GenerateOrderTypeAdapter(childFragmentManager)

        // With a null model nothing is prefilled, no status is checked, and the list gets neither
        // a layout manager nor an adapter.
        model?.also {
            root.findViewById<TextView>(R.id.date)
                .text = M.getFormattedDate(it.created)
            // Status codes: "1" delivered, "2" cancelled
            when (it.status) {
                "1" -> root.findViewById<RadioGroup>(R.id.radioGroupStatus)
                    .check(R.id.radioButtonDelivered)
                "2" -> root.findViewById<RadioGroup>(R.id.radioGroupStatus)
                    .check(R.id.radioButtonCancel)
                else -> root.findViewById<RadioGroup>(R.id.radioGroupStatus).clearCheck()
            }


            root.findViewById<RecyclerView>(R.id.recyclerViewTypes).layoutManager =
                LinearLayoutManager(requireContext())
            root.findViewById<RecyclerView>(R.id.recyclerViewTypes).setHasFixedSize(true)

            root.findViewById<RecyclerView>(R.id.recyclerViewTypes).adapter = adapterTypes
            adapterTypes.addAll(it.productsInfo)
        }

        // This listener is registered after the prefilled check, so the initial selection does not
        // run it. The date field's visibility stays as the layout sets it until the user changes
        // the status.
        root.findViewById<RadioGroup>(R.id.radioGroupStatus).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // The edit text's grandparent is shown or hidden so the whole field wrapper goes,
                // not just the input box. The cast throws if that view is not a ViewGroup.
                R.id.radioButtonDelivered -> root.findViewById<TextInputEditText>(R.id.deliveryDate).parent.parent.run {
                    (this as ViewGroup).show()
                }
                R.id.radioButtonCancel -> root.findViewById<TextInputEditText>(R.id.deliveryDate).parent.parent.run {
                    (this as ViewGroup).hide()
                }
                else -> {
                    root.findViewById<TextInputEditText>(R.id.deliveryDate).parent.parent.run {
                        (this as ViewGroup).hide()
                    }
                }
            }


        }

        root.findViewById<TextInputEditText>(R.id.deliveryDate).showDatePicker(childFragmentManager, disablePastDates = true)

        root.findViewById<ImageView>(R.id.close).setOnClickListener {
            alertDialog.dismiss()
        }

        root.findViewById<AppCompatButton>(R.id.cancel).setOnClickListener {
            alertDialog.dismiss()
        }

        root.findViewById<AppCompatButton>(R.id.save).setOnClickListener {
            // The delivery date is read from the field's tag, not its text, and is null when no
            // tag is set.
            onSave(alertDialog, model, root.idToStatus(), root.findViewById<TextInputEditText>(R.id.deliveryDate).tag?.toString())
        }

        return alertDialog
    }


    /**
     * An unchecked group reports -1, which falls to the else branch and yields "0".
     */
    private fun View.idToStatus(): String = when (findViewById<RadioGroup>(R.id.radioGroupStatus).checkedRadioButtonId) {
        R.id.radioButtonDelivered -> "1"
        R.id.radioButtonCancel -> "2"
        else -> "0"
    }

}
