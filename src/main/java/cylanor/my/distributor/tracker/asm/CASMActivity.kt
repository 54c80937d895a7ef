/*
 * Shows the consolidated "overall" targets for one area manager. start puts the given
 * Sub_employee_list into the "asm" extra, and onCreate reads it back and attaches an empty
 * CASMAdp. On every onResume the activity requests the list from employeeApi on the io scheduler.
 * It handles the result on the main thread by filling the adapter or showing a Snackbar. Each
 * request is added to disposable, which onDestroy clears.
 */
package cylanor.my.distributor.tracker.asm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_c_a_s_m.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class CASMActivity : AppCompatActivity() {
    val disposable = CompositeDisposable()
    var adp: CASMAdp? = null
    var asm: Sub_employee_list? = null

    companion object {
        const val TAG = "CASMActivity"
        fun start(context: Context, asm: Sub_employee_list?) {
            val intent = Intent(context, CASMActivity::class.java)
            intent.putExtra("asm", asm)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_c_a_s_m)

        // This is null when the activity was started without the extra; getCASMList then depends
        // on the ASM preference for an id.
        asm = intent?.getParcelableExtra<Sub_employee_list>("asm")

        casmRV.layoutManager = LinearLayoutManager(this)
        casmRV.setHasFixedSize(true)
        adp = CASMAdp(this, ArrayList())
        casmRV.adapter = adp

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Overall Targets"

    }

    override fun onResume() {
        super.onResume()
        // Fetching on resume rather than in onCreate reloads the list each time the screen comes
        // back into view, for example after the detail screen closes.
        getCASMList()
    }

    private fun getCASMList() {
        // A user logged in as an ASM sees their own targets. Otherwise the id comes from the
        // passed asm, or is null if none was passed.
        val id = if (PreferenceUtils.instance.isAsm) PreferenceUtils.instance.userId else asm?.id
        val progressDialog = LPLUtils.showProgress(this)
        disposable.add(APIService.employeeApi.get_asm_primary_secondary_consolidate_targets(id,
                PreferenceUtils.instance.adminId, "overall")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({
                    // The progress dialog is hidden first in both callbacks, so it is dismissed on
                    // success and on failure alike.
                    LPLUtils.hideProgress(progressDialog)
                    if (it != null) {
                        val response = it
                        // Rows are shown only when success is "1" and the list is non-empty. A
                        // successful reply with an empty list falls through to the Snackbar with
                        // the server message.
                        if ("1" == response.success && !response.asm_consolidate_target.isNullOrEmpty()) {
                            adp?.updateList(response.asm_consolidate_target!!)
                        } else
                            Snackbar.make(root, response.message!!, Snackbar.LENGTH_SHORT).show()

                    } else Snackbar.make(root, "Unexpected error occurred.", Snackbar.LENGTH_SHORT).show()
                }, {
                    LPLUtils.hideProgress(progressDialog)
                    Log.e(TAG, it.localizedMessage, it)
                    // IOException covers network failures and gets the generic no-internet text.
                    // Other errors show their own message.
                    if (it is IOException) {
                        Snackbar.make(root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else
                        Snackbar.make(root, it.localizedMessage, Snackbar.LENGTH_SHORT).show()
                }))
    }

    override fun onDestroy() {
        // Clearing disposes any request still running, so its callbacks never touch the views or
        // the dialog after destroy.
        disposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like the back button, and the item is still passed on to
        // super.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
