package cylanor.my.distributor.tracker.adpaters

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import cylanor.my.distributor.tracker.admin.ExportAndView

/** A tap on a slice of today's attendance chart opens today's list of those employees. */
class PieChartSelectionListener(private val adapter: DynamicAdminDashboardAdp) : OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry, h: Highlight) {
        when ((e as? PieEntry)?.label) {
            "Present" -> ExportAndView.startFromAdminDashBoardAttendance(adapter.ctx, adapter.todayString)
            "Absent" -> ExportAndView.startFromAdminDashBoardAttendanceAbsent(adapter.ctx, adapter.todayString)
            "On Leave" -> ExportAndView.onLeave(adapter.ctx, adapter.todayString)
        }
    }

    override fun onNothingSelected() {}
}
