/*
 * Shows a RecyclerView list of travel legs, each row giving source, destination, distance, travel
 * type, an amount and a date range. The action string passed in decides whether rows offer edit
 * and delete buttons; only the two AllowancesVM action names, matched case-insensitively, turn
 * them on. Edit opens a dialog filled from the row's TravelModel, writes the changes back into
 * that same object in the adapter's list and redraws the row. Delete asks for confirmation, then
 * removes the row. Both paths push a value on the EventBus kmsAddObserver, so its subscribers hear
 * of each change to the list.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.adapters.CoreAdapter

import java.util.Locale

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.Allowance.Allowance_list
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class TavelAllowanceAdapter(context: Context,private val action:String?) : CoreAdapter<TavelAllowanceAdapter.TravelModel, TavelAllowanceAdapter.ViewHolder>(context) {

    var allowanceList: Allowance_list? = null
        private set

    /**
     * Fields are mutable so the edit dialog can update the model in place. from and to hold raw
     * date strings that are formatted only for display, and inr uses "-" to mark that no amount
     * was given.
     */
    class TravelModel(var source: String, var destination: String, var km: String?, var inr: String?, var travelType: String, var from: String?, var to: String?)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = layoutInflater.inflate(R.layout.view_allowance_adapter, parent, false)
        return ViewHolder(view)
    }

    /**
     * Views are looked up with findViewById on every bind rather than cached in the holder.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = arrayList[position]
        holder.itemView.findViewById<TextView>(R.id.source).text = model.source
        holder.itemView.findViewById<TextView>(R.id.dest).text = model.destination
        holder.itemView.findViewById<TextView>(R.id.km).text = model.km
        holder.itemView.findViewById<TextView>(R.id.travelType).text = model.travelType
        // An amount is shown only when it is non-empty and has no "-": "250" shows as 250, while
        // null, "" or "-" show "-". Any value containing a hyphen, such as "-12", also shows "-".
        if (!TextUtils.isEmpty(model.inr) && model.inr?.contains("-") == false) {
            holder.itemView.findViewById<TextView>(R.id.travelAmountText).text = model.inr
        } else
            holder.itemView.findViewById<TextView>(R.id.travelAmountText).text = "-"
        // Joins the two formatted dates as "from - to" in the default locale, e.g. "<from> -
        // <to>".
        holder.itemView.findViewById<TextView>(R.id.travelDate).text = String.format(Locale.getDefault(), "%s - %s", M.getFormattedDate(model.from), M.getFormattedDate(model.to))
    }

    /**
     * Inner class, so the holder can reach the adapter's arrayList, context and action.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Runs once per created holder, not once per bind. The click listeners read
         * adapterPosition at click time, so they act on whatever row the holder shows then. Any
         * other action, including null, hides the button bar.
         */
        init {
            if("cylanor.my.distributor.tracker.vmClasses.AllowancesVM.updateAllowance".equals(action,true)){
                itemView.findViewById<LinearLayout>(R.id.editDeleteLinear).visibility = View.VISIBLE
                itemView.findViewById<Button>(R.id.edit).setOnClickListener {
                    editItem(arrayList[adapterPosition])
                }
                itemView.findViewById<Button>(R.id.delete).setOnClickListener {
                    deleteItem()
                }
            }else if("cylanor.my.distributor.tracker.vmClasses.AllowancesVM.addAllowance".equals(action,true)){
                itemView.findViewById<LinearLayout>(R.id.editDeleteLinear).visibility = View.VISIBLE
                itemView.findViewById<Button>(R.id.edit).setOnClickListener {
                    editItem(arrayList[adapterPosition])
                }
                itemView.findViewById<Button>(R.id.delete).setOnClickListener {
                    deleteItem()
                }
            }else{
                itemView.findViewById<LinearLayout>(R.id.editDeleteLinear).visibility = View.GONE
            }
        }

        /**
         * Builds a titleless, full-width confirmation dialog. Close and Cancel dismiss it without
         * changing the list.
         */
        private fun deleteItem() {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.popup_delete)
            val window = dialog.window!!
            window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT

            val close = dialog.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close)
            val delete = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.delete)
            val cancel = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.cancel)

            close.setOnClickListener { dialog.dismiss() }
            cancel.setOnClickListener { dialog.dismiss() }

            delete.setOnClickListener {
                // Removes the item at the holder's current position, emits an empty string to
                // kmsAddObserver, and then redraws the whole list with notifyDataSetChanged.
                arrayList.removeAt(adapterPosition)
                EventBus.getInstance().kmsAddObserver.onNext("")
                notifyDataSetChanged()
                dialog.dismiss()
            }

            dialog.show()
        }

        /**
         * Receives the model found at the moment Edit was clicked. The dialog edits copies in its
         * views, and the model is changed only on Save, except for the amount checkbox handled
         * below.
         */
        private fun editItem(travelModel: TravelModel) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.popup_travel_allowance)
            val window = dialog.window!!
            window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            // Captured by the checkbox listener and by Save. It records whether the amount field
            // is enabled, so Save knows whether to validate it.
            var isCheckedTravelAmount = false

            val close = dialog.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close)
            val source = dialog.findViewById<EditText>(cylanor.my.rex.tracker.R.id.source)
            val destination = dialog.findViewById<EditText>(R.id.destination)
            val km = dialog.findViewById<EditText>(cylanor.my.rex.tracker.R.id.km)
            val from = dialog.findViewById<Button>(R.id.from)
            val to = dialog.findViewById<Button>(R.id.to)
            val toFro = dialog.findViewById<RadioGroup>(R.id.to_fro)
            val singleSide = dialog.findViewById<RadioButton>(R.id.singleSide)
            val toAndFrom = dialog.findViewById<RadioButton>(R.id.toFro)
            val cancel = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.cancel)
            val save = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.save)

            val travelAmountText = dialog.findViewById<EditText>(cylanor.my.rex.tracker.R.id.travelAmountText)
            val travelAmountLayout = dialog.findViewById<TextInputLayout>(R.id.travelAmountLayout)
            val travelAmountCheckBox = dialog.findViewById<CheckBox>(R.id.travelAmountCheckBox)


            if ("Single Side".equals(travelModel.travelType, true)) {
                singleSide.isChecked = true
            } else {
                toAndFrom.isChecked = true
            }

            // The amount hint label depends only on whether the stored admin id equals "809".
            if (PreferenceUtils.getInstance().adminId == "809") {
                travelAmountLayout.hint = "Travel Amount (KSHS)"
            } else {
                travelAmountLayout.hint = "Travel Amount (INR)"
            }

            source.setText(travelModel.source)
            destination.setText(travelModel.destination)
            km.setText(travelModel.km)
            from.text = M.getFormattedDate(travelModel.from)
            // The tag keeps the raw date string and the text keeps the formatted one. Save reads
            // the tag, so the date pickers must update both.
            from.tag = travelModel.from

            to.text = M.getFormattedDate(travelModel.to)
            to.tag = travelModel.to

            from.setOnClickListener {
                val datePicker = MyDatePicker()
                datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                    override fun onDateSelect(date: String) {
                        super.onDateSelect(date)
                        from.tag = date
                        from.text = M.getFormattedDate(date)
                    }
                })
                // The adapter's context must be an AppCompatActivity, or this cast throws a
                // ClassCastException when the date button is tapped.
                datePicker.show((context as AppCompatActivity).supportFragmentManager, "DATE_PICKER")
            }
            to.setOnClickListener {
                val datePicker = MyDatePicker()
                datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                    override fun onDateSelect(date: String) {
                        super.onDateSelect(date)
                        to.tag = date
                        to.text = M.getFormattedDate(date)
                    }
                })
                datePicker.show((context as AppCompatActivity).supportFragmentManager, "DATE_PICKER")
            }

            // Uses the same amount rule as onBindViewHolder to set the checkbox and field
            // visibility. This runs before the change listener is attached, so filling the dialog
            // does not trigger that listener.
            if (!TextUtils.isEmpty(travelModel.inr) && travelModel.inr?.contains("-") == false) {
                travelAmountCheckBox.isChecked = true
                travelAmountLayout.visibility = View.VISIBLE
                travelAmountText.setText(travelModel.inr)
                isCheckedTravelAmount = true
            } else{
                travelAmountLayout.visibility = View.GONE
                travelAmountCheckBox.isChecked = false
            }

            if ("Single Side".equals(travelModel.travelType, true)) {
                singleSide.isChecked = true
            } else {
                toAndFrom.isChecked = true
            }

            // Checking the box only reveals the field. Unchecking writes "-" into the row's model
            // at once, before Save, clears the field to "-" and hides it.
            travelAmountCheckBox.setOnCheckedChangeListener { compoundButton, isChecked ->
                if(isChecked){
                    isCheckedTravelAmount = true
                    travelAmountLayout.visibility = View.VISIBLE
                }else{
                    arrayList[adapterPosition].inr = "-"
                    travelAmountText.setText("-")
                    isCheckedTravelAmount = false
                    travelAmountLayout.visibility = View.GONE
                }
            }

            close.setOnClickListener { dialog.dismiss() }
            cancel.setOnClickListener { dialog.dismiss() }

            save.setOnClickListener {

                // Values are read from the views at Save time, not when the dialog opened.
                val sourceText = source.text.toString()
                val destText = destination.text.toString()
                val kmText = km.text.toString()
                val travelAmountText1 = travelAmountText.text.toString()
                val fromDate = if (from.tag == null) null else from.tag.toString()
                val toDate = if (to.tag == null) null else to.tag.toString()
                // Only the To and Fro radio id gives "To and Fro". Any other id, including -1 when
                // nothing is checked, gives "Single Side".
                val travelType = if (toFro.checkedRadioButtonId == R.id.toFro) "To and Fro" else "Single Side"


                // With the amount enabled, an empty value or one containing "-" shows a toast and
                // leaves the dialog open, with the model unchanged. For example, unchecking and
                // then rechecking the box leaves "-" in the field, so the user must type a real
                // amount. With the amount disabled, the model gets "-".
                if(isCheckedTravelAmount){
                    if(TextUtils.isEmpty(travelAmountText.text.toString())|| travelAmountText.text.toString().contains("-")){
                        Toast.makeText(context,"Enter travel amount",Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }else{
                        arrayList[adapterPosition].inr = travelAmountText1
                    }
                }else{
                    arrayList[adapterPosition].inr ="-"
                    travelAmountText.setText("")
                }

                // Writes the edited values into the model at the holder's current position.
                // Distance and places are stored as typed, with no check.
                arrayList[adapterPosition].destination = destText
                arrayList[adapterPosition].source = sourceText
                arrayList[adapterPosition].km = kmText
                arrayList[adapterPosition].travelType = travelType
                arrayList[adapterPosition].from = fromDate
                arrayList[adapterPosition].to = toDate

                // Redraws only the edited row, then emits the new km text, which may be empty, to
                // kmsAddObserver before closing the dialog.
                notifyItemChanged(adapterPosition)
                EventBus.getInstance().kmsAddObserver.onNext(kmText)
                dialog.dismiss()
            }

            dialog.show()
        }
    }
}
