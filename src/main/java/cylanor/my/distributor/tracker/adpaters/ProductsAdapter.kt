/*
 * Shows GridItems as product cards in a RecyclerView, building on CoreAdapter, which supplies the
 * item list and the layout inflater used here. Each holder looks up its child views once, when it
 * is created. onBindViewHolder then fills those views from the item at the given position. A tap
 * on a card passes the view, its current adapter position and that item's icon resource to the
 * listener stored by setOnItemClickListener. The listener is read at tap time, so it can be set
 * after the holders exist.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.adapters.CoreAdapter

import java.util.ArrayList

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.GridItems

class ProductsAdapter(context: Context, arrayList: ArrayList<GridItems>) :
    CoreAdapter<GridItems, ProductsAdapter.ProductViewHolder>(context, arrayList) {

    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = layoutInflater.inflate(R.layout.adapter_item_products, parent, false)
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.title.text = arrayList[position].title
        holder.desc.text = arrayList[position].desc
        holder.hint.text = arrayList[position].hint
        // icon and bg hold drawable resource ids, which are applied directly rather than loaded as
        // images.
        holder.icon.setImageResource(arrayList[position].icon)
        holder.root.setBackgroundResource(arrayList[position].bg)
    }

    override fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var root: ViewGroup
        internal var icon: ImageView
        internal var title: TextView
        internal var desc: TextView
        internal var hint: TextView

        init {
            root = itemView.findViewById(R.id.root_layout)
            icon = itemView.findViewById(R.id.icon)
            title = itemView.findViewById(R.id.title)
            desc = itemView.findViewById(R.id.desc)
            hint = itemView.findViewById(R.id.hint)
            // adapterPosition is read when the tap happens, not when the row is bound, so the
            // click reports the row's position at that moment.
            itemView.setOnClickListener { v ->
                if (onItemClickListener != null) {
                    onItemClickListener!!.onItemClick(
                        v,
                        adapterPosition,
                        arrayList[adapterPosition].icon
                    )
                }
            }
        }
    }
}
