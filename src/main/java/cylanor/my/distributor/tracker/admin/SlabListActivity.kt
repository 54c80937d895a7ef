/*
 * Shows the admin's discount slabs in a list and lets the user add, change or delete them through
 * network calls. getSlabs reloads the list on every resume and again after each successful add or
 * delete, so the adapter only holds what the server last returned. Taps in the adapter are routed
 * to deleteSlab or to an AddSlabDialog built with the adapter's argument. The floating button
 * opens the same dialog with null, and the dialog saves through addSlab. Every request joins one
 * CompositeDisposable, which onDestroy clears.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.SlabAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.dialogs.AddSlabDialog
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.SlabModel
import cylanor.my.distributor.tracker.models.SlabResponse
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class SlabListActivity : AppCompatActivity(){

    /**
     * Holds every request subscription so that clearing it in onDestroy drops callbacks still
     * pending.
     */
    private val disposable = CompositeDisposable()
    /**
     * The first callback receives delete requests as an id. The second opens the dialog with
     * whatever item the adapter passes, and its save goes to addSlab.
     */
    private val adapter = SlabAdapter(
        ::deleteSlab,
        {
            AddSlabDialog(it, ::addSlab).show(supportFragmentManager, "AddSlabDialog")
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_slab_list)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Discount Slabs"
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Only admins see the add button. The click listener is set either way, but a hidden
        // button cannot be tapped.
        if (PreferenceUtils.getInstance().isAdmin)
            findViewById<FloatingActionButton>(R.id.fabAdd).show()
        else
            findViewById<FloatingActionButton>(R.id.fabAdd).hide()
        findViewById<FloatingActionButton>(R.id.fabAdd).setOnClickListener {
            AddSlabDialog(null, ::addSlab).show(supportFragmentManager, "AddSlabDialog")
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate refreshes the list each time the screen comes back
        // to the front.
        getSlabs()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Pairs with the up arrow enabled in onCreate. The superclass result is still returned for
        // every item.
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Asks for rows of "discount_slabs" whose admin_id equals the stored admin id. The request
     * runs on the io scheduler, and results arrive on the main thread, where Toast and submitList
     * are called.
     */
    private fun getSlabs(){
        disposable.add(
            APIService.getEmployeeApi()
                .getSlabList("discount_slabs", "admin_id", PreferenceUtils.getInstance().adminId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ it: SlabResponse? ->
                    if(it != null){
                        // The success check ignores case, and a null success counts as failure. A
                        // null or empty list on success clears the adapter, and so does the empty
                        // list of a failure reply (no slabs left).
                        if("1".equals(it.success, true)){
                            adapter.submitList(it.data.orEmpty())
                        }else{
                            if (it.data != null) adapter.submitList(it.data)
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                        }
                    }else{
                        Toast.makeText(this, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    // An IOException shows the no-internet text. Any other error shows its own
                    // localized message.
                    if(it is IOException){
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        )
    }

    /**
     * Sends the slab text with the stored admin id and the optional id given by the dialog. A
     * successful reply is used only for its message, and the list is then fetched again to show
     * the change.
     */
    private fun addSlab(slab: String, id: String?){
        disposable.add(
            APIService.getEmployeeApi()
                .addDiscountSlab(PreferenceUtils.getInstance().adminId, slab, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ it: SlabResponse? ->
                    if(it != null){
                        // A null success goes to the else branch, so a failure toast shows the
                        // server's message.
                        if("1".equals(it.success, true)){
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                            getSlabs()
                        }else{
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                        }
                    }else{
                        Toast.makeText(this, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    if(it is IOException){
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        )
    }

    /**
     * Deletes by table name and id. As with adding, a success triggers a fresh getSlabs rather
     * than removing the row locally.
     */
    private fun deleteSlab(id: String){
        disposable.add(
            APIService.getEmployeeApi()
                .delete("discount_slabs", id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ it: BaseResponse? ->
                    if(it != null){
                        if("1".equals(it.success, true)){
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                            getSlabs()
                        }else{
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                        }
                    }else{
                        Toast.makeText(this, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    if(it is IOException){
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        )
    }

    override fun onDestroy() {
        // Clearing before super ensures no toast or list update runs after the activity is gone.
        disposable.clear()
        super.onDestroy()
    }


    companion object {
        const val TAG = "SlabListActivity"
        /**
         * Launches with no extras, since the screen reads everything it needs from
         * PreferenceUtils.
         */
        fun start(context: Context){
            context.startActivity( Intent(context, SlabListActivity::class.java) )
        }
    }
}
