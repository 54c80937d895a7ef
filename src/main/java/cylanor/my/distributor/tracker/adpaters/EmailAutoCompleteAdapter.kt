package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

/**
 * Completes an email address as it is typed: the text before "@" joined to each provider whose
 * domain starts with what follows the "@". Nothing is offered until some text is typed.
 */
class EmailAutoCompleteAdapter(context: Context, resource: Int, private val providers: List<String>) :
    ArrayAdapter<String>(context, resource, ArrayList()) {

    private val emailFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val text = constraint?.toString().orEmpty()
            val suggestions: List<String> = if (text.isEmpty()) emptyList() else {
                val name = text.substringBefore("@")
                val domain = if (text.contains("@")) "@" + text.substringAfter("@") else "@"
                providers.filter { it.startsWith(domain, ignoreCase = true) }.map { name + it }
            }
            return FilterResults().apply {
                values = suggestions
                count = suggestions.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            clear()
            addAll(results?.values as? List<String> ?: emptyList())
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter = emailFilter
}
