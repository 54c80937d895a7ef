/*
 * Loads notices from the server into a RecyclerView and keeps the empty-state label, refresh
 * spinner and error snackbars in step with each request. The init block attaches one adapter,
 * which starts with an empty list, and registers this object as the swipe listener. Both onResume
 * and a pull-to-refresh call getNoticeList. That method picks an endpoint and an ID from
 * BuildConfig and PreferenceUtils, then enqueues the call. The callback either replaces the
 * adapter's data or clears it and shows the empty label. Every view is nullable and each access is
 * null-safe, so the model still runs when a view is absent.
 */
package cylanor.my.distributor.tracker.admin.vm

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.NoticeBoardAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.noticeboard.NoticeList
import cylanor.my.distributor.tracker.models.noticeboard.Notice_list
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class NoticeBoardVM(internal var context: Context,
                    private val empty:TextView?,
                    recyclerview: RecyclerView?,
                    private val swipeRefreshLayout: SwipeRefreshLayout?,
                    private val root:View?) : BaseObservable(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built once in init and kept for the model's lifetime; each response swaps its contents
     * through setListData instead of creating a new adapter.
     */
    private val noticeBoardAdapter: NoticeBoardAdapter

    init {
        if (recyclerview!=null)
            recyclerview.layoutManager = LinearLayoutManager(context)

        // The list starts empty, so nothing shows until the first response arrives.
        noticeBoardAdapter = NoticeBoardAdapter(context, ArrayList<Notice_list>())

        if (recyclerview != null)
            recyclerview.adapter = noticeBoardAdapter

        // With this object as listener, a swipe calls onRefresh, which runs the same fetch as
        // onResume.
        swipeRefreshLayout?.setOnRefreshListener(this)
    }

    fun onResume() {
        getNoticeList()
    }

    private fun getNoticeList() {
        // The spinner is switched on before the request; each callback path switches it off again.
        swipeRefreshLayout?.isRefreshing = true

        // The ichhapurti build uses a different notice endpoint than the other builds
        val assignedNoticeList: Call<NoticeList> = when {
            BuildConfig.APPLICATION_ID == "cylanor.my.ichhapurti.tracker" -> {
                // Admins send their own userId; employees and every other role send realAdminId,
                // so the last two branches give the same value.
                val userId = when {
                    PreferenceUtils.getInstance().isAdmin -> {
                        PreferenceUtils.getInstance().userId
                    }
                    PreferenceUtils.getInstance().isEmployee -> {
                        PreferenceUtils.getInstance().realAdminId
                    }
                    else -> {
                        PreferenceUtils.getInstance().realAdminId
                    }
                }

                APIService.getEmployeeApi().getAssignedNoticeList(userId, M.getUserType()
                )
            }
            else -> {
                // Admin, sub-admin and ASM roles send their own userId; any other role sends
                // adminId. For admins and other roles, a null is replaced before the call.
                val userId = when {
                    PreferenceUtils.getInstance().isAdmin -> {
                        PreferenceUtils.getInstance().userId ?: ""

                    }
                    PreferenceUtils.getInstance().isSubAdmin -> {
                        PreferenceUtils.getInstance().userId
                    }
                    PreferenceUtils.getInstance().isAsm -> {
                        PreferenceUtils.getInstance().userId
                    }
                    else -> {
                        PreferenceUtils.getInstance().adminId ?: ""
                    }

                }

                // The chosen ID is sent alongside the caller's own userId and user type, so for an
                // admin both IDs are the same.
                APIService.getEmployeeApi().getParticularAdminNotices(
                        userId, PreferenceUtils.getInstance().userId, M.getUserType()
                )
            }
        }

        assignedNoticeList.enqueue(object : Callback<NoticeList> {
            override fun onResponse(call: Call<NoticeList>, response: Response<NoticeList>) {
                swipeRefreshLayout?.isRefreshing = false

                val noticeList = response.body()
                // Success needs a body, success equal to "1" in any letter case, and a non-null
                // notice_list; for example, success "1" with a null list takes the empty branch.
                if (noticeList != null && "1".equals(noticeList.success, ignoreCase = true) && noticeList.notice_list != null) {
                    empty?.visibility = View.GONE
                    noticeList.notice_list?.let {
                        noticeBoardAdapter.setListData(it as ArrayList<Notice_list>)
                    }
                } else {
                    empty?.visibility = View.VISIBLE
                    // Clearing the adapter keeps notices from an earlier load off screen while the
                    // empty label is shown.
                    noticeBoardAdapter.setListData(ArrayList())
                }
            }

            override fun onFailure(call: Call<NoticeList>, t: Throwable) {

                // The label is shown, but the adapter keeps whatever list it held before the
                // failure.
                empty?.visibility = View.VISIBLE

                swipeRefreshLayout?.isRefreshing = false

                // Network-level IOExceptions show the fixed no-internet text; any other error
                // shows its own message, and the string concatenation keeps the text non-null even
                // when localizedMessage is null.
                if (t is IOException) {
                    root?.let {
                        Snackbar.make(it, R.string.no_internet, Snackbar.LENGTH_SHORT)
                            .show()
                    }

                } else {
                    root?.let {
                        Snackbar.make(it, "" + t.localizedMessage, Snackbar.LENGTH_SHORT)
                            .show()
                    }

                }
            }
        })
    }

    override fun onRefresh() {
        getNoticeList()
    }

}
