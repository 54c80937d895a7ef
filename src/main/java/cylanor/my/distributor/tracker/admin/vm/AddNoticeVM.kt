package cylanor.my.distributor.tracker.admin.vm

import android.app.Activity
import android.net.Uri
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Attachment
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.models.noticeboard.Notice_list
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * The notice form of AddNoticeAcitivity. Without a notice it posts a new one; with action "edit"
 * it updates the given notice; with action "view" it only shows it, and an employee who opens it
 * is counted as a viewer and asked whether they are interested.
 */
class AddNoticeVM(
    private val context: Activity,
    private val root: View,
    attachmentList: RecyclerView,
    private val action: String?,
    private var model: Notice_list?
) : BaseObservable() {

    val title = ObservableField<String>()
    val description = ObservableField<String>()
    val urgent = ObservableField(false)

    /** The photos of the current pick, before compression. */
    var docPaths = ArrayList<Uri>()

    /** The compressed photos that go up with the notice. */
    val photoList = ArrayList<Attachment>()

    val adapter = AttachmentListAdapter(context, action, null, DownloadTask.DownloadType.NOTICE)

    private val disposable = CompositeDisposable()

    init {
        attachmentList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        attachmentList.adapter = adapter
        adapter.setOnItemClickListener { removed -> photoList.removeAll { it.attachment == removed.path } }
        // The recipients are shared with the selection screen, so a new form starts from this
        // notice's recipients (AddNoticeAcitivity adds them to selected) or from none.
        selected.clear()
        selectedIds = model?.employees?.mapNotNull { it.id }?.joinToString(",") ?: ""
        model?.let { show(it) }
        if ("view" == action && model != null && PreferenceUtils.getInstance().isEmployee) markViewed()
    }

    private fun show(notice: Notice_list) {
        title.set(notice.title)
        description.set(notice.description)
        urgent.set(notice.isUrgentBool())
    }

    /** Reloads the notice after it was edited, and hands it to the screen through the EventBus. */
    fun getNoticeFromApi() {
        val noticeId = model?.id ?: return
        disposable.add(APIService.getEmployeeApi()
            .getSingleNotice(noticeId, PreferenceUtils.getInstance().userId, M.getUserType())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val notice = response.notice_list?.firstOrNull()
                if ("1".equals(response.success, true) && notice != null) {
                    model = notice
                    show(notice)
                    EventBus.getInstance().sendNoticeData(notice)
                } else SnackBarUtils.show(root, response.message)
            }, { showError("getNoticeFromApi", it) }))
    }

    /** Posts the form: a new notice, or the edited one under its id. A notice being viewed isn't posted. */
    fun addNotice() {
        if ("view" == action) return
        if (title.get().isNullOrBlank()) return SnackBarUtils.show(root, "Enter title.")
        if (description.get().isNullOrBlank()) return SnackBarUtils.show(root, "Enter description.")
        if (!NetworkUtils.isConnectionAvailable(context, true)) return
        val attachments = photoList.mapNotNull { it.attachment }.mapTo(ArrayList()) { M.createPart("attachment[]", it) }
        val dialog = LPLUtils.showProgress(context)
        APIService.getEmployeeApi().addNotice(
            M.createPartFromString(PreferenceUtils.getInstance().userId),
            M.createPartFromString(model?.id ?: ""),
            M.createPartFromString(title.get()),
            M.createPartFromString(description.get()),
            M.createPartFromString(if (urgent.get() == true) "1" else "0"),
            if (attachments.isEmpty()) null else attachments,
            M.createPartFromString("image"),
            M.createPartFromString(if (model == null) "add" else "update"),
            M.createPartFromString(M.getUserType()),
            M.createPartFromString(PreferenceUtils.getInstance().employeeName),
            M.createPartFromString(selectedIds)
        ).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                LPLUtils.hideProgress(dialog)
                val body = response.body()
                if ("1".equals(body?.success, true)) {
                    // Tells a viewing screen (startEdit) to reload the notice.
                    context.setResult(Activity.RESULT_OK)
                    context.finish()
                } else SnackBarUtils.show(root, body?.message ?: "Notice not posted.")
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                LPLUtils.hideProgress(dialog)
                showError("addNotice", t)
            }
        })
    }

    /** Counts the employee as a viewer, then asks for their interest. */
    private fun markViewed() {
        val noticeId = model?.id
        APIService.getEmployeeApi().viewNotice(PreferenceUtils.getInstance().userId, noticeId)
            .enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    if (context.isFinishing) return
                    AlertDialog.Builder(context)
                        .setTitle(model?.title)
                        .setMessage("Are you interested?")
                        .setPositiveButton(R.string.yes) { _, _ -> sendInterest(noticeId, "1") }
                        .setNegativeButton(R.string.no) { _, _ -> sendInterest(noticeId, "0") }
                        .show()
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    L.e(TAG, "viewNotice: ", t)
                }
            })
    }

    private fun sendInterest(noticeId: String?, status: String) {
        disposable.add(APIService.getEmployeeApi()
            .noticeInterest(noticeId, PreferenceUtils.getInstance().userId, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ SnackBarUtils.show(root, it.message) }, { showError("noticeInterest", it) }))
    }

    private fun showError(where: String, t: Throwable) {
        L.e(TAG, "$where: ", t)
        if (t is IOException) SnackBarUtils.show(root, R.string.no_internet)
        else SnackBarUtils.show(root, t.localizedMessage)
    }

    fun onDestroy() {
        disposable.clear()
    }

    companion object {
        private const val TAG = "AddNoticeVM"

        /** The recipients picked on SelectableEmployeeActivity. */
        val selected = ArrayList<EmployeeModel>()

        /** Their ids, comma-joined, as add_notice_board takes them. */
        var selectedIds: String? = ""
    }
}
