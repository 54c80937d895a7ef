/*
 * Lists product entries for feedback, each row holding a radio group that picks a source type and
 * a text input whose hint follows that choice. Setting list replaces the data and redraws all rows
 * at once. Binding writes nothing per item, so every row shows the same inflated layout.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.adapter_item_feedback_products.view.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.utils.show

class FeedbackProductAdapter :
    RecyclerView.Adapter<FeedbackProductAdapter.FeedbackProductViewModel>() {

    var list = arrayListOf<ProductListResponse.ProductListModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackProductViewModel {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_feedback_products, parent, false)
        return FeedbackProductViewModel(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: FeedbackProductViewModel, position: Int) {
    }

    inner class FeedbackProductViewModel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Registered once per holder. Any checked id other than typeDirect, including -1 after
            // the group is cleared, labels the field as a distributor name.
            itemView.rgType.setOnCheckedChangeListener { radioGroup, /*RG*/ i /*CheckedId*/ ->
                itemView.fromNameLayout.show()
                if (i == R.id.typeDirect) {
                    itemView.fromNameLayout.hint = "Company name *"
                } else {
                    itemView.fromNameLayout.hint = "Distributor name *"
                }

            }
        }


    }
}
