/*
 * Tells DiffUtil how two conversation lists differ: rows are the same item when their ids match,
 * and unchanged when the objects are equal.
 */
package cylanor.my.distributor.tracker.diff

import androidx.recyclerview.widget.DiffUtil
import cylanor.my.distributor.tracker.models.ConversationList

/**
 * The new list comes first in the constructor, so callers must pass it before the old one.
 */
class ChatDiffCallback(

    private val newList: ArrayList<ConversationList>,
    private val oldList: ArrayList<ConversationList>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
