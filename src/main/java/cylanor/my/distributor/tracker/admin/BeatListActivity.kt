/*
 * Shows a list of beats (GroupProductList items) in a RecyclerView, in a mode chosen by the intent
 * action that the companion builders set. onCreate reads the action, beat_id and selectedBeat
 * extras. ACTION_SELECTED_BEATS shows only the passed list through a non-paged adapter. Every
 * other mode calls beatListPagination, which connects the view model's paged list and network
 * state to BeatListAdp. Search submits reload through the view model, and typed text schedules
 * delayed searches held in disposable until onDestroy. The assign menu item returns the adapter's
 * selection as the activity result.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.Serializable
import java.util.concurrent.TimeUnit
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.BeatAdpWithoutPag
import cylanor.my.distributor.tracker.adpaters.BeatListAdp
import cylanor.my.distributor.tracker.models.GroupProductList
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.Status
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.viewmodels.BeatListViewHolder
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

class BeatListActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {


    /**
     * Holds the delayed search subscriptions made in onQueryTextChange, so onDestroy can drop any
     * that are still pending.
     */
    val disposable = CompositeDisposable()
    /**
     * Null when launched through start(), which sets no action; that case takes the paged path
     * with the FAB shown only to employees.
     */
    var action:String?=null
    /**
     * Set only by beatListPagination, so it stays null in ACTION_SELECTED_BEATS mode.
     */
    var adp: BeatListAdp? = null
    var adap: BeatAdpWithoutPag? = null
    var beatId:String?=null
    var searchText:String?=null
    /**
     * Starts empty and receives the selectedBeat extra in both selection modes; it is the data of
     * the non-paged adapter and the initial selection of the paged one.
     */
    var selectedBeat= arrayListOf<GroupProductList>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_beat_list)

        action=intent?.action
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))


        // Swipe-to-refresh is turned off; loading is driven by the view model and search instead.
        findViewById<SwipeRefreshLayout>(R.id.refresh).isEnabled = false

        // In the two selection modes the FAB is hidden again below, so it shows only for employees
        // in the other modes.
        if (PreferenceUtils.getInstance().isEmployee){
            findViewById<FloatingActionButton>(R.id.fab).show()
        }

        if (ACTION_SELECT_BEAT == action ||ACTION_SELECTED_BEATS==action ) {

            if (ACTION_SELECT_BEAT == action) {
                beatId = intent.getStringExtra("beat_id")
            }

            // The extra can be absent or null (selectedBeats accepts a null list), in which case
            // selectedBeat stays empty.
            val exStra = intent.getParcelableArrayListExtra<GroupProductList>("selectedBeat")
            if (exStra != null) {
                selectedBeat.addAll(exStra)
            }

            findViewById<FloatingActionButton>(R.id.fab).hide()
        }

        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        title = "Beat List"


        findViewById<RecyclerView>(R.id.beatListRV).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.beatListRV).setHasFixedSize(true)


       if (ACTION_SELECTED_BEATS==action){
           adap=BeatAdpWithoutPag(selectedBeat,action)
           findViewById<RecyclerView>(R.id.beatListRV).adapter=adap
       }else {
           beatListPagination()
       }

        findViewById<MaterialSearchView>(R.id.searchHolder).addQueryTextListener(this)

        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            AddBeatActivity.start(this)
        }
    }

    /**
     * Stays null when the paged path is skipped, so the ?. search calls do nothing in
     * ACTION_SELECTED_BEATS mode.
     */
    var beatListViewHolder: BeatListViewHolder? = null

    private fun beatListPagination() {

        // ViewModelProvider returns the same instance for this activity across configuration
        // changes, so loaded pages are not refetched on rotation.
        beatListViewHolder = ViewModelProvider(this).get(BeatListViewHolder::class.java)



        // Each branch yields the same userId, so id is the user id whatever the role.
        var id=if (PreferenceUtils.getInstance().isEmployee){
            PreferenceUtils.getInstance().userId
        }else if (PreferenceUtils.getInstance().isEmployee){
            PreferenceUtils.getInstance().userId
        }else{
            PreferenceUtils.getInstance().userId
        }

        // Starts the first load with an empty query; onQueryTextSubmit repeats this call with the
        // submitted text.
        beatListViewHolder?.getBeatList("",id)

        // Retry loading when the adapter reports a click on its footer
        adp = BeatListAdp(action, { v, p ->
            Log.d(TAG, "Position $p")
            // Footer clicks re-run the last failed load; the position is only logged.
            beatListViewHolder?.retry()
        }).apply {
            // The adapter starts with the beats passed in; action_assign later reads adp.selected
            // back as the result.
            selected = selectedBeat
        }

        // Each new PagedList replaces the adapter's contents through submitList; the observer
        // stops with the activity's lifecycle.
        beatListViewHolder?.groupProducts?.observe(this, Observer<PagedList<GroupProductList>> {
            Log.d(TAG, "onCreate() called with: pagedList = [${it.size}]")
            adp?.submitList(it)
        })

        beatListViewHolder?.networkState?.observe(this, Observer<NetworkState> {

            // The state goes to the adapter first so its footer can reflect it, then the screen's
            // own progress and empty views are updated.
            adp?.setNetworkStateFn(it)
            when (it!!.status) {
                Status.RUNNING -> {
                    findViewById<ProgressBar>(R.id.pb).show()
                    // While running, only the text changes; the empty view is hidden only on
                    // COMPLETED or SUCCESS.
                    findViewById<TextView>(R.id.noDataText).text = "Please Wait..."
                }

                Status.COMPLETED -> {
                    findViewById<ProgressBar>(R.id.pb).hide()
                    findViewById<View>(R.id.empty).hide()
                }

                Status.SUCCESS -> {
                    findViewById<ProgressBar>(R.id.pb).hide()
                    findViewById<View>(R.id.empty).hide()
                }

                Status.FAILED -> {
                    findViewById<ProgressBar>(R.id.pb).hide()
                    // On failure the message changes but the empty view's visibility is left as it
                    // was.
                    findViewById<TextView>(R.id.noDataText).text = "No Record Found."
                }
                else -> {
                    findViewById<ProgressBar>(R.id.pb).hide()
                }
            }

            Log.d(TAG, "Network State Change $it")
        })

        findViewById<RecyclerView>(R.id.beatListRV).adapter = adp
    }

    /**
     * Returning true marks the submit as handled; the list reloads with the query and the same
     * user id as the first load.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        Log.d(TAG, query)
        var id=if (PreferenceUtils.getInstance().isEmployee){
            PreferenceUtils.getInstance().userId
        }else if (PreferenceUtils.getInstance().isEmployee){
            PreferenceUtils.getInstance().userId
        }else{
            PreferenceUtils.getInstance().userId
        }
        beatListViewHolder?.getBeatList(query,id)
        return true

    }

    override fun onQueryTextChange(newText: String): Boolean {
        Log.d(TAG, newText)
        // Each keystroke schedules its own call 600 ms later and earlier ones are not cancelled.
        // Typing "ab" therefore runs searchEmployee("a") and then searchEmployee("ab"), each on
        // the main thread.
        disposable.add(Observable.just(true).delay(600, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            beatListViewHolder?.searchEmployee(newText)
        })
        return true
    }

    override fun onDestroy() {
        // clear() disposes pending delayed searches so none reach the view model after the
        // activity is gone.
        disposable.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        // Only ACTION_SELECT_BEAT gets the assign items here; any action other than
        // ACTION_VIEW_BEAT then returns at the next check.
        if (ACTION_SELECT_BEAT==action){
            menuInflater.inflate(R.menu.menu_assign_d, menu)
        }
        if (ACTION_VIEW_BEAT!=action){
            return super.onCreateOptionsMenu(menu)
        }

        if (ACTION_SELECTED_BEATS!=action){
            return super.onCreateOptionsMenu(menu)
        }

        menuInflater.inflate(R.menu.menu_assign_d, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home->{
                onBackPressed()
            }

            R.id.action_assign->{
                val data=Intent()
                // Sends the adapter's selection under "data" with RESULT_OK; a caller that used
                // selectBeat receives it with request code CODE_SELECT_BEAT.
                data.putExtra("data",adp?.selected as Serializable?)
                setResult(Activity.RESULT_OK,data ) //sending success result
                finish()
            }
            R.id.action_search -> {
                findViewById<MaterialSearchView>(R.id.searchHolder).showSearch()
            }

        }
        // super runs for every item, including after finish() or onBackPressed().
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val TAG = "BeatListActivity"
        const val ACTION_SELECT_BEAT = "ACTION_SELECT_BEAT"
        const val ACTION_VIEW_BEAT = "ACTION_VIEW_BEAT"
        const val ACTION_SELECTED_BEATS = "ACTION_SELECTED_BEATS"
        const val CODE_SELECT_BEAT=77

        /**
         * Sets no action, so the screen shows the paged list with no selection extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, BeatListActivity::class.java))
        }

        fun viewBeat(context: Context){
            val intent=Intent(context,BeatListActivity::class.java)
            intent.action= ACTION_VIEW_BEAT
            context.startActivity(intent)
        }

        /**
         * Starts for a result, so the assign item can send the selection back to the caller.
         */
        fun selectBeat(context: Activity, selectedBeat: ArrayList<GroupProductList>, beatId: String?) {
            val intent=Intent(context,BeatListActivity::class.java)
            intent.putExtra("selectedBeat",selectedBeat as Serializable)
            intent.putExtra("beat_id",beatId)
            intent.action= ACTION_SELECT_BEAT
            context.startActivityForResult(intent,CODE_SELECT_BEAT)
        }

        /**
         * Builds the same intent as selectBeat but leaves launching it to the caller.
         */
        fun selectBeatIntent(context: Activity, selectedBeat: ArrayList<GroupProductList>, beatId: String?) : Intent {
            val intent=Intent(context,BeatListActivity::class.java)
            intent.putExtra("selectedBeat",selectedBeat as Serializable)
            intent.putExtra("beat_id",beatId)
            intent.action= ACTION_SELECT_BEAT
            return intent
        }

        /**
         * Started without a result; the screen shows only the given list, with no paging or search
         * loading.
         */
        fun selectedBeats(context: Activity, selectedBeat: ArrayList<GroupProductList>?) {
            val intent=Intent(context,BeatListActivity::class.java)
            intent.putExtra("selectedBeat",selectedBeat as Serializable?)
            intent.action= ACTION_SELECTED_BEATS
            context.startActivity(intent)
        }
    }
}
