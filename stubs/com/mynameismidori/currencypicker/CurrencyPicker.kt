// Stand-in for the currency-picker library (not served by any registry), written from this project's callers.
package com.mynameismidori.currencypicker

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Currency

/**
 * A dialog listing the currencies the platform knows, by code. Picking one calls the listener with
 * its display name, ISO code, symbol and flag drawable (always 0: this stand-in has no flags).
 */
class CurrencyPicker : DialogFragment() {

    private var listener: ((name: String, code: String, symbol: String, flagDrawableResID: Int) -> Unit)? = null

    fun setListener(listener: (name: String, code: String, symbol: String, flagDrawableResID: Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val currencies = Currency.getAvailableCurrencies().sortedBy { it.currencyCode }
        return AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString(TITLE))
            .setItems(currencies.map { "${it.currencyCode}  ${it.displayName}" }.toTypedArray()) { _, which ->
                val currency = currencies[which]
                listener?.invoke(currency.displayName, currency.currencyCode, currency.symbol, 0)
            }
            .create()
    }

    companion object {
        private const val TITLE = "title"

        fun newInstance(title: String) = CurrencyPicker().apply { arguments = Bundle().apply { putString(TITLE, title) } }
    }
}
