// Stand-in for the MPAndroidChart library (not served by any registry), written from this project's callers.
package com.github.mikephil.charting.data;

/** One slice: its value and the label drawn on it. */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
