/*
 * An Android screen where an employee builds sales orders and reviews the status of orders already
 * generated. A radio group switches between a generation form and a list of existing orders. On
 * open, the screen fetches one party list from APIService and uses it to build both the seller and
 * the buyer picker dialogs; the chosen ids and types are kept in fields until the order is sent.
 * Product lines go into both listTypes and adapterTypes and are later sent as comma-joined
 * strings. Every network call is added to one CompositeDisposable, which is cleared when the
 * activity is destroyed.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils

import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_order_generate.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.GenerateOrderAdapter
import cylanor.my.distributor.tracker.adpaters.GenerateOrderTypeAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.dialogs.GenerateOrderTypeDialog
import cylanor.my.distributor.tracker.dialogs.GeneratedOrderInfoDialog
import cylanor.my.distributor.tracker.models.GenerateOrderTypeModel
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.snackBar

class OrderGenerateActivity : AppCompatActivity() {

    private val disposable: CompositeDisposable = CompositeDisposable()

    companion object {
        // Opens this screen, optionally for another employee; with the default null the extra is
        // stored as null, and getOrders then falls back to the logged-in user's id.
        fun start(ctx: Context, employeeId: String? = null) {
            ctx.startActivity(Intent(ctx, OrderGenerateActivity::class.java).apply {
                putExtra("employeeId", employeeId)
            })
        }

        private const val TAG: String = "OrderGenerateActivity"

        // Dealer wording is used only when the build's application id matches the dealer build.
        private const val APPLICATION_ID: String = "example.app.tracker"
        private const val DEALER_APPLICATION_ID: String = "example.dealer.tracker"
    }

    /**
     * Assigned in onCreate, so it must not be touched before that; isValid reads its item count to
     * decide whether at least one product line exists.
     */
    lateinit var adapterTypes: GenerateOrderTypeAdapter

    /**
     * Source of the product strings sent by generateOrder. It has to stay in step with
     * adapterTypes, because validation counts the adapter but the request is built from this list;
     * btnAdd adds each new line to both.
     */
    val listTypes = ArrayList<GenerateOrderTypeModel>()

    /**
     * Built when the activity is constructed, but its click lambda runs only when an order row is
     * tapped, after onCreate has set up the fragment manager. A tap opens the order details, and a
     * status change asks for confirmation before anything is sent.
     */
    private val adapter =
        GenerateOrderAdapter { model ->
            GeneratedOrderInfoDialog(model) { _, generateOrderModel, status, deliveryDate ->
                DialogUtils.showGenericDialog(this, object : DialogUtils.OnHandleDialog {
                    override fun onPositive(dialog: Dialog) {
                        dialog.dismiss()
                        // Quantities and types are taken from the same productsInfo list in the
                        // same order, so position n in each string describes one product. If the
                        // order or its products are null, null is passed on.
                        val quantities: String? = generateOrderModel?.productsInfo?.map {
                            it.productQuantity
                        }?.joinToString(",")
                        val types: String? = generateOrderModel?.productsInfo?.map {
                            it.productType
                        }?.joinToString(",")
                        updateStatus(
                            dialog,
                            generateOrderModel?.id,
                            types,
                            quantities,
                            status,
                            deliveryDate
                        )
                    }

                    override fun onNegative(dialog: Dialog) {
                        dialog.dismiss()
                    }
                }, "Warning", "Do you really want to update status?", true, "Yes", "No")
            }.show(supportFragmentManager, "GeneratedOrderInfoDialog")
        }

    /**
     * Read once from the launch intent. When it is null, the logged-in user's orders are listed
     * instead.
     */
    private var employeeId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        employeeId = intent?.getStringExtra("employeeId")
        setContentView(R.layout.activity_order_generate)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Order Generate"

        // The type adapter gets the fragment manager, presumably so it can open dialogs for its
        // rows.
        adapterTypes = GenerateOrderTypeAdapter(supportFragmentManager)

        recyclerViewTypes.layoutManager =
            LinearLayoutManager(this)

        recyclerViewTypes.setHasFixedSize(true)

        recyclerViewTypes.adapter = adapterTypes


        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter

        btnAdd.setOnClickListener {
            // A null argument opens an empty dialog for a new product line. Its result is added to
            // both the backing list and the adapter so that validation and the request agree.
            GenerateOrderTypeDialog(null) {
                listTypes.add(it)
                adapterTypes.addItem(it)
            }.show(supportFragmentManager, "GenerateOrderTypeDialog")
        }

        // Choosing Status reloads the orders from the server each time it is checked. If no button
        // is checked (id -1), both panels are hidden.
        radioGroupOrder.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radioButtonGeneration -> {
                    generationContainer.show()
                    recyclerView.hide()
                }
                R.id.radioButtonStatus -> {
                    generationContainer.hide()
                    recyclerView.show()
                    getOrders()
                }
                else -> {
                    generationContainer.hide()
                    recyclerView.hide()
                }
            }
        }

        distributor.setOnClickListener {
            // The picker dialogs exist only after getDistributors succeeds; until then the safe
            // call makes a tap do nothing.
            spinnerDialogDistributor?.showSpinnerDialog()
        }

        outlet.setOnClickListener {
            spinnerDialogOutlet?.showSpinnerDialog()
        }

        btnGenerate.setOnClickListener {
            generateOrder()
        }


        // Loads the party list that feeds both pickers; the labels read "Please wait ..." until
        // the response arrives.
        getDistributors()
    }

    /**
     * Resets the form after a successful order: selections are cleared, the labels go back to
     * their prompts, and the emptied list is handed to the type adapter.
     */
    private fun clear() {
        listTypes.clear()
        adapterTypes.addAll(listTypes.toList())
        distributorId = null
        distributorType = null
        outletId = null
        outletType = null
        outlet.text = "Select buyer"
        distributor.text = "Select seller"
    }

    /**
     * Checks in order seller, buyer, then product count, and shows only the first failure in a
     * snackbar.
     */
    private fun isValid(): Boolean {
        if (TextUtils.isEmpty(distributorId)) {
            rootLayout.snackBar("Please select seller first.")
            return false
        }
        if (TextUtils.isEmpty(outletId)) {
            rootLayout.snackBar("Please select buyer first.")
            return false
        }

        if (adapterTypes.itemCount <= 0) {
            rootLayout.snackBar("Please add atleast 1 product type")
            return false
        }
        return true
    }

    /**
     * The request goes out only if validation passes and NetworkUtils reports a connection.
     * Product types and quantities are joined in list order, so lines (A, 2) and (B, 5) are sent
     * as "A,B" and "2,5".
     */
    private fun generateOrder() {
        if (isValid()) {
            if (NetworkUtils.isConnectionAvailable(this, true)) {
                val progress = LPLUtils.showProgress(this)
                val products: String? = listTypes.map {
                    it.productType
                }.joinToString(",")
                val quantities: String? = listTypes.map {
                    it.productQuantity
                }.joinToString(",")
                disposable.add(APIService.employeeApi.generateOrder(
                    PreferenceUtils.getInstance().userId,
                    distributorId,
                    distributorType,
                    outletId,
                    outletType,
                    products,
                    quantities
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ t ->
                        LPLUtils.hideProgress(progress)
                        // The form is cleared only when the server returns success "1", so on
                        // failure the user can correct it and send again. The server message is
                        // shown in both cases.
                        if (t?.success == "1") {
                            clear()
                        }
                        Toast.makeText(this, t?.message ?: "", Toast.LENGTH_SHORT).show()
                    }, { error ->
                        LPLUtils.hideProgress(progress)
                        L.e(TAG, "generateOrder: ", error)
                        // IOException failures show the no-internet string; any other error shows
                        // its own localized message.
                        if (error is IOException) Toast.makeText(
                            this,
                            R.string.no_internet,
                            Toast.LENGTH_SHORT
                        ).show() else Toast.makeText(this, error.localizedMessage, Toast.LENGTH_SHORT)
                            .show()
                    })
                )
            }
        }
    }

    /**
     * Set by the picker listeners and read by isValid and generateOrder; clear() sets them back to
     * null.
     */
    private var distributorId: String? = null
    private var distributorType: String? = null
    private var outletId: String? = null
    private var outletType: String? = null
    private var spinnerDialogDistributor: SpinnerDialog<GetDistributorModel>? = null
    private var spinnerDialogOutlet: SpinnerDialog<GetDistributorModel>? = null

    /**
     * Requests one party list and builds two SpinnerDialog instances from that same data, one for
     * the seller and one for the buyer. The request runs on the io scheduler and the result is
     * delivered on the main thread, so the callbacks can update views. If the response is null,
     * the callback returns early and both labels keep their wait text.
     */
    private fun getDistributors() {
        distributor.text = "Please wait ..."
        outlet.text = "Please wait ..."
        disposable.add(
            APIService.employeeApi
                .getDistributors(
                    PreferenceUtils.getInstance().userId,
                    "0.0",
                    "0.0",
                    "all",
                    "",
                    M.getUserType(),
                    "",
                    null,
                    null
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ it ->
                    if (it == null) return@subscribe
                    if (it.success == "1" && it.data != null) {
                        // With the two constants as written, this comparison chooses which wording
                        // and title the picker uses.
                        spinnerDialogDistributor = if (APPLICATION_ID == DEALER_APPLICATION_ID) {
                            distributor.setText(R.string.select_dealer)
                            SpinnerDialog(
                                this,
                                it.data,
                                getString(R.string.select_dealer)
                            )
                        } else {
                            distributor.text = "Select seller"
                            SpinnerDialog(
                                this,
                                it.data,
                                "Select seller"
                            )
                        }

                        // Choosing a seller stores its id and type for the request and shows its
                        // name on the button.
                        spinnerDialogDistributor?.bindOnSpinnerListener {
                            distributorId = it.id
                            distributorType = it.type
                            distributor.text = it.name
                        }

                        // The buyer picker uses the same data list as the seller picker, so the
                        // two dialogs offer the same choices.
                        spinnerDialogOutlet = if (APPLICATION_ID == DEALER_APPLICATION_ID) {
                            outlet.setText(R.string.select_dealer)
                            SpinnerDialog(
                                this,
                                it.data,
                                getString(R.string.select_dealer)
                            )
                        } else {
                            outlet.text = "Select buyer"
                            SpinnerDialog(
                                this,
                                it.data,
                                "Select buyer"
                            )
                        }

                        spinnerDialogOutlet?.bindOnSpinnerListener {
                            outletId = it.id
                            outletType = it.type
                            outlet.text = it.name
                        }
                    } else {
                        // The labels are reset when the response reports failure or has no data.
                        if (APPLICATION_ID == DEALER_APPLICATION_ID) {
                            distributor.setText(R.string.select_dealer)
                        } else {
                            distributor.text = "Select seller"
                        }

                        if (APPLICATION_ID == DEALER_APPLICATION_ID) {
                            outlet.setText(R.string.select_dealer)
                        } else {
                            outlet.text = "No buyer"
                        }
                    }
                }, { error ->
                    L.e(TAG, "getDistributor: ", error)
                    if (error is IOException) Toast.makeText(
                        this,
                        R.string.no_internet,
                        Toast.LENGTH_SHORT
                    ).show() else Toast.makeText(this, error.localizedMessage, Toast.LENGTH_SHORT)
                        .show()

                    // Only the buyer label is changed on error; the seller label keeps its wait
                    // text.
                    outlet.text = "buyer list error"
                    if (error is IOException) Toast.makeText(
                        this,
                        R.string.no_internet,
                        Toast.LENGTH_SHORT
                    ).show() else Toast.makeText(this, error.localizedMessage, Toast.LENGTH_SHORT)
                        .show()
                })
        )
    }

    /**
     * Rebuilds only the buyer picker from the same request. Its selection listener sets outletId
     * and the label but leaves outletType as it was.
     */
    private fun getOutlets() {
        outlet.text = "Please wait ..."
        disposable.add(
            APIService.employeeApi
                .getDistributors(
                    PreferenceUtils.getInstance().userId,
                    "0.0",
                    "0.0",
                    "all",
                    "",
                    M.getUserType(),
                    "",
                    null,
                    null
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ it ->
                    if (it == null) return@subscribe
                    if (it.success == "1" && it.data != null) {
                        spinnerDialogOutlet = if (APPLICATION_ID == DEALER_APPLICATION_ID) {
                            outlet.setText(R.string.select_dealer)
                            SpinnerDialog(
                                this,
                                it.data,
                                getString(R.string.select_dealer)
                            )
                        } else {
                            outlet.text = "Select buyer"
                            SpinnerDialog(
                                this,
                                it.data,
                                "Select buyer"
                            )
                        }

                        spinnerDialogOutlet?.bindOnSpinnerListener {
                            outletId = it.id
                            outlet.text = it.name
                        }
                    } else {
                        if (APPLICATION_ID == DEALER_APPLICATION_ID) {
                            outlet.setText(R.string.select_dealer)
                        } else {
                            outlet.text = "No buyer"
                        }
                    }
                }, { error ->
                    L.e(TAG, "getOutlets: ", error)
                    outlet.text = "buyer list error"
                    if (error is IOException) Toast.makeText(
                        this,
                        R.string.no_internet,
                        Toast.LENGTH_SHORT
                    ).show() else Toast.makeText(this, error.localizedMessage, Toast.LENGTH_SHORT)
                        .show()
                })
        )
    }

    /**
     * Lists orders for the employee from the intent or, failing that, for the logged-in user. A
     * failed, empty or errored response submits an empty list, so stale rows are not left on
     * screen.
     */
    private fun getOrders() {
        val progress = LPLUtils.showProgress(this)
        disposable.add(APIService.employeeApi.getGeneratedOrders(
            employeeId ?: PreferenceUtils.getInstance().userId
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ t ->
                LPLUtils.hideProgress(progress)
                // isNullOrEmpty treats a null data field and an empty list the same way, so both
                // fall through to the message toast.
                if (t?.success == "1" && !t.data.isNullOrEmpty()) {
                    adapter.submitList(t.data)
                } else {
                    adapter.submitList(ArrayList())
                    Toast.makeText(this, t?.message ?: "", Toast.LENGTH_SHORT).show()
                }
            }, { error ->
                adapter.submitList(ArrayList())
                LPLUtils.hideProgress(progress)
                L.e(TAG, "generateOrder: ", error)
                if (error is IOException) Toast.makeText(
                    this,
                    R.string.no_internet,
                    Toast.LENGTH_SHORT
                ).show() else Toast.makeText(this, error.localizedMessage, Toast.LENGTH_SHORT)
                    .show()
            })
        )
    }


    /**
     * Sends the new status, delivery date and comma-joined product fields for one order. On
     * success it dismisses the given dialog, if there is one, and reloads the list so the new
     * status appears. The server message is shown either way.
     */
    fun updateStatus(
        dialog: Dialog?,
        orderId: String?,
        products: String?,
        quantities: String?,
        status: String?,
        deliveryDate: String?
    ) {
        val progress = LPLUtils.showProgress(this)
        disposable.add(APIService.employeeApi.updateGeneratedOrder(
            orderId,
            PreferenceUtils.getInstance().userId,
            M.getUserType(),
            status,
            products,
            quantities,
            deliveryDate
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ t ->
                LPLUtils.hideProgress(progress)
                // Only success "1" triggers the list refresh; any other reply just shows its
                // message.
                if (t?.success == "1") {
                    dialog?.dismiss()
                    getOrders()
                }
                Toast.makeText(this, t?.message ?: "", Toast.LENGTH_SHORT).show()
            }, { error ->
                LPLUtils.hideProgress(progress)
                L.e(TAG, "generateOrder: ", error)
                if (error is IOException) Toast.makeText(
                    this,
                    R.string.no_internet,
                    Toast.LENGTH_SHORT
                ).show() else Toast.makeText(this, error.localizedMessage, Toast.LENGTH_SHORT)
                    .show()
            })
        )
    }

    /**
     * Clearing the container disposes any request still in flight, so its callbacks cannot update
     * views after the activity is gone.
     */
    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toolbar up arrow acts as back. The superclass result is still returned afterwards.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
