package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.learnpainless.core.utils.LPLUtils
import com.webfreaksolution.searchdialog.SearchDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.databinding.ActivityAddTargetBinding
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.ProductListResponse.ProductListModel
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker

/**
 * Adds or edits a target. An employee's target is a product and quantity (a written target when
 * the admin has no products) or, with type "overall", a value for an optional product group. A
 * distributor's target is a value. With a task id the target is loaded first and saved over.
 */
class AddTargetActivity : BaseActivity() {

    private lateinit var binding: ActivityAddTargetBinding
    private val disposable = CompositeDisposable()

    private var employeeId: String? = null
    private var distributorId: String? = null
    private var taskId: String? = null
    private var targetType: String? = null
    private var isDistributor = false
    private var isValueTarget = false
    private var productsAvailable = false

    private var startDate: String? = null
    private var endDate: String? = null
    private var productId: String? = null
    private var groupId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        employeeId = intent.getStringExtra("employee_id")
        distributorId = intent.getStringExtra("distributor_id")
        taskId = intent.getStringExtra("task_id")
        targetType = intent.getStringExtra("type")
        isDistributor = intent.action == ACTION_DISTRIBUTOR
        isValueTarget = isDistributor || targetType == OVERALL

        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_target)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = if (taskId == null) "Add Target" else "Update Target"

        binding.startTime.setOnClickListener {
            pickDate { date ->
                startDate = date
                binding.startTime.text = M.getFormattedDate(date)
            }
        }
        binding.endDate.setOnClickListener {
            pickDate { date ->
                endDate = date
                binding.endDate.text = M.getFormattedDate(date)
            }
        }
        binding.submit.setOnClickListener { submit() }

        // Product rows stay hidden until getProducts reports products; a value target never has
        // them, and only an overall target has a product group.
        binding.product.visibility = View.GONE
        binding.customSpn.setVisibility(false)
        binding.quantityLayout.visibility = View.GONE
        binding.groupOfProducts.setVisibility(false)
        binding.valueLayout.visibility = if (isValueTarget) View.VISIBLE else View.GONE
        if (!isValueTarget) getProducts()
        if (targetType == OVERALL) getGroups()
        if (taskId != null) fetchTarget()
    }

    private fun pickDate(onPick: (String) -> Unit) {
        val dialog = MyDatePicker()
        dialog.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
            override fun onDateSelect(date: String) {
                super.onDateSelect(date)
                onPick(date)
            }
        })
        dialog.setDateLimited(true)
        dialog.show(supportFragmentManager, "DATE_PICKER")
    }

    /**
     * With products the target is a product and a quantity; without them it is the written text,
     * as TargetInfoActivity shows it.
     */
    private fun showQuantityOrText() {
        binding.product.visibility = if (productsAvailable) View.VISIBLE else View.GONE
        binding.customSpn.setVisibility(productsAvailable)
        binding.quantityLayout.visibility = if (productsAvailable) View.VISIBLE else View.GONE
        binding.targetLayout.visibility = if (productsAvailable) View.GONE else View.VISIBLE
    }

    private fun getProducts() {
        disposable.add(APIService.getEmployeeApi().getProducts(PreferenceUtils.getInstance().realAdminId ?: "", "", "", null, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                val products = response?.data
                productsAvailable = response?.success == "1" && !products.isNullOrEmpty()
                if (products != null && productsAvailable) {
                    val dialog = SearchDialog(this, products, "Select Product") { model: ProductListModel ->
                        productId = model.id
                        binding.customSpn.setText(model.name)
                    }
                    binding.customSpn.setOnClick { dialog.showDialog() }
                    if (productId == null) binding.customSpn.setText("Select Product")
                }
                showQuantityOrText()
            }, { error ->
                L.e(TAG, "getProducts: ", error)
                showQuantityOrText()
            }))
    }

    private fun getGroups() {
        disposable.add(APIService.getEmployeeApi().getGroupProductsList(PreferenceUtils.getInstance().userId ?: "", "", M.getUserType())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                val groups = response?.groupProductList
                if (groups != null && response?.success == "1" && groups.isNotEmpty()) {
                    // Groups are listed by name; the pick is matched back to its group by position.
                    val names = groups.map { it.group ?: "" }
                    val dialog = SearchDialog(this, names, "Select Group") { name: String ->
                        groupId = groups[names.indexOf(name)].id
                        binding.groupOfProducts.setText(name)
                    }
                    binding.groupOfProducts.setOnClick { dialog.showDialog() }
                    binding.groupOfProducts.setText(groups.firstOrNull { it.id == groupId }?.group ?: "Select Group")
                    binding.groupOfProducts.setVisibility(true)
                }
            }, { error -> L.e(TAG, "getGroups: ", error) }))
    }

    private fun fetchTarget() {
        val id = taskId ?: return
        val dialog = LPLUtils.showProgress(this)
        val call = if (isDistributor) APIService.getEmployeeApi().getSingleDistributorTarget(id)
        else APIService.getEmployeeApi().getSingleTarget(id, targetType ?: "")
        disposable.add(call
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                LPLUtils.hideProgress(dialog)
                val model = response?.data
                if (response != null && "1".equals(response.success, true) && model != null) {
                    // The employee comes from the target, as startEdit passes only its id.
                    startDate = model.fromDate
                    endDate = model.toDate
                    if (!isDistributor) employeeId = model.employeeId
                    productId = model.product_id
                    groupId = model.group_id
                    // The group is shown by its name, which only the group list holds.
                    if (targetType == OVERALL && !groupId.isNullOrEmpty()) getGroups()
                    binding.startTime.text = M.getFormattedDate(startDate)
                    binding.endDate.text = M.getFormattedDate(endDate)
                    if (model.product_name != null) binding.customSpn.setText(model.product_name)
                    binding.quantity.setText(model.quantity)
                    binding.etTask.setText(model.targetDetails)
                    binding.etValue.setText(model.amount)
                } else {
                    SnackBarUtils.show(binding.root, response?.message ?: "An error occurred.")
                }
            }, { error ->
                LPLUtils.hideProgress(dialog)
                showError("fetchTarget: ", error)
            }))
    }

    /**
     * Checks stop at the first failure: dates, then the product and quantity (or the written
     * target) of a quantity target, or the value of a value target.
     */
    private fun submit() {
        val quantityTarget = !isValueTarget
        when {
            TextUtils.isEmpty(startDate) -> SnackBarUtils.show(binding.root, "Please select Start Date")
            TextUtils.isEmpty(endDate) -> SnackBarUtils.show(binding.root, "Please select End Date")
            quantityTarget && productsAvailable && TextUtils.isEmpty(productId) ->
                SnackBarUtils.show(binding.root, "Please select a product.")
            quantityTarget && productsAvailable && TextUtils.isEmpty(binding.quantity.text.toString().trim()) ->
                SnackBarUtils.show(binding.root, "Please enter the quantity.")
            quantityTarget && !productsAvailable && TextUtils.isEmpty(binding.etTask.text.toString().trim()) ->
                SnackBarUtils.show(binding.root, "Please enter the target.")
            isValueTarget && TextUtils.isEmpty(binding.etValue.text.toString().trim()) ->
                SnackBarUtils.show(binding.root, "Please enter the target value.")
            else -> postTarget()
        }
    }

    private fun postTarget() {
        val adminId = PreferenceUtils.getInstance().userId ?: ""
        val from = startDate ?: ""
        val to = endDate ?: ""
        val details = binding.etTask.text.toString().trim()
        val quantity = if (productsAvailable) binding.quantity.text.toString().trim() else ""
        val amount = binding.etValue.text.toString().trim()
        val product = if (productsAvailable) productId ?: "" else ""
        val id = taskId
        val api = APIService.getEmployeeApi()
        // A distributor's target is created and updated by the same endpoint; an empty target id
        // creates one.
        val call: Observable<BaseResponse> = when {
            isDistributor -> api.postDistributorTarget(id ?: "", adminId, distributorId ?: "", from, to, details, amount)
            id == null -> api.postTarget(adminId, employeeId ?: "", from, to, product, quantity, details,
                targetType ?: "", amount, groupId ?: "")
            else -> api.updateTarget(id, employeeId ?: "", from, to, product, quantity, details,
                targetType ?: "", amount, groupId ?: "")
        }
        val dialog = LPLUtils.showProgress(this)
        disposable.add(call
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                LPLUtils.hideProgress(dialog)
                if (res != null && "1".equals(res.success, true)) {
                    Toast.makeText(this, res.message, Toast.LENGTH_SHORT).show()
                    onBackPressed()
                } else {
                    SnackBarUtils.show(binding.root, res?.message ?: "An error occurred.")
                }
            }, { error ->
                LPLUtils.hideProgress(dialog)
                showError("postTarget: ", error)
            }))
    }

    private fun showError(where: String, error: Throwable) {
        Log.e(TAG, where, error)
        if (error is IOException)
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
        else
            Toast.makeText(this, error.localizedMessage, Toast.LENGTH_SHORT).show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    companion object {
        private const val TAG = "AddTargetActivity"
        private const val OVERALL = "overall"
        private const val ACTION_DISTRIBUTOR = "distributor_target"

        /**
         * New target for an employee; targetType "overall" makes it a value target.
         */
        fun start(context: Context, employeeId: String?, targetType: String?) {
            context.startActivity(Intent(context, AddTargetActivity::class.java)
                .putExtra("employee_id", employeeId)
                .putExtra("type", targetType))
        }

        fun startDistributor(context: Context, distributorId: String?) {
            context.startActivity(Intent(context, AddTargetActivity::class.java)
                .putExtra("distributor_id", distributorId)
                .setAction(ACTION_DISTRIBUTOR))
        }

        fun startEdit(context: Context, taskId: String?, targetType: String?) {
            context.startActivity(Intent(context, AddTargetActivity::class.java)
                .putExtra("task_id", taskId)
                .putExtra("type", targetType))
        }

        fun startDistributorEdit(context: Context, distributorId: String?, taskId: String?) {
            context.startActivity(Intent(context, AddTargetActivity::class.java)
                .putExtra("distributor_id", distributorId)
                .putExtra("task_id", taskId)
                .setAction(ACTION_DISTRIBUTOR))
        }
    }
}
