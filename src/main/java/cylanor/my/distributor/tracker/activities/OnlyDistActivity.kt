/*
 * Fetches a list of distributors from the employee API and shows them in a RecyclerView through
 * OnlyDistAdp. onCreate stores the launching intent's action, builds the adapter with an empty
 * list and then calls getDistributors, which runs the request on the IO scheduler and delivers
 * results on the main thread. A good response replaces the adapter's list, and a bad response or
 * error shows a toast. The subscription lives in a CompositeDisposable that onDestroy clears, and
 * companion launchers start the screen with an action, a userId extra or a position extra.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.OnlyDistAdp
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class OnlyDistActivity : AppCompatActivity() {
    var action: String? = null
    var adp: OnlyDistAdp? = null

    /**
     * Holds the API subscription so onDestroy can cancel it.
     */
    val disposable=CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_only_dist)

       // This is "view" when launched through view() and null through start() or
       // startForPosition(); it is handed to the adapter.
       action = intent?.action


        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)

        // The adapter starts empty and is filled only when the request below succeeds.
        adp = OnlyDistAdp(this, action, ArrayList(), null, true)

        findViewById<RecyclerView>(R.id.recyclerView).adapter = adp
        supportActionBar?.setDisplayHomeAsUpEnabled(true)



        // Runs on every onCreate, so a recreated activity sends the request again.
        getDistributors()

    }

    private fun getDistributors() {
        // The userId extra is used when present and non-null; otherwise, as with start(context,
        // null) or the other launchers, the stored userId is sent.
        disposable.add(
            APIService.employeeApi
                .getOnlyDistributors(
                    intent?.getStringExtra("userId") ?: PreferenceUtils.getInstance().userId,
                    "0.0",
                    "0.0",
                    "distributor",
                    "",
                    M.getUserType(),
                    "",
                    null, null
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {

                        // A null response is ignored. A success value other than "1" or null data
                        // shows the server message. Otherwise the data is copied into a new
                        // ArrayList for the adapter.
                        if (it != null) if ("1" != it.success || it.data == null) {
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                        } else {
                            adp?.updateList(ArrayList(it.data!!))
                        }
                    }, { throwable: Throwable ->
                        L.e("OnlyDistActivity", "getDistributor: ", throwable)
                        // IOException, such as no connectivity, shows the no_internet string; any
                        // other error shows its localized message.
                        if (throwable is IOException) {
                            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        } else
                            Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                )
        )
    }

    override fun onDestroy() {
        // clear() disposes the pending request so its callbacks cannot show toasts or touch the
        // adapter after the activity is destroyed.
        disposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            // Returning true marks the Up press as handled.
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "OnlyDistActivity"
        private const val ACTION_VIEW = "view"


        /**
         * Sets the action to "view", which onCreate passes to the adapter.
         */
        fun view(context: Context) {
            val intent = Intent(context, OnlyDistActivity::class.java)
            intent.action = ACTION_VIEW
            context.startActivity(intent)
        }

        /**
         * A null userId makes getDistributors fall back to the stored userId.
         */
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, OnlyDistActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }

        /**
         * Only puts a "position" extra; without a userId extra the stored userId is used.
         */
        fun startForPosition(context: Context, position: Int) {
            val intent = Intent(context, OnlyDistActivity::class.java)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }
}
