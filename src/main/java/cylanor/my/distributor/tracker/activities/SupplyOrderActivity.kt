/*
 * Shows a list of supply orders for one employee, fetched from the employee API. The employee id
 * comes from the launching intent, which start builds, and getSupplyList falls back to the
 * logged-in user's id from PreferenceUtils when that id is absent. Each onResume calls
 * getSupplyList. Its RxJava subscription is held in a CompositeDisposable that onDestroy clears,
 * so callbacks stop reaching views once the activity is gone. Results go to SupplyOrderAdp through
 * submitList, and failures appear as short toasts.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_supply_order.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.SupplyOrderAdp
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show

class SupplyOrderActivity : AppCompatActivity() {

    /**
     * Null when the intent carried no id; getSupplyList then uses the stored user id instead.
     */
    var empId: String? = null

    private var adapter = SupplyOrderAdp()
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supply_order)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Intent Data
        val intent = intent
        // Read in onCreate, which runs before onResume, so the first fetch already sees the id.
        empId = intent?.getStringExtra("empId")

        supplyOrderRV.layoutManager = LinearLayoutManager(this)
        supplyOrderRV.setHasFixedSize(true)
        adapter = SupplyOrderAdp()
        supplyOrderRV.adapter = adapter

    }

    override fun onResume() {
        super.onResume()
        // Fetches on every return to the foreground, not only the first time the screen is shown.
        getSupplyList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any request still in flight, so its callbacks never touch the destroyed views.
        disposable.clear()
    }

    private fun getSupplyList() {
        progressBar.show()
        // subscribeOn puts the request on the IO scheduler wherever it sits in the chain.
        // observeOn moves both callbacks to the main thread, which they need because they hide
        // progressBar and show toasts.
        disposable.add(
            APIService.getEmployeeApi()
                .getSupplyList(
                    empId ?: PreferenceUtils.getInstance().userId
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    progressBar.hide()

                    response?.let {
                        // The server signals success with the string "1". A success whose data is
                        // null falls to the else branch and shows the server's message instead.
                        if ("1" == it.success && it.data != null) {
                            adapter.submitList(it.data!!)

                        } else {
                            Toast.makeText(
                                this,
                                it.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } ?: run {
                        Toast.makeText(
                            this,
                            "Unexpected error occurred", Toast.LENGTH_SHORT
                        )
                            .show()
                    }

                }, { throwable ->
                    progressBar.hide()
                    Log.e(
                        "GetDRActivity",
                        "getSupplyList: " + throwable.localizedMessage,
                        throwable
                    )

                    // An IOException, such as a lost connection, maps to the no_internet string.
                    // Any other error shows its own localized message.
                    if (throwable is IOException) Toast.makeText(
                        this,
                        R.string.no_internet, Toast.LENGTH_SHORT
                    )
                        .show()
                    else Toast.makeText(
                        this,
                        throwable.localizedMessage, Toast.LENGTH_SHORT
                    )
                        .show()
                })
        )

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        private const val TAG = "SupplyOrderActivity"

        /**
         * empId may be null. The extra is then read back as null, and the stored user id is used.
         */
        fun start(context: Context, empId: String?) {
            val intent = Intent(context, SupplyOrderActivity::class.java)
            intent.putExtra("empId", empId)
            context.startActivity(intent)
        }

    }

}
