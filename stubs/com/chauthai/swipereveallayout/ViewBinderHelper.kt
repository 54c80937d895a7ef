// Stand-in for the SwipeRevealLayout library's helper (not served by any registry), written from this project's callers.
package com.chauthai.swipereveallayout

/** Tracks the SwipeRevealLayouts of a list by row id; with openOnlyOne, opening one row closes the rest. */
class ViewBinderHelper {

    private val layouts = HashMap<String, SwipeRevealLayout>()
    private var openOnlyOne = false

    fun bind(layout: SwipeRevealLayout, id: String) {
        // A recycled layout drops the id it was bound to before.
        layouts.values.remove(layout)
        layouts[id] = layout
        layout.onOpened = {
            if (openOnlyOne) layouts.values.filter { it !== layout && !it.isClosed }.forEach { it.close(true) }
        }
    }

    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        this.openOnlyOne = openOnlyOne
    }
}
