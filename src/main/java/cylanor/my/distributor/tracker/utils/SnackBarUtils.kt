/*
 * Shows Material snackbars on a given view through one overloaded show method. The short forms
 * build a LENGTH_SHORT snackbar from a string or a string resource, with no action. Every other
 * form is LENGTH_INDEFINITE, so it stays on screen until its action button is tapped; that button
 * only calls dismiss. Its colour comes from the app's start_color resource, read through
 * App.instance. The forms that take maxLines also reach into the snackbar's own message TextView
 * and set its line limit before show.
 */
package cylanor.my.distributor.tracker.utils

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar

import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R

object SnackBarUtils {
    fun show(view: View, msg: String, actionTitle: String) {
        val snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(
            actionTitle
        ) {
            // The listener captures snackbar itself, so tapping the action dismisses that same
            // instance and does no other work.
            snackbar.dismiss()
        }
        snackbar.setActionTextColor(ContextCompat.getColor(App.instance, R.color.start_color))
        snackbar.show()
    }

    /**
     * A null message is shown as an empty snackbar rather than failing.
     */
    fun show(view: View, msg: String?) {
        Snackbar
            .make(view, msg ?: "", Snackbar.LENGTH_SHORT)
            .show()
    }

    /**
     * msg is a string resource id that Snackbar.make resolves.
     */
    fun show(view: View, msg: Int) {
        Snackbar
            .make(view, msg, Snackbar.LENGTH_SHORT)
            .show()
    }

    /**
     * Both Ints are string resource ids, and a third Int here is always taken as the action title.
     * A line limit on a resource message needs one of the four-argument forms.
     */
    fun show(view: View, msg: Int, actionTitle: Int) {
        val snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(
            actionTitle
        ) {
            snackbar.dismiss()
        }
        snackbar.setActionTextColor(ContextCompat.getColor(App.instance, R.color.start_color))
        snackbar.show()
    }

    fun show(view: View, msg: Int, actionTitle: String) {
        val snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(
            actionTitle
        ) {
            snackbar.dismiss()
        }
        snackbar.setActionTextColor(ContextCompat.getColor(App.instance, R.color.start_color))
        snackbar.show()
    }

    fun show(view: View, msg: String, actionTitle: String, maxLines: Int) {
        val snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(
            actionTitle
        ) {
            snackbar.dismiss()
        }
        val snackbarView = snackbar.getView()
        // R.id.snackbar_text is the message view inside Snackbar's own layout; setting maxLines on
        // it lets a long message use up to that many lines.
        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
        snackbar.setActionTextColor(ContextCompat.getColor(App.instance, R.color.start_color))
        textView.maxLines = maxLines
        snackbar.show()
    }

    fun show(view: View, msg: String, maxLines: Int) {
        val snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
        // The action label is fixed to the literal OK here, unlike the other maxLines forms.
        snackbar.setAction("OK") {
            snackbar.dismiss()
        }
        val snackbarView = snackbar.getView()
        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
        snackbar.setActionTextColor(ContextCompat.getColor(App.instance, R.color.start_color))
        textView.maxLines = maxLines
        snackbar.show()
    }

    fun show(view: View, msg: String, actionTitle: Int, maxLines: Int) {
        val snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(
            actionTitle
        ) {
            snackbar.dismiss()
        }
        val snackbarView = snackbar.getView()
        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
        snackbar.setActionTextColor(ContextCompat.getColor(App.instance, R.color.start_color))
        textView.maxLines = maxLines
        snackbar.show()
    }

    fun show(view: View, msg: Int, actionTitle: Int, maxLines: Int) {
        val snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(
            actionTitle
        ) {
            snackbar.dismiss()
        }
        val snackbarView = snackbar.getView()
        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
        snackbar.setActionTextColor(ContextCompat.getColor(App.instance, R.color.start_color))
        textView.maxLines = maxLines
        snackbar.show()
    }

    fun show(view: View, msg: Int, actionTitle: String, maxLines: Int) {
        val snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(
            actionTitle
        ) {
            snackbar.dismiss()
        }
        val snackbarView = snackbar.getView()
        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
        snackbar.setActionTextColor(ContextCompat.getColor(App.instance, R.color.start_color))
        textView.maxLines = maxLines
        snackbar.show()
    }
}
