/*
 * Lists the employees who viewed a notice, or only those marked interested or not interested,
 * using the notice id passed in the launching intent. The companion start helpers put that id in
 * the "notice_id" extra and encode the filter in the intent action ("1", "0" or none). onCreate
 * reads both values, and onResume uses the action to pick the title and one of the two
 * getNoticeViews overloads. Each overload shows the progress bar and enqueues an asynchronous
 * Retrofit call. On reply it either binds the returned model list to the ListView through
 * NoticeViewAdapter or shows the noViews text, and on failure it also shows a Snackbar.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.databinding.ActivityNoticeViewListBinding
import cylanor.my.distributor.tracker.models.noticeboard.NoticeViewResponse

class NoticeViewListActivity : BaseActivity() {

    /**
     * Stays empty when the launching intent has no "notice_id" extra, and the empty string is then
     * sent to the API as is.
     */
    private var noticeId: String = ""
    /**
     * Filter code read from the intent action: "1" means interested and "0" means not interested.
     * Anything else, including the null action set by start, means all views.
     */
    internal var action: String? = null

    private lateinit var viewListBinding: ActivityNoticeViewListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noticeId = intent.getStringExtra("notice_id") ?: ""

        action = intent.action

        viewListBinding = ActivityNoticeViewListBinding.inflate(layoutInflater)
        setContentView(viewListBinding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The list is fetched again on every resume, not only in onCreate, so coming back to this
     * screen reloads it from the server.
     */
    override fun onResume() {
        super.onResume()
        // Calling equals on the literal accepts a null action and returns false, so a missing
        // action falls through to the unfiltered branch.
        if ("1".equals(action, ignoreCase = true)) {
            title = "Interested Employees"
            getNoticeViews("1")
        } else if ("0".equals(action, ignoreCase = true)) {

            title = "Not Interested Employees"
            getNoticeViews("0")
        } else {

            title = "Notice views"
            getNoticeViews()
        }
    }

    /**
     * Fetches all views of the notice without an interest filter. Unlike the status overload, it
     * leaves the noViews text unchanged when nothing is returned.
     */
    private fun getNoticeViews() {
        val call = APIService.employeeApi
                .viewNoticeList(noticeId)
        val bar = findViewById<ProgressBar>(R.id.progressBar)
        if (null != bar) bar.visibility = View.VISIBLE
        call.enqueue(object : Callback<NoticeViewResponse> {

            override fun onResponse(call: Call<NoticeViewResponse>, response: Response<NoticeViewResponse>) {
                // The list is shown only when the body parsed and its success field equals "1" in
                // any letter case. A null body, an HTTP error or any other success value goes to
                // the empty-state branch.
                if (null != response.body() && "1".equals(response.body()!!.success, ignoreCase = true)) {

                    if (null != response.body()!!.model) {
                        val bar = findViewById<ProgressBar>(R.id.progressBar)
                        if (null != bar) bar.visibility = View.GONE

                        val view = findViewById<TextView>(R.id.noViews)
                        if (null != view) view.visibility = View.GONE
                        // A new adapter is built for each response, so a reload replaces the
                        // earlier rows instead of adding to them.
                        val adapter = NoticeViewAdapter(response.body()!!.model!!)
                        findViewById<ListView>(R.id.listView).adapter = adapter
                    } else {
                        val bar = findViewById<ProgressBar>(R.id.progressBar)
                        if (null != bar) bar.visibility = View.GONE

                        val view = findViewById<TextView>(R.id.noViews)
                        if (null != view) view.visibility = View.VISIBLE
                    }

                } else {
                    val bar = findViewById<ProgressBar>(R.id.progressBar)
                    if (null != bar) bar.visibility = View.GONE

                    val view = findViewById<TextView>(R.id.noViews)
                    if (null != view) view.visibility = View.VISIBLE
                }

            }

            // An IOException (for example, no connection) shows the no_internet string. Any other
            // throwable shows its message, and the "" + turns a null message into the text "null".
            override fun onFailure(call: Call<NoticeViewResponse>, t: Throwable) {
                Log.e(TAG, "onFailure: ", t)
                val bar = findViewById<ProgressBar>(R.id.progressBar)
                if (null != bar) bar.visibility = View.GONE

                val view = findViewById<TextView>(R.id.noViews)
                if (null != view) view.visibility = View.VISIBLE
                if (t is IOException) {
                    Snackbar.make(viewListBinding.root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                } else
                    Snackbar.make(viewListBinding.root, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Follows the same flow as the unfiltered overload but asks the interest endpoint for the
     * given status ("1" or "0"). On every empty or failed outcome it also sets the noViews text to
     * "No Employee in list".
     */
    private fun getNoticeViews(status: String) {
        val call = APIService.employeeApi
                .viewNoticeInterestList(noticeId, status)
        val bar = findViewById<ProgressBar>(R.id.progressBar)
        if (null != bar) bar.visibility = View.VISIBLE
        call.enqueue(object : Callback<NoticeViewResponse> {

            override fun onResponse(call: Call<NoticeViewResponse>, response: Response<NoticeViewResponse>) {
                if (null != response.body() && "1".equals(response.body()!!.success, ignoreCase = true)) {

                    if (null != response.body()!!.model) {
                        //If data available
                        val bar = findViewById<ProgressBar>(R.id.progressBar)
                        if (null != bar) bar.visibility = View.GONE

                        val view = findViewById<TextView>(R.id.noViews)
                        if (null != view) view.visibility = View.GONE
                        val adapter = NoticeViewAdapter(response.body()!!.model!!)
                        findViewById<ListView>(R.id.listView).adapter = adapter
                    } else {
                        // If no data available
                        val bar = findViewById<ProgressBar>(R.id.progressBar)
                        if (null != bar) bar.visibility = View.GONE

                        val view = findViewById<TextView>(R.id.noViews)
                        if (null != view) view.visibility = View.VISIBLE

                        val view1 = findViewById<TextView>(R.id.noViews)
                        if (null != view1) view1.text = "No Employee in list"
                    }

                } else {

                    val bar = findViewById<ProgressBar>(R.id.progressBar)
                    if (null != bar) bar.visibility = View.GONE

                    val view = findViewById<TextView>(R.id.noViews)
                    if (null != view) view.visibility = View.VISIBLE

                    val view1 = findViewById<TextView>(R.id.noViews)
                    if (null != view1) view1.text = "No Employee in list"
                }

            }

            override fun onFailure(call: Call<NoticeViewResponse>, t: Throwable) {
                Log.e(TAG, "onFailure: ", t)
                val bar = findViewById<ProgressBar>(R.id.progressBar)
                if (null != bar) bar.visibility = View.GONE

                val view = findViewById<TextView>(R.id.noViews)
                if (null != view) view.visibility = View.VISIBLE

                val view1 = findViewById<TextView>(R.id.noViews)
                if (null != view1) view1.text = "No Employee in list"

                if (t is IOException) {
                    Snackbar.make(viewListBinding.root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                } else
                    Snackbar.make(viewListBinding.root, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * The Up arrow is handled as Back and closes this screen, and the event is still passed on to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Read-only adapter over the model list that recycles rows through a ViewHolder stored in each
     * row's tag.
     */
    private inner class NoticeViewAdapter internal constructor(internal var list: List<NoticeViewResponse.NoticeViewModel>) : BaseAdapter() {

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        /**
         * Rows have no stable ids, so every position reports 0.
         */
        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            // Shadows the parameter so that a newly inflated row can be assigned here and then
            // returned.
            var convertView = convertView
            val holder: ViewHolder?
            if (null != convertView) {
                // A recycled row got its ViewHolder from the else branch below when it was first
                // inflated, so the tag cast finds it.
                holder = convertView.tag as ViewHolder?
            } else {
                convertView = LayoutInflater.from(this@NoticeViewListActivity)
                        .inflate(R.layout.adapter_item_notice_view, parent, false)
                holder = ViewHolder()
                holder.id = convertView!!.findViewById(R.id.id)
                holder.name = convertView.findViewById(R.id.name)
                holder.date = convertView.findViewById(R.id.date)
                convertView.tag = holder
            }

            // Fills the username, id and created date straight from the model at this position.
            if (null != holder) {
                holder.name.text = list[position].username
                holder.id.text = list[position].id
                holder.date.text = list[position].created

            }

            return convertView!!

        }

        internal inner class ViewHolder {
            lateinit var name: TextView
            lateinit var id: TextView
            lateinit var date: TextView
        }
    }

    companion object {
        private val TAG = "NoticeViewListActivity"

        /**
         * Opens the unfiltered list of every view of the notice. No action is set, so onResume
         * takes the "Notice views" branch.
         */
        fun start(context: Context, noticeId: String) {
            val intent = Intent(context, NoticeViewListActivity::class.java)
            intent.putExtra("notice_id", noticeId)
            context.startActivity(intent)
        }

        /**
         * Sets the action to "1" so that onResume requests the interested-employees list.
         */
        fun startInterested(context: Context, noticeId: String) {
            val intent = Intent(context, NoticeViewListActivity::class.java)
            intent.putExtra("notice_id", noticeId)
            intent.action = "1"
            context.startActivity(intent)
        }

        /**
         * Sets the action to "0" so that onResume requests the not-interested list.
         */
        fun startNotInterested(context: Context, noticeId: String) {
            val intent = Intent(context, NoticeViewListActivity::class.java)
            intent.putExtra("notice_id", noticeId)
            intent.action = "0"
            context.startActivity(intent)
        }
    }
}
