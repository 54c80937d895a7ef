/*
 * Displays an employee's leave list through GetLeaveVM, which is bound to the data-binding layout
 * and receives the activity's lifecycle calls. The activity itself sets the title for non-employee
 * viewers, hides the FAB for admins and sub-admins, and offers an export action only to admins.
 * Export runs as a chain: it requests storage permission, checks the network, calls exportLeave
 * with the employee id, then hands the returned file to DownloadTask. The listener reports the
 * download result in a Snackbar with a Share action. Permission and export subscriptions share
 * disposable, which onDestroy clears after the view model's own onDestroy.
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
import android.view.View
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
import cylanor.my.distributor.tracker.databinding.ActivityGetLeavesBinding
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.vmClasses.GetLeaveVM

class GetLeavesActivity : BaseActivity() {


    /**
     * Employee read from the "data" extra; when it is null, export does nothing and the title is
     * left unchanged.
     */
    internal var model: EmployeeModel? = null
    private lateinit var getLeavesBinding: ActivityGetLeavesBinding
    private lateinit var getLeaveVM: GetLeaveVM
    /**
     * action and id come from the intent and are passed unchanged to GetLeaveVM; start sets
     * neither of them.
     */
    private var action: String? = null
    private var id: String? = null
    private val disposable = CompositeDisposable()
    private var rxPermissions: RxPermissions? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getLeavesBinding = DataBindingUtil.setContentView(this, R.layout.activity_get_leaves)
        rxPermissions = RxPermissions(this)
        model = intent.getParcelableExtra("data")
        action = intent.action
        id = intent.getStringExtra("id")

        try {
            if (!PreferenceUtils.getInstance().isEmployee) {
                // Titles the screen with the first word of the name, e.g. "First Last " splits to
                // ["First","Last",""], dropLastWhile removes the trailing "", and it[0] is
                // "First". An empty name leaves an empty array, so it[0] throws and the catch
                // keeps the default title.
                model?.name?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }
                        ?.toTypedArray()?.let {
                    title = getString(R.string.employee_leave, it[0])
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        getLeaveVM = GetLeaveVM(this, getLeavesBinding.root, getLeavesBinding.recyclerview, model, id, action, getLeavesBinding.fab)
        getLeavesBinding.vm = getLeaveVM
        // Admins and sub-admins get no FAB; every other role sees it.
        if (PreferenceUtils.getInstance().isAdmin) {
            getLeavesBinding.fab.visibility = View.GONE
        } else if (PreferenceUtils.getInstance().isSubAdmin) {
            getLeavesBinding.fab.visibility = View.GONE
        } else {
            getLeavesBinding.fab.visibility = View.VISIBLE
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Home acts as back; export runs only with a non-null model, and every item is reported as
     * consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.action_export) {
            if (model != null) {
                // Permission grant leads to the network check, then the export request, and on
                // success to the download.
                rxPermissions?.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ?.subscribe {
                            if (it == true) {
                                if (NetworkUtils.isConnectionAvailable(this, true)) {
                                    disposable.add(APIService.employeeApi.exportLeave(model?.id)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe({
                                                // success is compared ignoring case, and the
                                                // returned file field is downloaded as a LEAVE type,
                                                // with the result delivered to listener.
                                                if (it != null && "1".equals(it.success, true)) {
                                                    DownloadTask(listener, this,
                                                            DownloadTask.DownloadType.LEAVE).execute(it.file)
                                                } else {
                                                    if (it != null) {
                                                        Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                                                    } else {
                                                        Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()
                                                    }
                                                }
                                            }, {
                                                Log.e(TAG, "onOptionsItemSelected: ", it)
                                                if (it is IOException) {
                                                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                                                } else {
                                                    Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                                                }
                                            }))
                                }
                            } else {
                                Toast.makeText(this, "Write external storage permission denied.", Toast.LENGTH_SHORT).show()
                            }
                        }?.let {
                            disposable.add(it)
                        }
            }
        }

        return true
    }


    /**
     * Receives the downloaded file Uris from DownloadTask; the indefinite Snackbar stays until it
     * is dismissed or its action is used.
     */
    private val listener = object : Response.Listener<ArrayList<Uri>> {
        override fun onResponse(response: ArrayList<Uri>) {
            Snackbar.make(getLeavesBinding.root, "Download Complete", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Share") {
                        // With an empty result, Share does nothing; only the first Uri is ever
                        // shared.
                        if (response.size > 0) {
                            M.shareFile(this@GetLeavesActivity, response[0])
                        }
                    }
                    .show()
        }

        override fun onErrorResponse(error: Exception) {
            Log.e(TAG, "downloadFile", error)
            Snackbar.make(getLeavesBinding.root, "Download Failed due to " + error.localizedMessage, Snackbar.LENGTH_INDEFINITE).show()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only admins get the export menu, so action_export can only be chosen by an admin.
        if (PreferenceUtils.getInstance().isAdmin) {
            menuInflater.inflate(R.menu.menu_export, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        getLeaveVM.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is shut down before the activity's own subscriptions are cleared.
        getLeaveVM.onDestroy()
        disposable.clear()
    }

    companion object {
        private const val TAG = "GetLeavesActivity"
        /**
         * Sets only "data", so id and action reach GetLeaveVM as null.
         */
        fun start(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, GetLeavesActivity::class.java)
            intent.putExtra("data", model)
            context.startActivity(intent)
        }
    }
}
