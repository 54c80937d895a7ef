/*
 * Lists the farmers handed over in the launching intent and closes itself when a farmer is
 * deleted. start() packs the list under the "model" extra. onCreate reads it back, sets up the
 * RecyclerView with an empty FarmerAdp and then fills it. It also subscribes to the event bus's
 * deleteFarmer stream for the activity's lifetime. The subscription is held in a
 * CompositeDisposable that onDestroy clears.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.FarmerAdp
import cylanor.my.distributor.tracker.adpaters.FarmerModel
import cylanor.my.distributor.tracker.utils.EventBus

class FarmerListActivity : AppCompatActivity() {
    companion object {
        const val TAG = "FarmerListActivity"

        /**
         * Callers must pass the list under the key "model", because onCreate reads that same key
         * back.
         */
        fun start(context: Context, model: ArrayList<FarmerModel>) {
            val starter = Intent(context, FarmerListActivity::class.java)
            starter.putExtra("model", model)
            context.startActivity(starter)
        }
    }

    var adp: FarmerAdp? = null
    var model: ArrayList<FarmerModel>? = null
    val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_farmer_list)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Null when the activity was launched without the extra; the list then stays empty.
        model = intent?.getParcelableArrayListExtra("model")
        findViewById<RecyclerView>(R.id.rvFM).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvFM).setHasFixedSize(true)
        // The adapter starts with an empty list and is attached first; the farmers are pushed in
        // afterwards through updateList.
        adp = FarmerAdp(this, ArrayList())
        findViewById<RecyclerView>(R.id.rvFM).adapter = adp
        if(model != null && adp != null) {
            adp?.updateList(model!!)
        }
        // Events are observed on the main thread, so finish() and the list change below run on the
        // UI thread whatever thread emits them.
        disposable.add(EventBus.getInstance().deleteFarmer.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The emitted value is used as an index into VisitAgromaxActivity's shared
                    // farmer list; that entry is removed, then this screen closes.
                    VisitAgromaxActivity.farmerList.removeAt(it)
                    finish()
                }, {
                    Log.e("AgromaxDRListActivity", "AgromaxDRListActivity: ", it)
                }))
        title = "Farmer List"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home)
            // The action-bar up arrow behaves like the back button; the call still goes on to the
            // superclass.
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Clearing drops the deleteFarmer subscription, so no deletion event reaches this activity
        // once it is destroyed.
        disposable.clear()
        super.onDestroy()
    }
}
