/*
 * Shows the distributors belonging to one super stockist, fetched from the employee API. The two
 * companion launchers differ only in whether they set the admin action and a parcelable super
 * stockist extra. onCreate reads both, attaches an empty adapter to the RecyclerView, then calls
 * apiCall, which picks the id by action, shows a progress dialog and hands a non-empty result to
 * the adapter. Any other outcome ends in a toast.
 */
package cylanor.my.distributor.tracker.superstocker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class SuperStockistsDistributorsActivity : AppCompatActivity() {

    companion object {
        const val TAG = "SuperStockistsDistributors"
        /**
         * When an intent carries this action, apiCall uses the passed stockist's id instead of the
         * stored user id.
         */
        const val ACTION_ADMINS_VIEW = "ACTION_ADMINS_VIEW"

        fun view(ctx: Context) {
            val intent = Intent(ctx, SuperStockistsDistributorsActivity::class.java)
            ctx.startActivity(intent)
        }

        /**
         * superStockist may be null, in which case apiCall sends a null id.
         */
        fun adminsView(ctx: Context, superStockist: SuperStockist?) {
            val intent = Intent(ctx, SuperStockistsDistributorsActivity::class.java)
            intent.putExtra("superStockist", superStockist)
            intent.action = ACTION_ADMINS_VIEW
            ctx.startActivity(intent)
        }
    }

    var adp: SuperStockistsDistributorsAdp? = null
    var superStockist: SuperStockist? = null
    var action: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_stockists_distributors)
        action = intent.action
        superStockist = intent.getParcelableExtra("superStockist")
        findViewById<RecyclerView>(R.id.rvSSD).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvSSD).setHasFixedSize(true)
        // The adapter starts with an empty list so getItemCount has something to count before the
        // response arrives.
        adp = SuperStockistsDistributorsAdp(this, arrayListOf(), action)
        findViewById<RecyclerView>(R.id.rvSSD).adapter = adp
        // This must run after adp is set, because the success callback fills the list through
        // adp?.addData.
        apiCall()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Distributors"
    }

    private fun apiCall() {
        // For example, an admin launch whose stockist id is empty sends null, while a plain launch
        // sends the stored userId even if an extra is present.
        val id: String? = if (ACTION_ADMINS_VIEW == action) {
            if (TextUtils.isEmpty(superStockist?.id)) null else superStockist?.id!!
        } else {
            PreferenceUtils.getInstance().userId
        }
        val progressDia = LPLUtils.showProgress(this)
        // The request runs on the io scheduler and the callbacks run on the main thread, so views
        // and toasts can be touched. Both callbacks hide the progress dialog.
        APIService.getEmployeeApi().getSuperStockistsDistributor(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                LPLUtils.hideProgress(progressDia)
                // success is compared as the string "1". A successful reply with empty data still
                // falls through to toasting the server message.
                if (it != null && it.success == "1" && it.data != null && !it.data.isEmpty()) {
                    // The copy becomes the adapter's whole list, replacing anything shown before.
                    adp?.addData(ArrayList(it.data))
                } else {
                    ToastUtils.shortToast(this, it.message)
                }
            }, {
                LPLUtils.hideProgress(progressDia)
                ToastUtils.shortToast(this, it.localizedMessage)
                L.e(TAG, it.localizedMessage, it)
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        // Returns true for every item, so all menu events are consumed, though only home acts.
        return true
    }
}
