/*
 * Records a payment collected from a party. The party id, order type and name arrive as Intent
 * extras from start, and the user picks Cash, Cheque or Online and enters an amount. submitData
 * posts these fields through the employee API on an IO thread. The reply comes back on the main
 * thread, where the loading dialog is dismissed, the server message is toasted and a success
 * closes the screen. Both the Submit button and the toolbar submit action need a non-empty amount
 * before they call submitData. Pending requests sit in a CompositeDisposable that is cleared in
 * onDestroy.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.hideLoading
import cylanor.my.distributor.tracker.utils.setSubTitle
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.showLoading
import cylanor.my.distributor.tracker.utils.snackBar
import cylanor.my.distributor.tracker.utils.toast

class CollectPaymentActivity : AppCompatActivity() {
    private var partyId: String? = null
    private var orderType: String? = null
    private var partyName: String? = null

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys match the ones written by start; a missing extra stays null and is passed on
        // as null to the API or shown as blank.
        partyId = intent?.getStringExtra("partyId")
        orderType = intent?.getStringExtra("orderType")
        partyName = intent?.getStringExtra("partyName")
        setContentView(R.layout.activity_collect_payment)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<AppCompatButton>(R.id.btnSubmit).setOnClickListener {
            // Only emptiness is checked here; otherwise the amount text is sent exactly as typed.
            if ((findViewById<EditText>(R.id.amount).length() <= 0))
                it.snackBar("Enter amount")
            else
                submitData()
        }
        findViewById<TextView>(R.id.outletName).text = partyName

        // All three radio buttons share one listener, which acts only for the button being
        // checked, so the unchecking of the previous button is ignored.
        findViewById<RadioButton>(R.id.rbCash).setOnCheckedChangeListener(onCheckChange)
        findViewById<RadioButton>(R.id.rbOnline).setOnCheckedChangeListener(onCheckChange)
        findViewById<RadioButton>(R.id.rbCheque).setOnCheckedChangeListener(onCheckChange)
        setSubTitle(M.todayDate())
    }

    private val onCheckChange =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView == findViewById<RadioButton>(R.id.rbCash) && isChecked) {
                // Cash needs no reference number, so the transaction ID input is hidden;
                // submitData still reads and sends its text.
                findViewById<TextInputLayout>(R.id.layoutTransactionId).hide()
            }
            if (buttonView == findViewById<RadioButton>(R.id.rbCheque) && isChecked) {
                findViewById<TextInputLayout>(R.id.layoutTransactionId).show()
                findViewById<EditText>(R.id.transactionId).hint = "Enter Cheque ID"
            }
            if (buttonView == findViewById<RadioButton>(R.id.rbOnline) && isChecked) {
                findViewById<TextInputLayout>(R.id.layoutTransactionId).show()
                findViewById<EditText>(R.id.transactionId).hint = "Enter Transaction ID"
            }
        }

    private fun submitData() {
        // If no radio button is checked, the payment type is sent as an empty string.
        val collectType = when {
            findViewById<RadioButton>(R.id.rbCash).isChecked -> "Cash"
            findViewById<RadioButton>(R.id.rbCheque).isChecked -> "Cheque"
            findViewById<RadioButton>(R.id.rbOnline).isChecked -> "Online"
            else -> ""
        }
        val dialog = showLoading()
        disposable.add(
            APIService.getEmployeeApi().collect(
                findViewById<EditText>(R.id.amount).text.toString(),
                collectType,
                findViewById<EditText>(R.id.transactionId).text.toString(),
                partyId,
                orderType,
                findViewById<EditText>(R.id.remarks).text.toString()
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dialog.hideLoading()
                    // success is compared with the string "1", and only then does the screen
                    // close; the server message is toasted in both cases.
                    if (it?.success == "1") {
                        onBackPressed()
                    }
                    toast(it?.message)
                }, {
                    dialog.hideLoading()
                    Log.e(TAG, "submitData: ", it)
                    // An IOException, such as no network, shows the no_internet string; any other
                    // error shows its localized message.
                    if (it is IOException)
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                })
        )

    }

    override fun onDestroy() {

        // Clearing disposes the in-flight request, so its callbacks do not run against a destroyed
        // activity.
        disposable.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_submit, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> onBackPressed()
            item.itemId == R.id.action_submit -> if (findViewById<EditText>(R.id.amount).length() <= 0) {
                SnackBarUtils.show(findViewById<LinearLayout>(R.id.root), "Enter Amount")
                // When the amount is empty this returns false without calling super, after showing
                // the message on the root layout.
                return false;
            } else submitData()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "CollectPaymentActivity"
        /**
         * Entry point for other screens; it fills the three extras that onCreate reads.
         */
        fun start(context: Context, partyId: String?, orderType: String?, partyName: String?) {
            context.startActivity(Intent(context, CollectPaymentActivity::class.java).apply {
                putExtra("partyId", partyId)
                putExtra("orderType", orderType)
                putExtra("partyName", partyName)
            })
        }
    }
}
