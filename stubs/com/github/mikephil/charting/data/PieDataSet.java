// Stand-in for the MPAndroidChart library (not served by any registry), written from this project's callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The slices of a pie and their colours; slice i gets colour i (the colours repeat when fewer).
 * The list of entries is kept, not copied, so entries added to it later are drawn too.
 * The label would title a legend, which this stand-in doesn't draw.
 */
public class PieDataSet {
    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.GRAY));

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }
}
