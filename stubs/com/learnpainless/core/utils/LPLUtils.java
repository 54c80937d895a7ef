// Stands in for the com.learnpainless.core library, which no registry serves. Written from this
// project's callers; only the members they call.
package com.learnpainless.core.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;
import android.widget.Spinner;

public final class LPLUtils {

    private LPLUtils() {
    }

    public static ProgressDialog showProgress(Context context) {
        return showProgress(context, "Please wait...");
    }

    /**
     * Shows a spinning progress dialog that back presses and outside touches do not close.
     */
    public static ProgressDialog showProgress(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Dismisses the dialog if it is showing. Null or hidden dialogs, and dialogs whose window is
     * already gone, are left alone, so it may be called more than once.
     */
    public static void hideProgress(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window was already detached
            }
        }
    }

    /**
     * Selects the first item whose text equals text. No match, or no spinner, changes nothing.
     */
    public static void setSpinnerText(Spinner spinner, String text) {
        if (spinner == null) return;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).equals(text)) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    /**
     * The display size in pixels.
     */
    public static Size getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }
}
