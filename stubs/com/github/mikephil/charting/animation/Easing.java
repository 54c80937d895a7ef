// Stand-in for the MPAndroidChart library (not served by any registry), written from this project's callers.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Easing curves for chart animations. */
public final class Easing {
    private Easing() {
    }

    /** Quadratic: speeds up over the first half, slows down over the second. */
    public static final TimeInterpolator EaseInOutQuad =
            t -> t < 0.5f ? 2 * t * t : -1 + (4 - 2 * t) * t;
}
