/*
 * Creates a named product group. The user picks products in ProductSpinnerActivity, and the result
 * returns through onActivityResult under request code CODE. addGroup checks that products and a
 * name are present, joins the product ids with commas and sends them to addGroupProducts with the
 * user id and user type. The request runs on an IO thread and its result is handled on the main
 * thread. Its subscription is held in disposable, which onDestroy clears.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_add_group.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.ProductListResponse.ProductListModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class AddGroup : AppCompatActivity() {

    companion object {
        const val TAG = "AddGroup"
        fun start(context: Context) {
            val intent = Intent(context, AddGroup::class.java)
            context.startActivity(intent)
        }

        /**
         * onActivityResult only accepts results that come back under this request code.
         */
        const val CODE = 310
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_group)
        customSpn.setOnClickListener {
            ProductSpinnerActivity.addGroupProduct(this)
        }
        btnSubmit.setOnClickListener {
            addGroup()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Add Group"
    }

    val disposable = CompositeDisposable()

    /**
     * Picks accumulate: each returned list is appended to the earlier ones, and nothing here
     * removes entries.
     */
    var selectedProducts: ArrayList<ProductListModel> = ArrayList()

    private fun addGroup() {
        if (selectedProducts.isEmpty()) {
            SnackBarUtils.show(root, "Select products.")
            return
        }
        if (groupName.text.toString().isEmpty()) {
            SnackBarUtils.show(root, "Enter group name.")
            return
        }

        // For example, products with ids 4, 7 and 9 become "4,7,9".
        val productStr = selectedProducts.map {
            it.id
        }.joinToString(",")
        disposable.add(
                APIService.employeeApi.addGroupProducts(PreferenceUtils.instance.userId,
                        groupName.text.toString(),
                        productStr, M.getUserType())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ t ->
                            if (t != null && t.success == "1") {
                                // Shows the server's message with a full stop added, then closes
                                // the screen.
                                SnackBarUtils.show(root, "${t.message}.")
                                finish()
                            } else {
                                // Reached when the response is null or its success field is
                                // anything other than "1"; the screen stays open so the user can
                                // submit again.
                                SnackBarUtils.show(root, "Unexpected error occurred.")
                            }
                        }, {
                            Log.e(TAG, it.localizedMessage, it)
                            // An IOException is shown as the no-internet message; any other error
                            // shows its own localized message.
                            if (it is IOException) SnackBarUtils.show(root, R.string.no_internet) else SnackBarUtils.show(root, it.localizedMessage)
                        }))
    }

    override fun onDestroy() {
        // Clearing disposes a pending request, so its callbacks do not run against a destroyed
        // activity.
        disposable.clear()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Needs the matching code, RESULT_OK and non-null data; anything else leaves the selection
        // unchanged.
        if (requestCode == CODE && resultCode == Activity.RESULT_OK && data != null) {
            val products = data.getParcelableArrayListExtra<ProductListModel>("data")
            if (products != null) {
                selectedProducts.addAll(products)
                productCount.visibility = View.VISIBLE
                // Shows the running total: 3 products followed by 2 more displays 5.
                productCount.text = "${selectedProducts.size}"
            }


        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
