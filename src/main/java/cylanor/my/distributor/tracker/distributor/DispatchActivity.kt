/*
 * Shows one order line and lets the user enter a dispatch quantity, then posts it to the server.
 * Four companion starters open it, each with different extras and intent action, and onCreate
 * reads every extra, fills the views, then picks a mode by action. In edit or history mode it
 * refills the views from a DispatchedOrders with setDataToShow, and in super-stockist mode from a
 * ProductsOrder with setDataSS. A text watcher recomputes `pending` on each edit of the quantity
 * field, and apiCall sends it with ids chosen by the same action and extras checks. On success it
 * pushes true to EventBus's dispatch-complete observer and finishes.
 */
package cylanor.my.distributor.tracker.distributor

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.OutletProductsActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.DispatchedOrders
import cylanor.my.distributor.tracker.models.OutletProductModel
import cylanor.my.distributor.tracker.models.ProductsOrder
import cylanor.my.distributor.tracker.models.RequestedOrders
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class DispatchActivity : AppCompatActivity() {
    /**
     * These fields are filled from intent extras in onCreate and stay null when the starter that
     * opened the screen did not put them.
     */
    private var outletProductModel: OutletProductModel? = null
    var dispatchedOrders: DispatchedOrders? = null
    var requestedOrders: RequestedOrders? = null
    private var productRO: ProductsOrder? = null
    /**
     * Holds the intent action; null when opened through start(), which sets none, so onCreate
     * takes its last branch.
     */
    var action: String?=null
    var requestId: String? = null
    var distName: String? = null
    var distributor_id: String? = null


    companion object {
        private val TAG = "DispatchOrder"

        /**
         * Marks editing an existing dispatch; setDataToShow, the text watcher and apiCall all test
         * it.
         */
        private val ACTION="edit_dispatch"
        private val ACTION_SHOW_DETAIL_FROM_HISTORY="ACTION_SHOW_DETAIL_FROM_HISTORY"
        private val ACTION_SUPER_STOCKIST="SUPER_STOCKIST"


        fun start(context: Context, outletProductModel: OutletProductModel) {
            val starter = Intent(context, DispatchActivity::class.java)
            starter.putExtra("outletProductModel", outletProductModel)
            context.startActivity(starter)
        }
        /**
         * Edit mode keeps the submit button and the quantity field enabled.
         */
        fun editDispacth(context: Context,dispatchedOrders: DispatchedOrders){
            val starter = Intent(context, DispatchActivity::class.java)
            starter.putExtra("dispatchedOrders",dispatchedOrders)
            starter.action=ACTION
            context.startActivity(starter)
        }
        /**
         * History mode shows the same data as edit mode but hides submit and disables the field.
         */
        fun showDetailOfHistory(context: Context,dispatchedOrders: DispatchedOrders){
            val starter = Intent(context, DispatchActivity::class.java)
            starter.putExtra("dispatchedOrders",dispatchedOrders)
            starter.action= ACTION_SHOW_DETAIL_FROM_HISTORY
            context.startActivity(starter)
        }
        /**
         * The string extras may be null; getStringExtra then returns null in onCreate.
         */
        fun superStockist(context: Context,productsOrder: ProductsOrder,requestId:String?,distName:String?,distributor_id:String?){
            val starter = Intent(context, DispatchActivity::class.java)
            starter.putExtra("productRO",productsOrder)
            starter.putExtra("requestId",requestId)
            starter.putExtra("distName",distName)
            starter.putExtra("distributor_id",distributor_id)
            starter.action= ACTION_SUPER_STOCKIST
            context.startActivity(starter)
        }

    }

    /**
     * Set only by the text watcher; stays null if the field is never changed after the watcher is
     * attached, and is sent as is.
     */
    var pending:String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        action=intent.action
        dispatchedOrders=intent.getParcelableExtra("dispatchedOrders")
        distName=intent.getStringExtra("distName")
        distributor_id=intent.getStringExtra("distributor_id")
        requestId=intent.getStringExtra("requestId")
        productRO=intent.getParcelableExtra("productRO")
        outletProductModel = intent?.getParcelableExtra("outletProductModel")
        requestedOrders = intent?.getParcelableExtra("requestedOrders")
        setContentView(R.layout.activity_dispatch)
        // First fill uses the static placedOutletModel and outletProductModel; edit, history and
        // super-stockist modes overwrite these views below.
        findViewById<TextView>(R.id.orderIdInDispatch).text = OutletProductsActivity.placedOutletModel?.id
        findViewById<TextView>(R.id.productIdInDispatch).text = outletProductModel?.productName
        findViewById<TextView>(R.id.distributorIdInDispatch).text = OutletProductsActivity.placedOutletModel?.distributorName
        findViewById<TextView>(R.id.quantityInDispatch).text = outletProductModel?.quantity
        // Only for admins: any non-empty dispatched_quantity, "0" included, is copied in,
        // otherwise the field is cleared. This runs before the watcher exists, so it does not set
        // pending.
        if(PreferenceUtils.getInstance().isAdmin){
            if (!TextUtils.isEmpty(outletProductModel?.dispatched_quantity)){
                findViewById<EditText>(R.id.dispatchQuantity)
                    .setText(outletProductModel?.dispatched_quantity)
            }else if(outletProductModel?.dispatched_quantity=="0"){
                findViewById<EditText>(R.id.dispatchQuantity)
                    .setText("")
            }else{
                findViewById<EditText>(R.id.dispatchQuantity)
                    .setText("")
            }
        }
        findViewById<MaterialButton>(R.id.submitDispatch).setOnClickListener { apiCall() }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Attached before setDataToShow and setDataSS run, so their setText calls fire the watcher
        // and compute pending for the prefilled quantity.
        getPendingValue()

       if(ACTION_SHOW_DETAIL_FROM_HISTORY==(action) || ACTION==action){
            dispatchedOrders?.let { setDataToShow(it) }
            title="Dispatched Order Detail"
        }else if(ACTION_SUPER_STOCKIST==action){
           productRO?.let { setDataSS(it) }
           title="Dispatch Order"
        }else{
           title = "Dispatch Order"
       }
    }

    /**
     * Shows the super-stockist request with names and ids from the extras; the admin prefill
     * follows the same rules as in onCreate.
     */
    private fun setDataSS(productRO: ProductsOrder) {

        findViewById<TextView>(R.id.distributorIdInDispatch).text = distName
        findViewById<TextView>(R.id.productIdInDispatch).text = productRO.product_name
        findViewById<TextView>(R.id.orderIdInDispatch).text = requestId
        findViewById<TextView>(R.id.quantityInDispatch).text = productRO.quantities
        if(PreferenceUtils.getInstance().isAdmin){
            if (!TextUtils.isEmpty(productRO?.dispatched_quantity)){
                findViewById<EditText>(R.id.dispatchQuantity)
                    .setText(productRO?.dispatched_quantity)
            }else if(productRO?.dispatched_quantity=="0"){
                findViewById<EditText>(R.id.dispatchQuantity)
                    .setText("")
            }else{
                findViewById<EditText>(R.id.dispatchQuantity)
                    .setText("")
            }
        }
        if(ACTION_SHOW_DETAIL_FROM_HISTORY==action){
            findViewById<MaterialButton>(R.id.submitDispatch).visibility=View.GONE
            findViewById<EditText>(R.id.dispatchQuantity).isEnabled=false
        }



    }

    /**
     * Fills the views from a dispatched order; its own quantity becomes the editable value.
     */
    private fun setDataToShow(dispatchedOrders: DispatchedOrders) {
        findViewById<TextView>(R.id.distributorIdInDispatch).text = dispatchedOrders.distributor_name
        findViewById<TextView>(R.id.productIdInDispatch).text = dispatchedOrders.product_name
        findViewById<TextView>(R.id.orderIdInDispatch).text = dispatchedOrders.order_id
        findViewById<TextView>(R.id.quantityInDispatch).text = dispatchedOrders.total_quantity
        findViewById<EditText>(R.id.dispatchQuantity)
                .setText(dispatchedOrders.quantity)
        // History detail is view only, so nothing can be resubmitted from it; edit keeps both.
        if (ACTION != action) findViewById<MaterialButton>(R.id.submitDispatch).visibility=View.GONE
        // The field stays editable only in edit mode.
        findViewById<EditText>(R.id.dispatchQuantity).isEnabled= ACTION == action




    }
    /**
     * Keeps `pending` in step with the typed quantity.
     */
    private fun getPendingValue(){
        findViewById<EditText>(R.id.dispatchQuantity)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {

                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Empty input shows a prompt and leaves the previous pending value
                        // unchanged.
                        if (TextUtils.isEmpty(s)) {
                            SnackBarUtils.show(findViewById<LinearLayout>(R.id.dispatchRoot), "Enter dispatch quantity")
                            return
                        }
                    val dToday=Integer.parseInt(s.toString())
                    val dType=PreferenceUtils.getInstance().isSuperStocker
                    val dispatch:Int
                    val total:Int
                    // Branch order matters: edit mode wins, then the super-stockist preference,
                    // then distributor; any other user gets zeros.
                    if (ACTION == action && dispatchedOrders != null) {
                        // Editing replaces this dispatch's quantity: what was left before it is its
                        // pending plus its own quantity.
                        dispatch=(dispatchedOrders?.pending?.toIntOrNull()?:0)+(dispatchedOrders?.quantity?.toIntOrNull()?:0)
                        total=0
                    } else if (dType) {
                        // let on a null string still runs, so missing or non-numeric values count
                        // as 0.
                        dispatch=productRO?.quantities.let { it?.toIntOrNull()?:0 }
                        total=productRO?.dispatched_quantity.let { it?.toIntOrNull()?:0 }
                    }else{
                        if(PreferenceUtils.getInstance().isDistributor){
                            dispatch=outletProductModel?.quantity.let { it?.toIntOrNull()?:0 }
                            total=outletProductModel?.dispatched_quantity.let { it?.toIntOrNull()?:0 }
                        }
                        else{
                            dispatch=0
                            total=0
                        }

                    }
                    // Quantity still left after the already dispatched amount and this entry
                    pending=(dispatch-(total+dToday)).toString()




                }

            })
    }

    private fun apiCall() {
     // The dialog is hidden in both the success and the error callback.
     val mProgressDialog:ProgressDialog?= LPLUtils.showProgress(this)
        var distributor_id:String?= null
        var product_id:String?= null
        var quantity:String?= null
        // Sent as the second request argument unless in edit mode, where the dispatch's own id
        // goes instead.
        val superStockistId=""
        val outletId:String?
        val from_type = if(PreferenceUtils.getInstance().isDistributor){
            "distributor"
        } else if (PreferenceUtils.getInstance().isSuperStocker){
            "super_stockist"
        } else {
            null
        }
        val userId:String?
        if (ACTION == action && dispatchedOrders != null) {
            // Editing a dispatch from history resends it with its own ids.
            userId=dispatchedOrders?.super_stockist_id
            distributor_id=dispatchedOrders?.distributor_id
            product_id=dispatchedOrders?.product_id
            quantity=dispatchedOrders?.total_quantity
            outletId=dispatchedOrders?.outlet_id
        }else if (productRO !=null){
            userId=PreferenceUtils.getInstance().userId
            distributor_id=this.distributor_id
            product_id=productRO?.product_id
            quantity=productRO?.quantities
            outletId=""
        }else if (OutletProductsActivity.placedOutletModel !=null){
            userId=""
            distributor_id=OutletProductsActivity.placedOutletModel?.distributorId
            outletId=OutletProductsActivity.placedOutletModel?.outletId
            product_id=outletProductModel?.productId
            quantity=outletProductModel?.quantity
        }else{
            userId=null
            product_id=outletProductModel?.productId
            quantity=outletProductModel?.quantity
            distributor_id=null
            outletId=null
        }

        // The entered quantity and order id are read from the views, so whatever the current mode
        // put there is sent, along with the total quantity and the last computed pending.
        APIService.getEmployeeApi().dispatchOrder(
            distributor_id,if (ACTION == action) dispatchedOrders?.id else superStockistId,product_id,
            findViewById<EditText>(R.id.dispatchQuantity).text.toString(),
            findViewById<TextView>(R.id.orderIdInDispatch).text.toString(),
            quantity,outletId,
            from_type,userId,pending)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LPLUtils.hideProgress(mProgressDialog)
                if(it!=null){
                    // Success is the string "1", compared ignoring case; any other value shows the
                    // server message and keeps the screen open.
                    if ("1".equals(it.success, true)) {
                        Snackbar.make(findViewById<LinearLayout>(R.id.dispatchRoot), it.message, Snackbar.LENGTH_SHORT).show()
                        findViewById<EditText>(R.id.dispatchQuantity).setText(null)
                        // Listeners on this subject learn a dispatch finished before this screen
                        // closes.
                        EventBus.getInstance()
                            .onDispatchCompleteObserver
                            .onNext(true)
                        finish()
                    } else {
                        Snackbar.make(findViewById<LinearLayout>(R.id.dispatchRoot), it.message, Snackbar.LENGTH_SHORT).show()
                    }

                }else{
                    Snackbar.make(findViewById<LinearLayout>(R.id.dispatchRoot), "Unexpected error occurred", Snackbar.LENGTH_SHORT).show()
                }
            }, {
                // Network or parse errors are logged, the dialog hidden and the error message
                // shown.
                Log.e(TAG, it.localizedMessage ?: it.toString())
                LPLUtils.hideProgress(mProgressDialog)
                Snackbar.make(findViewById<LinearLayout>(R.id.dispatchRoot), it.localizedMessage, Snackbar.LENGTH_SHORT).show()
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up arrow behaves like Back.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
