package cylanor.my.distributor.tracker.utils

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Sticky headers: the header row of the section at the top of the list stays drawn at the top
 * while the section scrolls under it, and the next header pushes it up. The drawn header is the
 * adapter's own view for that position; it is built once per header position.
 */
class HeaderItemDecoration(
    parent: RecyclerView,
    private val isHeader: (itemPosition: Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    private var header: Pair<Int, View>? = null

    init {
        // A new size or new data means the cached header view may be stale.
        parent.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> header = null }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        val headerView = headerView(parent, topPosition) ?: return
        // The first row below the header's bottom edge; if it is a header it pushes this one up.
        val contactPoint = parent.paddingTop + headerView.height
        val pushing = (0 until parent.childCount).map { parent.getChildAt(it) }
            .firstOrNull { it.top <= contactPoint && it.bottom > contactPoint }
            ?.takeIf { it !== topChild && isHeader(parent.getChildAdapterPosition(it)) }
        c.save()
        c.translate(parent.paddingLeft.toFloat(), (pushing?.let { it.top - headerView.height } ?: parent.paddingTop).toFloat())
        headerView.draw(c)
        c.restore()
    }

    @Suppress("UNCHECKED_CAST")
    private fun headerView(parent: RecyclerView, itemPosition: Int): View? {
        val headerPosition = (itemPosition downTo 0).firstOrNull(isHeader) ?: return null
        header?.let { if (it.first == headerPosition) return it.second }
        val adapter = parent.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return null
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(headerPosition))
        adapter.bindViewHolder(holder, headerPosition)
        val view = holder.itemView
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        header = headerPosition to view
        return view
    }
}
