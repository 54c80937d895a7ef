/*
 * Lets a user pick an outlet, load the products assigned to it and submit a current stock quantity
 * for each product, or view the same data read-only as stock history. The screen runs as a chain
 * of network calls: onCreate triggers apiCall, which loads outlets into a spinner dialog. Choosing
 * an outlet records distId and loads its products into StockManagementAdapter. The menu's submit
 * action then sends every row's temp_quantity for that outlet. All calls run on the IO scheduler
 * with results handled on the main thread, and they share one CompositeDisposable that is cleared
 * in onDestroy. The intent action decides between edit and history mode.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.learnpainless.core.utils.ToastUtils
import `in`.galaxyofandroid.spinerdialog.OnSpinnerItemClick
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_stock_management.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.StockManagementAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.CurrentStock
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.SaveCurrentStock
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class StockManagementActivity : AppCompatActivity() {
    var spinnerDialog: SpinnerDialog<GetDistributorModel>? = null
    val disposable = CompositeDisposable()

    var adp: StockManagementAdapter? = null
    /**
     * Employee passed in the intent; its id picks the outlets when the signed-in user is not an
     * employee.
     */
    var data: EmployeeModel? = null
    var action: String? = null
    /**
     * Id of the last outlet chosen in the spinner dialog; it is null until a choice is made and is
     * sent with the save request.
     */
    var distId: String? = null

    companion object {
        const val ACTION_HISTORY = "history"
        fun start(context: Context, model: EmployeeModel?) {
            context.startActivity(Intent(context, StockManagementActivity::class.java).putExtra("data", model))
        }

        fun viewHistory(context: Context, model: EmployeeModel?) {
            context.startActivity(Intent(context, StockManagementActivity::class.java).putExtra("data", model).apply {
                // The history mode is carried as the intent action, which onCreate copies into
                // action; start leaves it null, which means edit mode.
                action = ACTION_HISTORY
            })
        }

        private const val TAG = "DistProductsList"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_management)
        data = intent?.getParcelableExtra("data")
        action = intent.action
        stockManagementRV.layoutManager = LinearLayoutManager(this)
        stockManagementRV.setHasFixedSize(true)
        // The adapter gets the mode too, so its rows can be shown for editing or read-only.
        adp = StockManagementAdapter(arrayListOf(), action)
        stockManagementRV.adapter = adp

        // Until this call succeeds spinnerDialog is null, so tapping customerList does nothing.
        apiCall()

        customerList.setOnClickListener {
            spinnerDialog?.showSpinnerDialog()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (action == ACTION_HISTORY) {
            title = "Stock History"
            // In history mode the branch name cannot be edited.
            branchName.setEnabled(false)
        } else {
            title = "Stock Management"
            branchName.setEnabled(true)
        }
    }

    private fun apiCall() {
        // Employees query with their stored user id; other users use the passed model's id, or ""
        // when no model was given.
        val employeeId = if (PreferenceUtils.instance.isEmployee) PreferenceUtils.instance.userId else (if (data != null) data?.id else "")
        disposable.add(
            APIService
                .employeeApi
                .getDistributors(employeeId, "0.0", "0.0", "outlets", "", "employees", "", null, null)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        if (it != null) {
                            // Only a "1" success flag with non-null data builds the dialog; any
                            // other reply labels the field "No Outlet", and a null reply changes
                            // nothing.
                            if (it.success == "1" && it.data != null) {
                                customerList.text = "Select Outlet"
                                spinnerDialog = SpinnerDialog(this, it.data!!, "Select Outlet")
                                spinnerDialog?.bindOnSpinnerListener(OnSpinnerItemClick { model ->
                                    customerList.setText(model.name)
                                    branchName.setText(model.branch_name)
                                    // Selecting an outlet fills branchName, so its enabled state
                                    // is set again for the current mode.
                                    if (action == ACTION_HISTORY) {
                                        branchName.setEnabled(false)
                                    } else {
                                        branchName.setEnabled(true)
                                    }
                                    distId = model.id
                                    // Products load only for a non-empty id; a blank id is just
                                    // logged and the list keeps its earlier rows.
                                    if (!TextUtils.isEmpty(distId)) {
                                        getAssignedDistributorProducts(distId)
                                    } else {
                                        Log.d(TAG, "dist id is null")
                                    }
                                })

                            } else {
                                customerList.setText("No Outlet")
                            }
                        }
                    },
                    {
                        L.e(TAG, "getDistributor: ", it)
                        // IOException is treated as missing connectivity and shows the no-internet
                        // string; other errors show their own message.
                        if (it is IOException) {
                            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                )
        )
    }

    private fun getAssignedDistributorProducts(distId: String?) {
        disposable.add(
            APIService
                .employeeApi
                .getAssignedOutletProducts(distId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        if (it != null) {
                            if (it.success == "1" && it.data != null) {
                                // setData replaces the rows, so each outlet choice shows only that
                                // outlet's products.
                                adp?.setData(it.data!!)
                            } else {
                                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                            }
                        } else Toast.makeText(this, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                    },
                    {
                        L.e(TAG, "getDistributor: ", it)
                        if (it is IOException) {
                            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                )
        )
    }

    override fun onDestroy() {
        // Clearing drops the pending subscriptions so late replies do not touch the views of a
        // destroyed activity.
        disposable.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Submit is offered only to employees outside history mode; returning true shows the menu
        // even when nothing was inflated.
        if (PreferenceUtils.instance.isEmployee && action!= ACTION_HISTORY)
            menuInflater.inflate(R.menu.menu_submit, menu)
        return true
    }

    /**
     * Every item is reported as handled, including ids other than home and submit.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            onBackPressed()
        else if (item.itemId == R.id.action_submit) {
            submitApi()
        }
        return true
    }

    private fun submitApi() {

        // Collects the rows whose temp_quantity is empty; for example, with three rows and one
        // blank, the list has one element and submission stops with a toast. With no adapter or
        // list it stays null and the request is sent.
        val list = adp?.list?.let {
            if (adp != null && it != null) {
                it.filter { TextUtils.isEmpty(it.temp_quantity) }
            } else {
                null
            }
        }
        if (list != null && !list.isEmpty()) {
            ToastUtils.shortToast(this, "Please fill all  stock.")
        } else {

            // Built from the selected outlet id, the branch text as typed, and one
            // CurrentStock(id, temp_quantity) per adapter row, in row order.
            val stockData = SaveCurrentStock(
                distId,
                branchName.text.toString(),
                adp?.list
                    ?.let {
                        it.map {
                            CurrentStock(it.id, it.temp_quantity)
                        }
                    }
            )

            disposable.add(
                APIService
                    .employeeApi
                    .save_current_stock(stockData)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(
                        {
                            if (it != null) {
                                // Success shows the server message and closes the screen; a
                                // non-"1" reply only changes the outlet label text.
                                if (it.success == "1") {
                                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                                    finish()
                                } else {
                                    customerList.setText("No Distributor")
                                }
                            } else Toast.makeText(this, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                        },
                        {
                            L.e(TAG, "getDistributor: ", it)
                            if (it is IOException) {
                                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                            }
                        }
                    )
            )
        }
    }
}
