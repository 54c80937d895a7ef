package cylanor.my.distributor.tracker.widgets

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

import cylanor.my.distributor.tracker.databinding.ViewSearchBinding
import cylanor.my.distributor.tracker.utils.MyTextWatcher
import cylanor.my.distributor.tracker.utils.showKeyboard

/**
 * A search bar laid over the toolbar. It stays hidden until showSearch(); its back arrow clears the
 * query and hides it again. Every listener hears each change of the text and each submit.
 */
class MaterialSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnQueryTextListener {
        fun onQueryTextSubmit(query: String): Boolean

        fun onQueryTextChange(newText: String): Boolean
    }

    private val binding = ViewSearchBinding.inflate(LayoutInflater.from(context), this, true)
    private val listeners = ArrayList<OnQueryTextListener>()

    val editText: EditText
        get() = binding.editText

    init {
        visibility = View.GONE
        // No suggestions are offered, so their list stays hidden.
        binding.linearItemsHolder.visibility = View.GONE
        binding.imgBack.setOnClickListener { hideSearch() }
        binding.imgClear.setOnClickListener { editText.setText("") }
        editText.addTextChangedListener(object : MyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                listeners.forEach { it.onQueryTextChange(s.toString()) }
            }
        })
        editText.setOnEditorActionListener { _, _, _ ->
            listeners.forEach { it.onQueryTextSubmit(editText.text.toString()) }
            hideKeyboard()
            true
        }
    }

    fun addQueryTextListener(listener: OnQueryTextListener) {
        listeners += listener
    }

    fun showSearch() {
        visibility = View.VISIBLE
        editText.showKeyboard()
    }

    private fun hideSearch() {
        editText.setText("")
        hideKeyboard()
        visibility = View.GONE
    }

    private fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(windowToken, 0)
    }
}
