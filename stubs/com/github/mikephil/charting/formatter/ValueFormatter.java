// Stand-in for the MPAndroidChart library (not served by any registry), written from this project's callers.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

/** Turns a drawn value into its text; by default one decimal place. Subclasses override getFormattedValue. */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%.1f", value);
    }
}
