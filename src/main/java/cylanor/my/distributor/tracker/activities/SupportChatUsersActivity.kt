/*
 * Lists support-chat users from the employee API in a vertical RecyclerView with dividers.
 * getConversations is called from onResume and from the swipe-to-refresh listener. It turns the
 * refresh spinner on, and both the success and the error callback turn it off. The RxJava
 * subscription lives in a CompositeDisposable that onDestroy clears. Server failures, null
 * responses and network errors are shown as snackbars anchored on refreshLayout.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_support_chat_users.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.SupportChatUsersAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class SupportChatUsersActivity : AppCompatActivity() {

    /**
     * Nullable because it is only created in onCreate, so updates go through a safe call.
     */
    private var adapter: SupportChatUsersAdapter? = null

    private val disposable = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_chat_users)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter = SupportChatUsersAdapter(this)

        with(recyclerView) {
            layoutManager = LinearLayoutManager(this@SupportChatUsersActivity)
            // Needs the qualified reference because inside with(recyclerView) a bare adapter would
            // name the RecyclerView's own property.
            adapter = this@SupportChatUsersActivity.adapter
            addItemDecoration(DividerItemDecoration(this@SupportChatUsersActivity,DividerItemDecoration.VERTICAL))
            setHasFixedSize(true)        /* Use this setting to improve performance if you know that changes
         in content do not change the layout size of the RecyclerView*/
        }

        // Pull-to-refresh runs the same fetch as onResume.
        refreshLayout.setOnRefreshListener { getConversations() }
    }

    override fun onResume() {
        super.onResume()
        getConversations()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    private fun getConversations() {
        // Set by hand so the spinner also shows for loads started by onResume, not only for user
        // swipes.
        refreshLayout.isRefreshing = true

        disposable.add(
            APIService.getEmployeeApi()
                .getSupportUsers(
                    null
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    refreshLayout.isRefreshing = false

                    if (response != null) {
                        // The success flag is compared with "1" ignoring case, and data is passed
                        // to updateList without a null check.
                        if ("1".equals(response.success, ignoreCase = true)) {
                            adapter?.updateList(response.data)
                        } else {
                            SnackBarUtils.show(
                                refreshLayout,
                                response.message
                            )
                        }
                    } else SnackBarUtils.show(
                        refreshLayout,
                        R.string.unexpected_error
                    )
                }, { throwable ->
                    refreshLayout.isRefreshing = false
                    L.e("SupportChatUsersActivity", "getSupportUsers", throwable)

                    // An IOException maps to the no_internet string. Any other error shows its
                    // localized message in the snackbar.
                    if (throwable is IOException) SnackBarUtils.show(
                        refreshLayout,
                        R.string.no_internet
                    )
                    else SnackBarUtils.show(
                        refreshLayout,
                        throwable.localizedMessage
                    )
                })
        )

    }

    companion object {

        private const val TAG = "SupportChatUsersActivity"

        /**
         * Takes no extras, because the list depends only on the API response.
         */
        fun start(context: Context) {
            val intent = Intent(context, SupportChatUsersActivity::class.java)
            context.startActivity(intent)
        }

    }
}
