/*
 * Backs an add-or-edit product form in which each input is a string LiveData. preFillData loads an
 * existing product and switches the title to update mode, and setUnitModel stores the chosen unit
 * together with its display text. onSave checks the name and then sends every field, the admin id
 * and the unit parts in one API call. The call runs on an IO thread and is observed on the main
 * thread. isLoading is true while the call is pending, and onSuccess carries the outcome.
 */
package cylanor.my.distributor.tracker.viewmodels

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddItemUnitActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.ItemUnitModel
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.toast

class AddProductViewModel : ViewModel() {

    /**
     * Holds the save request's subscription.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * preFillData replaces this default when an existing product is loaded.
     */
    val title: MutableLiveData<String> = MutableLiveData("Add Product")
    /**
     * Empty for a new product. When editing, it holds the product's id, which is sent with the
     * save request.
     */
    val id = MutableLiveData("")
    val name = MutableLiveData("")
    val category = MutableLiveData("")
    val price = MutableLiveData("")

    val brand = MutableLiveData("")
    val productCode = MutableLiveData("")
    val unitValue = MutableLiveData("")
    val priceInclVAT = MutableLiveData("")
    val distributorPrice = MutableLiveData("")
    val priceRRP = MutableLiveData("")
    val superStockistPrice = MutableLiveData("")
    val retailerPrice = MutableLiveData("")


    /**
     * Private so that only this class toggles it; observers read it through isLoading.
     */
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Has no initial value. It is set to true after a successful save and to false on cancel, so
     * observers must check the value rather than react to any change.
     */
    val onSuccess: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Written only through setUnitModel, so it holds either a unit with a secondary part or an
     * empty ItemUnitModel.
     */
    val unitModel: MutableLiveData<ItemUnitModel> = MutableLiveData()
    val displayUnit: MutableLiveData<String> = MutableLiveData()
    val btnUnitText: MutableLiveData<String> = MutableLiveData("Select Unit")


    val isLoading: LiveData<Boolean>
        get() = _isLoading


    /**
     * If validation fails, isValid has already shown a toast and no request is sent.
     */
    fun onSave(v: View) {
        if (isValid(v.context)) {
            addProduct(v)
        }
    }

    /**
     * Ends the screen's flow without any request. It uses a synchronous set, so it must be called
     * on the main thread.
     */
    fun onCancel(v: View) {
        onSuccess.value = false
    }

    /**
     * Uses postValue so it can be called from any thread; the three values reach observers later
     * on the main thread. A null unit, or one with an empty secondary, counts as no unit. For
     * example, primary "Box", conversion 12 and secondary "Piece" display as "1 Box = 12 Piece",
     * and the button reads "Edit Unit".
     */
    fun setUnitModel(model: ItemUnitModel?) {
        if (model != null && !TextUtils.isEmpty(model.secondary)) {
            this@AddProductViewModel.unitModel.postValue(model)
            this@AddProductViewModel.displayUnit.postValue("1 " + model.primary + " = " + model.conversion + " " + model.secondary)
            this@AddProductViewModel.btnUnitText.postValue("Edit Unit")
        } else {
            this@AddProductViewModel.unitModel.postValue(ItemUnitModel())
            this@AddProductViewModel.displayUnit.postValue("")
            this@AddProductViewModel.btnUnitText.postValue("Select Unit")
        }
    }

    fun onUnitClick(v: View) {
        // The view's context is the screen, which gets the unit back as its result. The current
        // unit (possibly null) is passed so it can be edited.
        AddItemUnitActivity.start(v.context, unitModel.value)
    }

    /**
     * The view is kept only to anchor snackbars. Loading is set before subscribing, and each
     * callback clears it, so the spinner ends on both success and error. Empty or null fields are
     * sent as they are.
     */
    private fun addProduct(v: View) {
        _isLoading.value = true
        disposable.add(
            APIService.getEmployeeApi()
                .addProduct(
                    PreferenceUtils.getInstance().realAdminId,
                    name.value,
                    price.value,
                    id.value,
                    category.value,
                    brand.value,
                    unitValue.value,
                    priceInclVAT.value,
                    productCode.value,
                    priceRRP.value,
                    distributorPrice.value,
                    superStockistPrice.value,
                    retailerPrice.value,
                    unitModel.value?.primary,
                    unitModel.value?.secondary,
                    unitModel.value?.conversion
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response: BaseResponse? ->
                        _isLoading.value = false
                        // A null body shows a generic message instead of a server one.
                        if (response != null) {
                            // Success is the string "1". Any other value leaves onSuccess
                            // unchanged but still shows the server's message.
                            if (response.success == "1") {
                                onSuccess.value = true
                            }
                            SnackBarUtils.show(
                                v,
                                response!!.message
                            )
                        } else SnackBarUtils.show(
                            v,
                            "Unexpected response."
                        )
                    }, { throwable: Throwable ->
                        _isLoading.value = false
                        L.e(TAG, "addProduct: ", throwable)
                        // Network failures show the no-internet text; any other error shows its
                        // own localized message.
                        if (throwable is IOException)
                            SnackBarUtils.show(
                                v,
                                R.string.no_internet
                            ) else SnackBarUtils.show(
                            v,
                            throwable.localizedMessage
                        )
                    }
                )
        )
    }

    /**
     * Only the name is required: null or empty fails with a toast, and every other field may be
     * blank.
     */
    private fun isValid(context: Context): Boolean {
        var valid = true
        if (name.value == null || name.value!!.isEmpty()) {
            toast(context, "Enter product name first")
            valid = false
        }
        return valid
    }

    companion object {
        private const val TAG = "AddProductViewModel"
    }

    /**
     * A null product leaves the add-mode defaults. Fields are set synchronously, so this must be
     * called on the main thread, while the unit goes through setUnitModel and arrives slightly
     * later.
     */
    fun preFillData(productListModel: ProductListResponse.ProductListModel?) {
        if (productListModel != null) {
            title.value = "Update Product"
            name.value = productListModel.name
            id.value = productListModel.id
            category.value = productListModel.category
            price.value = productListModel.price
            brand.value = productListModel.brand
            productCode.value = productListModel.pro_code
            unitValue.value = productListModel.unit
            priceInclVAT.value = productListModel.price_inc_vat
            distributorPrice.value = productListModel.distributor_price
            priceRRP.value = productListModel.price_rrp
            superStockistPrice.value = productListModel.super_stockist_price
            retailerPrice.value = productListModel.retailer_price
            setUnitModel(
                ItemUnitModel(
                    productListModel.unit_type,
                    productListModel.secondary_unit,
                    productListModel.conversion
                )
            )
        }
    }
}
