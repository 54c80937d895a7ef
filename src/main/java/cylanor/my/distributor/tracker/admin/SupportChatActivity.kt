/*
 * Shows a support chat screen that re-fetches the conversation from the server every three seconds
 * and lets the user send messages. onCreate reads optional email, name and mobile extras, sets up
 * the RecyclerView adapter and emoji popup, and starts a main-thread Handler loop that calls
 * getConversation; onDestroy removes that loop. One check, a session existing with userId "1",
 * decides the sender role and recipient in sendMessage and which email getConversation asks for.
 * sendMessage sets toBottom so the next conversation response scrolls to the newest message; a
 * response also scrolls when the last item was already fully visible.
 */
package cylanor.my.distributor.tracker.admin

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.vanniktech.emoji.EmojiEditText
import com.vanniktech.emoji.EmojiPopup

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.SupportChatAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.SupportChatResponse
import cylanor.my.distributor.tracker.utils.NotificationUtils
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class SupportChatActivity : AppCompatActivity() {

    private var adapter: SupportChatAdapter? = null
    private var name: String? = null
    private var emojiPopup: EmojiPopup? = null
    private var email: String? = null
    private var mobile: String? = null
    /**
     * Set by sendMessage and cleared only in getConversation's onResponse, so one response after a
     * send forces a scroll to the end.
     */
    private var toBottom = true
    /**
     * Shows the progress bar until the first conversation response arrives; a failed request
     * leaves it true, so the bar appears again on the next poll.
     */
    private var firstTime = true
    /**
     * Kept so onDestroy can remove the repeating poll runnable.
     */
    private var pollHandler: Handler? = null

    companion object {

        private const val TAG = "SupportChatActivity"

        /**
         * Opens the chat without extras, so email, name and mobile stay null in the new activity.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SupportChatActivity::class.java))
        }

        /*Start from super admin*/
        fun startFromSuperAdmin(context: Context, email: String?, name: String?, mobile: String?) {
            // These extras are read back in onCreate; email picks which conversation is loaded and
            // who receives sent messages.
            val intent = Intent(context, SupportChatActivity::class.java)
            intent.putExtra("email", email)
            intent.putExtra("name", name)
            intent.putExtra("mobile", mobile)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        name = intent?.getStringExtra("name")
        email = intent?.getStringExtra("email")
        mobile = intent?.getStringExtra("mobile")
        setContentView(R.layout.activity_support_chat)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NotificationUtils.clearAll(this)
        // Only the RecyclerView and its children get the keyboard-hiding touch listener, not the
        // whole layout.
        val view: View = findViewById(R.id.recyclerView)
        setupUI(view)
        emojiPopup = EmojiPopup
                .Builder
                .fromRootView(findViewById(R.id.root))
                .build(findViewById(R.id.messageBox))

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        adapter = SupportChatAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The first fetch runs after 3000 ms and each run re-posts itself, so the conversation is
        // fetched every 3 s until onDestroy clears the handler.
        val handler = Handler(Looper.getMainLooper())
        pollHandler = handler
        handler.postDelayed(object : Runnable {
            override fun run() {
                getConversation()
                handler.postDelayed(this, 3000)
            }
        }, 3000)
        findViewById<ImageView>(R.id.emoji).setOnClickListener { emojiPopup?.toggle() }
        // The userId "1" branch builds the title from the extras: name "Ann" and mobile "555" give
        // "Ann (555)", an empty mobile gives just the name, and a null name shows as "null".
        if (PreferenceUtils.getInstance().sessionExists() && PreferenceUtils.getInstance().userId == "1") {
            title = if (TextUtils.isEmpty(mobile)) name.toString() else "$name ($mobile)"
            supportActionBar?.subtitle = email
        } else {
            title = "Chat with ChaseApp Team"
        }
        findViewById<ImageView>(R.id.btnSend).setOnClickListener {
            sendMessage()
        }
    }

    /**
     * True when the last completely visible position is at or past the final index; with 10 items,
     * position 9 gives true. With no items both sides are -1, so it is also true.
     */
    private fun isLastVisible(): Boolean {
        val layoutManager = findViewById<RecyclerView>(R.id.recyclerView).layoutManager as LinearLayoutManager
        val pos = layoutManager.findLastCompletelyVisibleItemPosition()
        val numItems = findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0
        return pos >= numItems - 1
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupUI(view: View) { //Set up touch listener for non-text box views to hide keyboard.
        // EditTexts are skipped so touching the message box doesn't hide the keyboard; returning
        // false lets the touch continue to normal handling.
        if (view !is EditText) {
            view.setOnTouchListener { _: View?, _: MotionEvent? ->
                hideSoftKeyboard()
                false
            }
        }
        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    private fun sendMessage() {
        // Only an empty box is rejected; text made of spaces passes and is sent after trim.
        if (findViewById<EmojiEditText>(R.id.messageBox).length() <= 0) {
            Toast.makeText(this, "Enter your message.", Toast.LENGTH_SHORT).show()
            return
        }
        val to: String?
        val by: String?
        val call: Call<BaseResponse>
        // The userId "1" branch sends to the email extra, or a blank string if none; other users
        // send to the stored supportChatEmail.
        if (PreferenceUtils.getInstance().sessionExists() && PreferenceUtils.getInstance().userId == "1") {
            to = email ?: ""
            by = "admin"
        } else {
            to = PreferenceUtils.getInstance().supportChatEmail ?: ""
            by = "customer"
        }
        call = APIService.getEmployeeApi().sendSupportMessage(to, findViewById<EmojiEditText>(R.id.messageBox).text.toString().trim(), by)
        // The box is cleared and toBottom set before any response, so the typed text is gone even
        // if the request fails.
        findViewById<EmojiEditText>(R.id.messageBox).setText(null)
        toBottom = true
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                val res = response.body()
                // success is compared to "1" ignoring case; on success the conversation is fetched
                // at once rather than at the next poll.
                if (res != null && "1".equals(res.success, true)) {
                    getConversation()
                } else {
                    Toast.makeText(this@SupportChatActivity, "Unknown error occurred", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                Log.e(TAG, "onFailure: ", t)
                // An IOException shows the no_internet string resource; any other throwable shows
                // its localized message.
                if (t is IOException) Snackbar.make(findViewById<ConstraintLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show() else Snackbar.make(findViewById<ConstraintLayout>(R.id.root), "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()

            }

        })
    }

    private fun getConversation() {
        // This local email shadows the field: the userId "1" branch loads the conversation for the
        // email extra, others load their stored support email.
        val email = if (PreferenceUtils.getInstance().sessionExists() && PreferenceUtils.getInstance().userId == "1") email else PreferenceUtils.getInstance().supportChatEmail
        if (firstTime) {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        }
        APIService.getEmployeeApi().getSupportConversation(email).enqueue(object : Callback<SupportChatResponse> {
            override fun onResponse(call: Call<SupportChatResponse>, response: Response<SupportChatResponse>) {
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                firstTime = false
                val res = response.body()
                if (res != null && "1".equals(res.success, true) && res.chatModel != null) {
                    // Read before updateList, since new items added at the end would not yet be
                    // fully visible afterwards.
                    val wasLastVisible = isLastVisible()
                    adapter?.updateList(res.chatModel)
                    if (toBottom || wasLastVisible) {
                        if (adapter != null && findViewById<RecyclerView?>(R.id.recyclerView) != null) {
                            // Jumps to the last index, e.g. 12 messages scroll to position 11.
                            findViewById<RecyclerView?>(R.id.recyclerView).scrollToPosition(adapter?.itemCount!! - 1)
                        }
                    }
                } else {
                    // Any response without a successful body and chat list empties the displayed
                    // list.
                    adapter?.updateList(ArrayList())

                }
                // Reset only when a response arrives; after onFailure the pending scroll stays set
                // for the next poll.
                toBottom = false
            }

            override fun onFailure(call: Call<SupportChatResponse>, t: Throwable) {
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                if (t is IOException) Snackbar.make(findViewById<ConstraintLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show() else Snackbar.make(findViewById<ConstraintLayout>(R.id.root), "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()
            }
        })
    }

    override fun onDestroy() {
        // Removes every pending post, ending the poll loop so no fetch runs after the activity is
        // destroyed.
        pollHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Uses the focused view's window token; with nothing focused the token passed is null.
     */
    private fun hideSoftKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow acts as back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
