/*
 * An Android screen for adding or editing a minimum-stock entry for a product, optionally tied to
 * a distributor or super stockist, which is then posted to the employee API. onCreate wires the
 * click listeners and, for the update action, fills the form from a parcelable MinStockRes.
 * onResume loads products, super stockists and distributors, and each result builds a searchable
 * picker whose selection sets prodId, ssId or distId. saveMinStock sends those ids with the three
 * text fields. Every request is added to one CompositeDisposable, which is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.asm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.ToastUtils
import com.webfreaksolution.searchdialog.SearchDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.GetDistributorResponse
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class MinStockActivity : AppCompatActivity() {
    /**
     * Holds every subscription so onDestroy can drop them all and no callback reaches views after
     * the screen is gone.
     */
    val disposable = CompositeDisposable()
    /**
     * These ids stay null until a picker selection or setData fills them, and saveMinStock rejects
     * the form only when prodId is empty.
     */
    var prodId: String? = null
    var distId: String? = null
    var ssId: String? = null
    var action: String? = null
    var model: MinStockRes? = null

    private var spinnerDialog: SearchDialog<ProductListResponse.ProductListModel>? = null
    private var distSpinnerDialog: SearchDialog<GetDistributorModel>? = null
    private var ssSpinnerDialog: SearchDialog<SuperStockist>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_min_stock)
        // This is null unless the screen was started through update(), so every later use goes
        // through a null check.
        model = intent?.getParcelableExtra("model")
        action = intent?.action
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The safe call means a tap before the matching list has loaded does nothing, because the
        // dialog field is still null.
        findViewById<TextView>(R.id.product).setOnClickListener { spinnerDialog?.showDialog() }
        findViewById<TextView>(R.id.dist).setOnClickListener { distSpinnerDialog?.showDialog() }
        findViewById<TextView>(R.id.ss).setOnClickListener { ssSpinnerDialog?.showDialog() }

        findViewById<MaterialButton>(R.id.submit).setOnClickListener { saveMinStock() }

        // Only the update action prefills the form, so both add and view open an empty form titled
        // "Add Minimum Stock".
        if (ACTION_UPDATE == action) {
            model?.let {
                setData(it)
            }
            title = "Edit Minimum Stock"
        } else {
            title = "Add Minimum Stock"
        }
    }

    private fun setData(model: MinStockRes) {
        findViewById<TextInputEditText>(R.id.availableStock).setText(model.available_stock)
        findViewById<TextInputEditText>(R.id.quantity).setText(model.quantity)
        findViewById<TextInputEditText>(R.id.amount).setText(model.amount)

        findViewById<TextView>(R.id.product).text = (model.product_name)
        findViewById<TextView>(R.id.ss).text = (model.super_stockist_name)
        findViewById<TextView>(R.id.dist).text = (model.distributor_name)

        // An empty id from the model does not overwrite the current value, so it stays null and
        // the type choice in saveMinStock treats it as unset.
        if (!TextUtils.isEmpty(model.product_id)) prodId = (model.product_id)
        if (!TextUtils.isEmpty(model.super_stockist_id)) ssId = model.super_stockist_id
        if (!TextUtils.isEmpty(model.distributor_id)) distId = model.distributor_id
    }

    private fun saveMinStock() {
        // A distributor takes precedence: with both distId and ssId set, type is "distributor" but
        // both ids are still sent, and with neither set type is "".
        val type = if (!TextUtils.isEmpty(distId)) "distributor"
            else if (!TextUtils.isEmpty(ssId)) "super_stockist"
            else ""

        // The check runs before the progress dialog opens, so a rejected form never shows a
        // spinner.
        if (TextUtils.isEmpty(prodId)) {
            Toast.makeText(this, "Select product.", Toast.LENGTH_SHORT).show()
            return
        }

        // The dialog is hidden in both the success and the error callbacks, so it closes whichever
        // way the request ends.
        val dialog = LPLUtils.showProgress(this)
        disposable.add(
            APIService.getEmployeeApi().add_minimum_stock(
                type,
                PreferenceUtils.getInstance().userId,
                prodId,
                findViewById<TextInputEditText>(R.id.quantity).text.toString(),
                findViewById<TextInputEditText>(R.id.amount).text.toString(),
                findViewById<TextInputEditText>(R.id.availableStock).text.toString(),
                ssId, distId
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: BaseResponse? ->
                    LPLUtils.hideProgress(dialog)
                    if (response != null) {
                        // Only a success value of "1" closes the screen, and any other value keeps
                        // the form open with the server message so the user can retry.
                        if ("1" == response.success) {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                            finish()
                        } else {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                        }
                    } else ToastUtils.shortToast(this, null)
                }, {
                    // Network failures (IOException) show the no_internet string, and other errors
                    // show their own message.
                    LPLUtils.hideProgress(dialog)
                    L.e(TAG, it.localizedMessage, it)
                    if (it is IOException) Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                })
        )
    }

    private fun getProducts() {
        // A null realAdminId is sent as an empty string instead of null.
        disposable.add(
            APIService.getEmployeeApi().getProducts(PreferenceUtils.getInstance().realAdminId ?: "", "", null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: ProductListResponse? ->
                    if (response != null) {
                        // A failed, missing or empty list labels the field "No Product" and leaves
                        // spinnerDialog unchanged, so on the first load taps on the field stay
                        // inert.
                        if ("1" == response.success && response.data != null && !response.data.isEmpty()) {
                            findViewById<TextView>(R.id.product).visibility = View.VISIBLE
                            // This is rebuilt on each onResume and replaces the earlier dialog,
                            // while an already chosen prodId and label are kept.
                            spinnerDialog = SearchDialog(
                                this, response.data, "Select Product"
                            ) {
                                // The picked item's id becomes the prodId that saveMinStock
                                // requires.
                                prodId = it.id
                                findViewById<TextView>(R.id.product).text = it.name
                                Log.i(TAG, "prod id = ${it.id}")
                            }
                        } else {
                            findViewById<TextView>(R.id.product).text = "No Product"
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                        }
                    } else Toast.makeText(this, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                }, {
                    L.e(TAG, "getProduct: ", it)
                    if (it is IOException) Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else  Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                })
        )
    }

    private fun getDistribbutors() {
        disposable.add(
            APIService.getEmployeeApi().getDistributors(
                PreferenceUtils.getInstance().userId,
                "0.0",
                "0.0",
                "distributor",
                "",
                M.getUserType(),
                "",
                null,
                null
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: GetDistributorResponse? ->
                    if ("1" == response?.success && response.data != null) {
                        val distributors = response.data.filter { it.response == "distributor" }
                        // Unlike products, an empty but non-null list still builds a dialog here,
                        // and only a non-"1" success or null data shows the error toast.
                        findViewById<TextView>(R.id.dist).visibility = View.VISIBLE
                        distSpinnerDialog = SearchDialog(
                            this, response.data,
                            "Select Distributor"
                        ) {
                            // Setting distId also makes saveMinStock send type "distributor", even
                            // if a super stockist was picked too.
                            distId = it.id
                            findViewById<TextView>(R.id.dist).text = it.name
                            Log.i(TAG, "dist id = ${it.id}")
                        }
                    } else Toast.makeText(this, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                }, {
                    L.e(TAG, "getDist: ", it)
                    if (it is IOException) Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else  Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                })
        )
    }

    private fun getSuperStockists() {
        disposable.add(
            APIService.getEmployeeApi().getSuperStockists(PreferenceUtils.getInstance().adminId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ stockist ->
                    if (stockist != null && stockist.data != null && !stockist.data.isEmpty()) {
                        // The field is shown only when the list is non-empty, and otherwise the
                        // server message, which may be null, goes to ToastUtils.
                        findViewById<TextView>(R.id.ss).visibility = View.VISIBLE
                        ssSpinnerDialog = SearchDialog(
                            this, stockist.data, "Select SuperStockist"
                        ) {
                            // ssId decides the type only when no distributor is selected.
                            ssId = it.id
                            findViewById<TextView>(R.id.ss).text = it.name
                            Log.i(TAG, "ss id = ${it.id}")
                        }
                    } else {
                        ToastUtils.shortToast(this, stockist?.message)
                    }
                }, {
                    L.e(TAG, it.localizedMessage, it)
                    if (it is IOException) Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else  Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                })
        )
    }

    override fun onDestroy() {
        // Clearing disposes pending requests, so their callbacks never touch this destroyed
        // activity.
        disposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow behaves like the back button, and the item is still passed on to
        // super.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The three lists are reloaded each time the screen returns to the foreground. The
        // requests are independent and may finish in any order.
        getProducts()
        getSuperStockists()
        getDistribbutors()
    }

    companion object {
        const val TAG = "MinStockActivity"

        /**
         * The view action has no separate handling in onCreate, so it behaves like add.
         */
        const val ACTION_VIEW = "view"
        const val ACTION_ADD = "add"
        const val ACTION_UPDATE = "update"

        /**
         * Starts an empty form, and onCreate sets the title to "Add Minimum Stock".
         */
        fun add(context: Context) {
            context.startActivity(Intent(context, MinStockActivity::class.java).setAction(ACTION_ADD))
        }

        fun view(context: Context) {
            context.startActivity(Intent(context, MinStockActivity::class.java).setAction(ACTION_VIEW))
        }

        /**
         * The model goes under the "model" extra key that onCreate reads back, so MinStockRes must
         * be Parcelable.
         */
        fun update(context: Context, model: MinStockRes) {
            context.startActivity(
                Intent(context, MinStockActivity::class.java)
                    .putExtra("model", model)
                    .setAction(ACTION_UPDATE)
            )
        }
    }
}
