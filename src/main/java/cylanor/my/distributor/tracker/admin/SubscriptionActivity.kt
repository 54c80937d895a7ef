/*
 * Shows the subscription plan screen and runs in-app subscription billing through Checkout, next
 * to a web pricing page. onCreate binds the layout to SubscriptionVM, starts the activity-scoped
 * Checkout, creates its purchase flow and loads an inventory whose callback caches the
 * subscription's formatted price by SKU code. Tapping trial waits for billing to be ready and then
 * launches a purchase. The result comes back through onActivityResult into PurchaseListener, which
 * reports the order and the cached price to the server. Checkout must be started before the flow
 * and inventory are created, and it is stopped in onDestroy.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import java.io.IOException
import java.util.HashMap
import java.util.Locale
import org.solovyev.android.checkout.BillingRequests
import org.solovyev.android.checkout.Checkout
import org.solovyev.android.checkout.EmptyRequestListener
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.ProductTypes
import org.solovyev.android.checkout.Purchase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.FAQsActivity
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.admin.vm.SubscriptionVM
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.databinding.ActivitySubscriptionBinding
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.browse

class SubscriptionActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener can fire; onResume and onBackPressed depend on
     * subscriptionVM already being set.
     */
    private lateinit var subscriptionBinding: ActivitySubscriptionBinding
    private lateinit var subscriptionVM: SubscriptionVM
    /**
     * Built at construction with the app-wide billing object, but usable only between start() in
     * onCreate and stop() in onDestroy.
     */
    private val activityCheckout = Checkout.forActivity(this, App.Companion.instance.billing)

    /**
     * Filled once in onCreate; loading is asynchronous and its results arrive through
     * InventoryCallback.
     */
    private var inventory: Inventory? = null
    /**
     * Maps a SKU code to a display price such as "USD 5". InventoryCallback writes it and
     * PurchaseListener reads it, so it stays empty until the inventory has loaded.
     */
    private val productsList = HashMap<String, String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscriptionBinding = DataBindingUtil.setContentView(this, R.layout.activity_subscription)
        subscriptionVM = SubscriptionVM(this@SubscriptionActivity,
            subscriptionBinding.root,
            subscriptionBinding.pay)
        subscriptionBinding.vm = subscriptionVM
        title = "Subscription Plan"
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // start() must come before createPurchaseFlow and makeInventory, because both work on the
        // started Checkout.
        activityCheckout.start()
        // Registers PurchaseListener as the flow that later purchase requests reach through
        // activityCheckout.purchaseFlow.
        activityCheckout.createPurchaseFlow(PurchaseListener())
        inventory = activityCheckout.makeInventory()
        // Requests all existing purchases plus details for the listed SKU; the answer arrives
        // later in InventoryCallback.onLoaded.
        inventory?.load(Inventory.Request.create()
            .loadAllPurchases()
            .loadSkus("subs", "chase_01"),
            InventoryCallback())
        subscriptionBinding.pay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_payment,
            0,
            0,
            0)
        // Paying opens an external pricing page with the stored user id as its id parameter,
        // rather than using the in-app purchase flow.
        subscriptionBinding.pay.setOnClickListener {
            val userId = PreferenceUtils.Companion.instance.userId
            browse("https://billing-portal.example/index.php/users/pricing?id=$userId")
        }
        subscriptionBinding.trial.setOnClickListener {
            // whenReady holds the request until the billing service is connected, so the purchase
            // is never sent to an unconnected service.
            activityCheckout.whenReady(object : Checkout.Listener {
                override fun onReady(requests: BillingRequests) {
                    Log.d(TAG, "onReady: ")
                    // With no developer payload and the shared purchase flow, the outcome is
                    // delivered to PurchaseListener through onActivityResult.
                    requests.purchase("subs",
                        "chase_02",
                        null,
                        activityCheckout.purchaseFlow)
                }

                // Per-product readiness callback that the interface requires; here it only logs.
                override fun onReady(requests: BillingRequests,
                                     product: String,
                                     billingSupported: Boolean) {
                    Log.d(TAG, "onReady: ")
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        subscriptionVM.onResume()
    }

    /**
     * Prime users are sent to the admin dashboard instead of going back; everyone else gets the
     * default back behaviour.
     */
    override fun onBackPressed() {
        if (subscriptionVM.isPrime) AdminDashboardActivity.Companion.start(this) else super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_logout, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each item id is checked independently and true is returned for every item, so the event
        // is never passed to the superclass.
        if (item.itemId == android.R.id.home) onBackPressed()
        if (item.itemId == R.id.action_logout) {
            M.logout(this)
        }
        if (item.itemId == R.id.action_faqs) {
            FAQsActivity.Companion.start(this)
        }
        return true
    }

    override fun onDestroy() {
        // Stopping Checkout before super.onDestroy releases the billing connection and the
        // listeners tied to this activity.
        activityCheckout.stop()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding the result lets Checkout finish the purchase flow; without it
        // PurchaseListener would never receive onSuccess or onError.
        activityCheckout.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Receives the outcome of every purchase started through activityCheckout's purchase flow.
     */
    inner class PurchaseListener : EmptyRequestListener<Purchase>() {
        override fun onSuccess(result: Purchase) {
            super.onSuccess(result)
            // Looks up the price cached by InventoryCallback. If that SKU was not loaded or its
            // price is empty, "0" is sent instead.
            var price = productsList[result.sku]
            price = if (TextUtils.isEmpty(price)) "0" else price
            // Reports the order id and price to the server as a one-year payment for the stored
            // user.
            APIService.employeeApi.makePayment(PreferenceUtils.Companion.instance.userId,
                result.orderId,
                price,
                "1 Year").enqueue(object : Callback<BaseResponse?> {
                override fun onResponse(call: Call<BaseResponse?>,
                                        response: Response<BaseResponse?>) {
                    // A null body gives no feedback. For any body, the server's message is shown
                    // whether success equals "1", compared ignoring case, or not.
                    response.body()?.let {
                        if ("1".equals(it.success, true)) {
                            Toast.makeText(this@SubscriptionActivity,
                                it.message,
                                Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this@SubscriptionActivity,
                                it.message,
                                Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                    Log.e(TAG, "onFailure: ", t)
                    // An IOException means the server could not be reached, so a fixed no-internet
                    // string is shown instead of the raw error.
                    if (t is IOException) {
                        Toast.makeText(this@SubscriptionActivity,
                            R.string.no_internet,
                            Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@SubscriptionActivity,
                            t.localizedMessage,
                            Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }

        override fun onError(response: Int, e: Exception) {
            super.onError(response, e)

            Log.e(TAG, "onError: ", e)

            // The billing response code is used as an index into paymentErrors; code 1, for
            // example, shows "Payment cancelled". A code outside 0..8 throws, and the catch falls
            // back to the exception's own message.
            try {
                SnackBarUtils.show(subscriptionBinding.root, paymentErrors[response])
            } catch (e1: Exception) {
                SnackBarUtils.show(subscriptionBinding.root, e.localizedMessage)
            }
        }
    }

    private inner class InventoryCallback : Inventory.Callback {
        override fun onLoaded(products: Inventory.Products) {
            Log.d(TAG, "onLoaded: ")
            try {
                // Only the first subscription SKU is read. An empty SKU list throws and is caught
                // below, leaving productsList unchanged.
                val skuString = products[ProductTypes.SUBSCRIPTION].skus[0].id
                val currency =
                    products[ProductTypes.SUBSCRIPTION].skus[0].detailedPrice.currency
                // With currency USD and an amount of 5000000, the stored string is "USD 5";
                // whole-number division drops any fraction of a unit.
                val amount = products[ProductTypes.SUBSCRIPTION].skus[0].detailedPrice.amount
                // amount is given in micro-units of the currency
                productsList[skuString.code] =
                    String.format(Locale.getDefault(), "%s %s", currency, (amount / 1000000))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        const val TAG = "SubscriptionActivity"
        /**
         * Opens the screen from any Context with a plain explicit intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SubscriptionActivity::class.java))
        }

        /**
         * Indexed by billing response code, so the order matters: position 0 is success, and each
         * later entry matches the next code.
         */
        private val paymentErrors =
            arrayListOf("Payment Success.",
                "Payment cancelled",
                "Network connection is down",
                "Billing API version is not supported for the type requested",
                "Requested product is not available for purchase",
                "Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for In-app Billing in Google Play, or does not have the necessary permissions in its manifest",
                "Fatal error during the API action",
                "Failure to purchase since item is already owned",
                "Failure to consume since item is not owned")
    }
}
