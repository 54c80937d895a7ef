/*
 * Loads the chat inbox from the employee API into a vertical list and keeps the layout's
 * empty-state and progress flags in step with the result. The constructor sets up the RecyclerView
 * and pull-to-refresh. onResume and each swipe call the same private fetch. Each fetch runs on the
 * IO scheduler, delivers on the main thread, and is added to a CompositeDisposable that onDestroy
 * clears.
 */
package cylanor.my.distributor.tracker.mychat.vm

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.ChatResponse
import cylanor.my.distributor.tracker.mychat.activity.ContactActivity
import cylanor.my.distributor.tracker.mychat.adpaters.InboxListAdapter
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class ChatWithListVM(
    internal var context: Context,
    private val root: View,
    recyclerview: RecyclerView,
    private val refreshLayout: SwipeRefreshLayout
) : BaseObservable() {


    val progress = ObservableField(false)
    /**
     * noConversationText starts true and turns false only when a successful response carries a
     * non-null chat list.
     */
    val noConversationText = ObservableField(true)
    val fab: ObservableField<String> = ObservableField()

    /**
     * Holds every inbox request started by resumes or swipes so onDestroy can cancel them all at
     * once; clear() leaves the container usable.
     */
    private val disposable = CompositeDisposable()

    private val inboxListAdapter: InboxListAdapter

    init {

        recyclerview.layoutManager = LinearLayoutManager(context)
        recyclerview.setHasFixedSize(true)
        recyclerview.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // The adapter starts empty and is filled later through setArrayList.
        inboxListAdapter = InboxListAdapter(context, ArrayList())
        recyclerview.adapter = inboxListAdapter


        // A swipe reuses the fetch that onResume runs, so both paths handle responses the same
        // way.
        refreshLayout.setOnRefreshListener { this.getInboxList() }
    }

    fun onResume() {
        getInboxList()
    }

    fun onFabClick() {
        ContactActivity.start(context)
    }


    private fun getInboxList() {

        // admins load the inbox for their own id, everyone else sends an empty id
        val forId =
            if (PreferenceUtils.getInstance().isAdmin) PreferenceUtils.getInstance().userId ?: ""
            else ""
        // The refresh spinner is turned on before the request; the success and error callbacks
        // both turn it off.
        refreshLayout.isRefreshing = true
        disposable.add(
            APIService.getEmployeeApi()
                .getInbox(forId, PreferenceUtils.getInstance().userType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    refreshLayout.isRefreshing = false
                    progress.set(false)
                    // The literal "1" is the receiver, so a null success field compares as false
                    // instead of throwing.
                    if (response != null && "1" == response.success) {
                        val chatList = response.chatList
                        if (chatList != null) {
                            noConversationText.set(false)
                            inboxListAdapter.setArrayList(chatList as ArrayList<ChatResponse.ChatModel>)
                        } else {
                            noConversationText.set(true)
                            progress.set(false)
                            Toast.makeText(context, "" + response.message, Toast.LENGTH_SHORT).show()
                        }
                    } else
                        noConversationText.set(true)

                }, { throwable ->

                    when (throwable) {
                        is ConnectException -> Snackbar.make(root, R.string.no_internet, Snackbar.LENGTH_SHORT)
                            .show()
                        else -> Snackbar.make(root, "" + throwable.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                    // The error path leaves the same state as an unsuccessful response: spinner
                    // and progress off, empty-state flag on.
                    progress.set(false)
                    refreshLayout.isRefreshing = false
                    noConversationText.set(true)

                })
        )

    }


    /**
     * Cancels pending requests so their callbacks stop updating views and showing messages after
     * the screen is destroyed.
     */
    fun onDestroy() {
        disposable.clear()
    }
}
