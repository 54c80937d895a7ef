/*
 * Lists an employee's allowances and lets admins export them as a downloaded file. onCreate reads
 * the model, the intent action and an "id" extra, titles the screen with the employee's first name
 * for non-employee users, and hands the binding views plus those values to AllowancesMainVM. The
 * activity then forwards resume and destroy to that view model. Export runs a chain: request
 * storage permission, check the network, call exportAllowance, download the returned file with
 * DownloadTask and offer to share it from a Snackbar. The permission and API subscriptions share
 * one CompositeDisposable, which is cleared on destroy.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.NetworkUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.databinding.ActivityAllowanceListBinding
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.vmClasses.AllowancesMainVM

class AllowanceListActivity : BaseActivity() {

    internal var employeeModel: EmployeeModel? = null
    internal var action: String? = null
    internal var id: String? = null
    private lateinit var mainVM: AllowancesMainVM
    /**
     * The layout is inflated and set as content on first access, which in onCreate happens when
     * AllowancesMainVM is built, after the title is set.
     */
    val mainBinding by lazy {
        DataBindingUtil.setContentView<ActivityAllowanceListBinding>(
            this,
            R.layout.activity_allowance_list
        )
    }
    /**
     * Created lazily on the first export tap, once the activity already exists.
     */
    private val rxPermissions: RxPermissions by lazy { RxPermissions(this) }

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        employeeModel = intent.getParcelableExtra("model")
        action = intent.action
        id = intent.getStringExtra("id")
        // Wrapping the title work means a failure there is only logged, and onCreate carries on
        // with the default title.
        try {
            if (!PreferenceUtils.getInstance().isEmployee) {
                employeeModel?.let { employeeModel ->
                    // First word of the employee's name, shown in the title
                    val firstName = employeeModel.name?.let { model ->
                        val s = model.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        s[0]
                    }
                    title = getString(R.string.employee_allowance, firstName)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The view model receives the root, fab and recycler view, so the binding must already be
        // set as content here.
        mainVM = AllowancesMainVM(this, mainBinding.root, mainBinding.fab, mainBinding.recyclerview, employeeModel, id, action)
        mainBinding.allow = mainVM
        mainVM.progressVisible.set(true)
        // Admins and sub-admins get no add button; every other role sees it.
        when {
            PreferenceUtils.getInstance().isAdmin -> mainBinding.fab.hide()
            PreferenceUtils.getInstance().isSubAdmin -> mainBinding.fab.hide()
            else -> mainBinding.fab.show()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }

    override fun onResume() {
        super.onResume()
        mainVM.OnResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.action_export && employeeModel != null) {
            // The permission subscription is added to disposable through the let below, so a
            // pending request is cancelled on destroy.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)?.subscribe { isGranted ->
                if (isGranted!!) {
                    // When no connection is available, nothing further happens after the
                    // permission grant.
                    if (NetworkUtils.isConnectionAvailable(this, true)) {
                        disposable.add(
                            APIService.getEmployeeApi().exportAllowance(employeeModel?.id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ response ->
                                    if (response != null) {
                                        // The success flag is matched case-insensitively against
                                        // "1".
                                        if ("1".equals(response.success, ignoreCase = true)) {
                                            // DownloadTask fetches response.file as a TADA
                                            // download and reports a list of Uris; Share uses only
                                            // the first one and does nothing if the list is empty.
                                            val downloadTask = DownloadTask(object : Response.Listener<ArrayList<Uri>> {
                                                override fun onResponse(uris: ArrayList<Uri>) {
                                                    // LENGTH_INDEFINITE keeps the Snackbar up until it
                                                    // is dismissed or replaced.
                                                    val snackbar = Snackbar.make(this@AllowanceListActivity.mainBinding.root, "Download Complete", Snackbar.LENGTH_INDEFINITE)
                                                    snackbar.setAction("Share") { v ->
                                                        if (uris.size > 0) {
                                                            M.shareFile(this@AllowanceListActivity, uris.get(0))
                                                        }
                                                    }
                                                    snackbar.show()
                                                }

                                                override fun onErrorResponse(e: Exception) {
                                                    Log.e(TAG, "downloadFile", e)
                                                    Snackbar.make(this@AllowanceListActivity.mainBinding.root, "Download Failed due to " + e.localizedMessage, Snackbar.LENGTH_INDEFINITE).show()
                                                }
                                            }, this, DownloadTask.DownloadType.TADA)
                                            downloadTask.execute(response.file)

                                        } else {
                                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                                        }
                                    } else {
                                        Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()
                                    }
                                }, { e ->
                                    Log.e(TAG, "onOptionsItemSelected: ", e)
                                    // An IOException means the request could not reach the server,
                                    // so the no_internet text is shown.
                                    if (e is IOException) {
                                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                                    } else {
                                        Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
                                    }
                                })
                        )

                    }
                } else {
                    // A denied permission stops the chain before any network call.
                    Toast.makeText(this, "Write external storage permission denied.", Toast.LENGTH_SHORT).show()
                }
            }?.let {
                disposable.add(
                    it
                )
            }
        }
        // Every item is reported as handled, and super is never called here.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The export action is inflated only for admins, so only they can reach the export branch
        // above.
        if (PreferenceUtils.getInstance().isAdmin) {
            menuInflater.inflate(R.menu.menu_export, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is shut down first, then pending permission and export subscriptions are
        // disposed; a DownloadTask already running is not tracked by disposable.
        mainVM.onDestroy()
        disposable.clear()
    }


    companion object {
        private const val TAG = "AllowanceMainActivity"

        /**
         * Sets only the "model" extra, so action and id read null in onCreate when this helper is
         * used.
         */
        fun start(context: Context, employee: EmployeeModel?) {
            val intent = Intent(context, AllowanceListActivity::class.java)
            intent.putExtra("model", employee)
            context.startActivity(intent)
        }
    }

}
