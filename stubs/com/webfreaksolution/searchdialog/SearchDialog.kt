// Stand-in for the search-dialog library (not served by any registry), written from this project's callers.
package com.webfreaksolution.searchdialog

import android.app.Activity
import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView

/**
 * A dialog listing the items by toString(), narrowed by a search box (case-insensitive "contains").
 * Tapping an item closes the dialog and hands the item to onPick.
 */
class SearchDialog<T>(
    private val activity: Activity,
    private val items: List<T>,
    private val title: String,
    private val onPick: (T) -> Unit
) {

    fun showDialog() {
        val adapter = ArrayAdapter<T>(activity, android.R.layout.simple_list_item_1, ArrayList(items))
        val search = EditText(activity).apply {
            setHint(android.R.string.search_go)
            isSingleLine = true
        }
        val list = ListView(activity).apply { this.adapter = adapter }
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad / 2, pad, 0)
            addView(search)
            addView(list)
        }
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(content)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                adapter.clear()
                adapter.addAll(items.filter { it.toString().contains(s.toString().trim(), ignoreCase = true) })
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        list.setOnItemClickListener { _, _, position, _ ->
            dialog.dismiss()
            onPick(adapter.getItem(position) as T)
        }
    }
}
