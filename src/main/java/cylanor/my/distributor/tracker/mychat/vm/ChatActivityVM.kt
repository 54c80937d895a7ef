/*
 * Drives a chat screen: it attaches a ChatAdapter to the given RecyclerView and polls the
 * conversation every three seconds. It sends text messages and file attachments through
 * APIService. Each request runs on the IO scheduler, its result is handled on the main thread, and
 * its subscription is held in one CompositeDisposable. Sender and receiver ids come from the
 * PreferenceUtils role flags together with the employee model or userId passed in. The flags
 * toBottom and firstTime are shared between the send paths and the fetch, and onDestroy must be
 * called to stop polling.
 */
package cylanor.my.distributor.tracker.mychat.vm

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils
import com.vanniktech.emoji.EmojiEditText
import com.vanniktech.emoji.EmojiPopup

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException

import okhttp3.MultipartBody

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.GetConversation
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.mychat.adpaters.ChatAdapter
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * When the current user is an admin, employeeModel or userId names the other party, and the
 * employee's id wins when both are given.
 */
class ChatActivityVM(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val root: View,
    private val editText: EmojiEditText,
    private val employeeModel: EmployeeModel?,
    private val userId: String?
) : BaseObservable() {

    var picture: ArrayList<Uri> = ArrayList()
    val message = ObservableField<String>()
    val progress = ObservableField(View.GONE)
    private val adapter = ChatAdapter(context)
    /**
     * Set by each send and cleared after every successful fetch, so the first list fetched after a
     * send scrolls to the end once.
     */
    private var toBottom = true
    /**
     * Only the success handler clears this flag, so after a failed first fetch the next poll shows
     * the spinner again.
     */
    private var firstTime = true
    private val emojiPopup = EmojiPopup.Builder.fromRootView(root).build(editText)

    /**
     * Example: with 10 items and position 9 fully visible, 9 >= 9 gives true. With an empty list,
     * the position is -1 and the item count is 0, so -1 >= -1 also gives true. The cast relies on
     * the LinearLayoutManager that init installs.
     */
    private fun isLastVisible(): Boolean {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val pos = layoutManager.findLastCompletelyVisibleItemPosition()
        val numItems = recyclerView.adapter?.itemCount
        return (pos >= (numItems ?: 0) - 1)
    }

    private val disposable = CompositeDisposable()
    private val handler = Handler(Looper.getMainLooper())

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // Poll the conversation every 3 seconds
        val t = object : Runnable {
            override fun run() {
                getConversation()

                handler.postDelayed(this, 3000L)
            }
        }

        handler.postDelayed(t, 3000L)
    }

    fun selectEmoji(){
        emojiPopup.toggle()
    }

    fun onResume() {
        getConversation()
    }
    fun sendMessage() {
        // isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(message.get())) {
            Toast.makeText(context, "Enter your message.", Toast.LENGTH_SHORT).show()
            return
        }

        // For an admin, the sender is the admin's own id and the receiver is the chosen party, or
        // the admin's own id if none is chosen. For an employee, the receiver is realAdminId. For
        // any other role, both stay empty strings.
        var userId: String? = ""
        var from = ""
        if (PreferenceUtils.getInstance().isAdmin) {
            from = PreferenceUtils.getInstance().userId!!
            if (employeeModel != null || this.userId != null) {
                userId = employeeModel?.id ?: this.userId
            } else if (!TextUtils.isEmpty(from)) {
                userId = from
            }
        } else if (PreferenceUtils.getInstance().isEmployee) {
            from = PreferenceUtils.getInstance().userId!!
            userId = PreferenceUtils.getInstance().realAdminId
        }

        val call = APIService.getEmployeeApi().sendMessage(from, userId, message.get(), PreferenceUtils.getInstance().userType)
        // The input is cleared as soon as the request is built, before the server answers, and it
        // is not refilled on failure.
        message.set(null)
        toBottom = true

        disposable.add(call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t: BaseResponse? ->
                if (t != null) {
                    if ("1" == t.success) {
                        getConversation()
                    } else {
                        Toast.makeText(context, t.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    Toast.makeText(
                        context, "Unknown error occurred",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, { t: Throwable? ->
                Log.e(TAG, "onFailure: ", t)
                if (t is ConnectException) {
                    Snackbar.make(root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                } else {
                    Snackbar.make(root, "${t?.localizedMessage}", Snackbar.LENGTH_SHORT).show()
                }
            }))
    }

    /**
     * Here userId holds the current user's own id and from holds the other party. These are the
     * same values sendMessage uses, just under swapped names, and they are passed in the same
     * argument order.
     */
    fun sendAttachment(attachments: ArrayList<String>) {
        val parts: MutableList<MultipartBody.Part> = ArrayList()
        for (attachment in attachments) {
            // Every path becomes its own part under the same field name "attachment[]".
            parts.add(M.createPart("attachment[]", attachment))
        }
        var userId: String
        val from: String?
        if (PreferenceUtils.getInstance().isAdmin) {
            userId = PreferenceUtils.getInstance().userId!!
            if (employeeModel != null || this.userId != null) {
                from = employeeModel?.id ?: this.userId
            } else if (!TextUtils.isEmpty(userId)) {
                from = userId
            } else {
                from = ""
            }
        } else if (PreferenceUtils.getInstance().isEmployee) {
            userId = PreferenceUtils.getInstance().userId!!
            from = PreferenceUtils.getInstance().realAdminId
        } else {
            userId = ""
            from = ""
        }

        // The dialog is hidden in both the success and the error handler.
        val progressDialog = LPLUtils.showProgress(context)
        val call = APIService.getEmployeeApi()
            .sendMediaMessage(
                M.createPartFromString(userId), M.createPartFromString(from),
                M.createPartFromString(""),
                M.createPartFromString(PreferenceUtils.getInstance().userType),
                M.createPartFromString("file"), parts
            )
        toBottom = true

        disposable.add(call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({t: BaseResponse? ->
            LPLUtils.hideProgress(progressDialog)

            if (t != null) {
                if ("1" == t.success) {
                    getConversation()
                } else {
                    Toast.makeText(context, t.message, Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                Toast.makeText(
                    context, "Unknown error occurred",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }, { t: Throwable? ->
            LPLUtils.hideProgress(progressDialog)

            Log.e(TAG, "onFailure: ", t)
            if (t is ConnectException) {
                Snackbar.make(root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
            } else {
                Snackbar.make(root, "${t?.localizedMessage}", Snackbar.LENGTH_SHORT).show()
            }
        }))
    }

    /**
     * Here to is the current user's own id and from is the other party. For a user who is neither
     * admin nor employee, to stays null and from stays "".
     */
    private fun getConversation() {
        var to: String? = null
        var from: String? = ""
        if (PreferenceUtils.getInstance().isAdmin) {
            to = PreferenceUtils.getInstance().userId
            if (employeeModel != null || this.userId != null) {
                from = employeeModel?.id ?: this.userId
            } else if (!TextUtils.isEmpty(to)) {
                from = to
            }
        } else if (PreferenceUtils.getInstance().isEmployee) {
            to = PreferenceUtils.getInstance().userId
            from = PreferenceUtils.getInstance().realAdminId
        }

        if (firstTime) {
            progress.set(View.VISIBLE)
        }

        val call = APIService.getEmployeeApi().getConversation(to, from)
        disposable.add(call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({t: GetConversation? ->
            progress.set(View.GONE)
            firstTime = false
            // Success means a "1" compared without case and a non-null list. Any other response
            // empties the adapter.
            if (t != null && "1".equals(t.success, ignoreCase = true) && t.conversation_list != null) {
                // This is measured before updateList, because new items would push the last
                // position past what is visible. A user reading near the end is thus kept at the
                // bottom, while one scrolled up is left in place.
                val atEnd = isLastVisible()
                adapter.updateList(t.conversation_list)
                if (toBottom || atEnd) {
                    recyclerView.scrollToPosition(adapter.itemCount-1)
                }
            } else {
                adapter.updateList(ArrayList())
            }
            // Cleared after any response, including an empty one.
            toBottom = false

        }, { t: Throwable? ->
            progress.set(View.GONE)
            // The error path leaves toBottom and firstTime unchanged, so a pending scroll carries
            // over to the next poll.
            if (t is ConnectException) {
                Snackbar.make(root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
            } else {
                Snackbar.make(root, "${t?.localizedMessage}", Snackbar.LENGTH_SHORT).show()
            }
        }))

    }

    fun onDestroy() {
        // A null token removes every posted callback, including the polling runnable.
        handler.removeCallbacksAndMessages(null)
        // clear disposes the in-flight requests but leaves the container usable for later
        // additions.
        disposable.clear()
    }

    companion object {
        private const val TAG = "ChatActivityVM"
    }
}
