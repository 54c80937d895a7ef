/*
 * Fetches the logged-in user's payment record and exposes its fields as observable values for data
 * binding, while showing or hiding the pay button. onResume shows a progress dialog and requests
 * getPaymentAdmin with the stored userId. The callback hides the dialog and sorts the reply into
 * three outcomes. A prime plan hides the pay button and fills the fields. Details that are not
 * prime still fill the fields but show "No Plan" and the button. A missing body or missing details
 * shows "No Plan" and the button without touching the other fields. On failure the dialog closes
 * and a snackbar appears, and all previously set values stay as they were.
 */
package cylanor.my.distributor.tracker.admin.vm

import android.app.ProgressDialog
import android.content.Context
import android.view.View
import android.widget.Button

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Subscription
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class SubscriptionVM(internal var context: Context,
                     internal val root:View?,
                     internal val pay:Button?): BaseObservable() {

    /**
     * The bound fields are written only in the response callback, so they stay null until a reply
     * with details arrives.
     */
    val memberId = ObservableField<String>()

    val joinDate = ObservableField<String>()
    val validUpto = ObservableField<String>()
    val paymentId = ObservableField<String>()
    val transctnId = ObservableField<String>()
    val amount = ObservableField<String>()
    val subscription = ObservableField<String>()
    /**
     * Starts at "0" so a count is shown before the first response.
     */
    val employeeCount = ObservableField<String>("0")

    /**
     * Set to true at construction and to false as soon as any response arrives; the failure path
     * leaves it unchanged.
     */
    val subscriptionPrime = ObservableField<Boolean>(false)

    val noteVisible = ObservableField<Boolean>(true)

    /**
     * A plain property, not observable, so bindings are not notified when it changes; each
     * response branch assigns it.
     */
    var isPrime:Boolean = false

    init {
        subscriptionPrime.set(true)
    }

    fun onResume() {
        getSubscription_2()
    }

    private fun getSubscription_2() {
        // The dialog is shown before the request; both onResponse and onFailure hide it.
        val dialog = LPLUtils.showProgress(context)
        val userId = PreferenceUtils.getInstance().userId

        APIService.getEmployeeApi().getPaymentAdmin(userId)
                .enqueue(object : Callback<Subscription> {
                    override fun onResponse(call: Call<Subscription>, response: Response<Subscription>) {
                        LPLUtils.hideProgress(dialog)
                        // Cleared before the body is inspected, so it is false in all three
                        // outcomes.
                        subscriptionPrime.set(false)
                        val subscription = response.body()

                        when {
                            subscription != null -> {
                                when {
                                    subscription.subscription_details != null -> {
                                        // Only an isPrime value of "1" in any letter case takes
                                        // the prime branch; "0", any other text or null falls to
                                        // "No Plan".
                                        when {
                            "1".equals(subscription.subscription_details?.isPrime, ignoreCase = true)-> {
                                            this@SubscriptionVM.subscription.set(subscription.subscription_details?.title)
                                            this@SubscriptionVM.pay?.visibility = View.GONE
                                            isPrime = true

                                            // Trial and demo plans keep the note visible
                                            noteVisible.set(false)
                                            // The note is hidden first, and any of the four
                                            // case-specific checks shows it again; for example,
                                            // "Free Trial" matches "Trial", while "TRIAL" matches
                                            // none, so the note stays hidden.
                                            if (subscription.subscription_details?.title != null && subscription.subscription_details?.title!!.contains("trial")) {
                                                noteVisible.set(true)
                                            }
                                            if (subscription.subscription_details?.title != null && subscription.subscription_details?.title!!.contains("Trial")) {
                                                noteVisible.set(true)
                                            }
                                            if (subscription.subscription_details?.title != null && subscription.subscription_details?.title!!.contains("demo")) {
                                                noteVisible.set(true)
                                            }
                                            if (subscription.subscription_details?.title != null && subscription.subscription_details?.title!!.contains("Demo")) {
                                                noteVisible.set(true)
                                            }
                                        }
                                            else -> {
                                            this@SubscriptionVM.subscription.set("No Plan")
                                            this@SubscriptionVM.pay?.visibility = View.VISIBLE
                                            isPrime = false

                                            noteVisible.set(false)
                                        }
                                        }

                                        // Runs for both prime and non-prime details, so a user
                                        // without a plan still sees the record's dates, amount and
                                        // IDs.
                                        this@SubscriptionVM.employeeCount.set(subscription.subscription_details?.noOfEmployees)

                                        this@SubscriptionVM.memberId.set(subscription.subscription_details?.user_id)
                                        this@SubscriptionVM.joinDate.set(subscription.subscription_details?.created)
                                        this@SubscriptionVM.validUpto.set(subscription.subscription_details?.validity)
                                        this@SubscriptionVM.transctnId.set(subscription.subscription_details?.transaction_id)
                                        // paymentId takes the record's id, while transctnId holds
                                        // its transaction_id.
                                        this@SubscriptionVM.paymentId.set(subscription.subscription_details?.id)
                                        this@SubscriptionVM.amount.set(subscription.subscription_details?.amount)

                                    }
                                    else -> {
                                        // With no details, the plan fields keep whatever values an
                                        // earlier response set.
                                        this@SubscriptionVM.subscription.set("No Plan")
                                        this@SubscriptionVM.pay?.visibility = View.VISIBLE
                                        isPrime = false

                                        noteVisible.set(false)
                                    }
                                }
                            }
                            else -> {
                                // Retrofit returns a null body for non-2xx replies, so server
                                // errors also end up here as "No Plan".
                                this@SubscriptionVM.subscription.set("No Plan")
                                this@SubscriptionVM.pay?.visibility = View.VISIBLE
                                isPrime = false

                                noteVisible.set(false)
                            }
                        }

                    }

                    // The pay button, isPrime and the bound fields keep their previous state on
                    // failure.
                    override fun onFailure(call: Call<Subscription>, t: Throwable) {
                        LPLUtils.hideProgress(dialog)
                        // Network-level IOExceptions get the fixed no-internet text; other errors
                        // show their own message, with the string concatenation guarding against a
                        // null message.
                        if (t is IOException) {
                            root?.let {
                                Snackbar.make(it, R.string.no_internet, Snackbar.LENGTH_SHORT)
                                        .show()
                            }
                        } else {
                            root?.let {
                                Snackbar.make(it, "" + t.localizedMessage, Snackbar.LENGTH_SHORT)
                                        .show()
                            }

                        }
                    }

                })


    }
}
