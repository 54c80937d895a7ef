/*
 * Keeps an in-memory list of order-type rows, each a product type and a quantity, and shows every
 * row with edit and delete buttons. Edit opens GenerateOrderTypeDialog on the given fragment
 * manager, and the dialog's onAdd callback copies the new type and quantity into the same list
 * entry before redrawing. Delete drops the row at its position. addAll replaces the whole list,
 * while addItem appends one entry.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.dialogs.GenerateOrderTypeDialog
import cylanor.my.distributor.tracker.models.GenerateOrderTypeModel
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show

class GenerateOrderTypeAdapter(private val supportFragmentManager: FragmentManager) : RecyclerView.Adapter<GenerateOrderTypeAdapter.GenerateOrderTypeViewHolder>() {

    /**
     * Backing list. It changes only through addItem, addAll, remove and the edit callback, which
     * updates an entry in place.
     */
    private val list = ArrayList<GenerateOrderTypeModel>()
    inner class GenerateOrderTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<ImageView>(R.id.btnEdit).setOnClickListener {
                // The dialog gets the existing model. onAdd writes the returned fields into the
                // entry at the holder's position when the callback fires, rather than swapping the
                // object, and then redraws every row.
                GenerateOrderTypeDialog(list[adapterPosition], onAdd = {
                    this@GenerateOrderTypeAdapter.list[adapterPosition].productQuantity = it.productQuantity
                    this@GenerateOrderTypeAdapter.list[adapterPosition].productType = it.productType
                    notifyDataSetChanged()
                }).show(supportFragmentManager, "GenerateOrderTypeDialog")
            }
            itemView.findViewById<ImageView>(R.id.btnDelete).setOnClickListener {
                // Skips clicks while the holder has no bound position, for example during a
                // removal animation, so the list is never indexed with -1.
                if (adapterPosition != RecyclerView.NO_POSITION)
                    remove(adapterPosition)
            }
            // Delete visibility is decided once, when the holder is created, from the employee
            // flag. Reused holders keep that choice.
            if (PreferenceUtils.instance.isEmployee)
                itemView.findViewById<ImageView>(R.id.btnDelete).hide()
            else
                itemView.findViewById<ImageView>(R.id.btnDelete).show()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenerateOrderTypeViewHolder {
        return GenerateOrderTypeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_generate_order_type, parent, false))
    }

    override fun onBindViewHolder(holder: GenerateOrderTypeViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.type).text = list[position].productType
        holder.itemView.findViewById<TextView>(R.id.quantity).text = list[position].productQuantity
    }

    override fun getItemCount() = list.size

    /**
     * notifyItemRemoved animates only this row out. Later rows move up by one position.
     */
    private fun remove(position: Int) {
        list.removeAt(position)
        notifyItemRemoved(position)
    }
    fun addItem(model: GenerateOrderTypeModel)
    {
        list.add(model)
        notifyDataSetChanged()
    }

    /**
     * A null argument still clears the list, so addAll(null) leaves getItemCount at 0.
     */
    fun addAll(list: List<GenerateOrderTypeModel>?) {
        this.list.clear()
        if (list != null)
            this.list.addAll(list)
        notifyDataSetChanged()
    }
}
