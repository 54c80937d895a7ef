/*
 * Backs an add-or-edit item unit form: fields for the primary unit, secondary unit and conversion
 * rate, tap events for picking units, and a product unit list fetched once when the view model is
 * created. getUnits loads that list for the stored admin id and toggles unitsLoading around the
 * request. preFillData puts the form in edit mode, checkUnitSelected shows or hides the remaining
 * fields, and onSave or onCancel report the result through onSuccess.
 */
package cylanor.my.distributor.tracker.viewmodels

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import org.jsoup.Jsoup

import retrofit2.HttpException

import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIResponse
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.api.APIStatus
import cylanor.my.distributor.tracker.models.ItemUnitModel
import cylanor.my.distributor.tracker.models.ProductUnitResponse
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class AddItemUnitViewModel : ViewModel() {
    private val disposable: CompositeDisposable = CompositeDisposable()
    val title = MutableLiveData("Add Item Unit")
    val primaryUnit = MutableLiveData("")
    val secondaryUnit = MutableLiveData("")
    val conversionRate = MutableLiveData("")
    val primaryTap = MutableLiveData<Boolean>()
    val secondaryTap = MutableLiveData<Boolean>()
    private val _fieldsVisible = MutableLiveData(false)
    private val _unitsLoading = MutableLiveData(false)
    private val _productUnits = MutableLiveData<ArrayList<ProductUnitResponse.ProductUnitModel>>()
    /**
     * Carries the form's outcome: the filled values on save, or an ItemUnitModel built with no
     * arguments on cancel.
     */
    val onSuccess = MutableLiveData<ItemUnitModel>()

    fun onSave(v: View) {
        onSuccess.value = ItemUnitModel(
            primaryUnit.value,
            secondaryUnit.value,
            conversionRate.value
        )
    }

    fun onCancel(v: View) {
        onSuccess.value = ItemUnitModel()
    }

    fun checkUnitSelected() {
        // True only when both units hold non-empty text; primary Box with an empty secondary posts
        // false. Because postValue applies later, a read right after this call still sees the old
        // value.
        _fieldsVisible.postValue(!primaryUnit.value.isNullOrEmpty() && !secondaryUnit.value.isNullOrEmpty())
    }

    fun onPrimaryTap() {
        primaryTap.postValue(true)
    }

    fun onSecondaryTap() {
        secondaryTap.postValue(true)
    }

    val fieldsVisible: LiveData<Boolean>
        get() = _fieldsVisible
    val unitsLoading: LiveData<Boolean>
        get() = _unitsLoading
    val productUnits: LiveData<ArrayList<ProductUnitResponse.ProductUnitModel>>
        get() = _productUnits

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below the fields;
     * placed above them, getUnits would find disposable and _unitsLoading still null.
     */
    init {
        getUnits()
    }

    private fun getUnits() {
        val disposable = APIService.employeeApi.getProductUnits(
            PreferenceUtils.instance.adminId
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // Runs as the subscription starts, before any result arrives; the status here is
                // always LOADING, so only the loading flag is raised.
                val response = APIResponse<Any>(APIStatus.LOADING, null, null)
                when (response.status) {
                    APIStatus.LOADING -> _unitsLoading.setValue(true)
                    APIStatus.ERROR -> _unitsLoading.setValue(false)
                    APIStatus.SUCCESS -> {
                        _unitsLoading.setValue(false)
                        if ((response.data as ProductUnitResponse?)?.data != null) _productUnits.postValue(
                            (response.data as ProductUnitResponse).data!!
                        )
                    }
                }
            }
            .subscribe({ response: Any? ->
                val apiResponse = APIResponse(APIStatus.SUCCESS, response, null)
                // The status is fixed to SUCCESS, so this clears the loading flag and posts the
                // unit list only when the parsed response carries a non-null list.
                when (apiResponse.status) {
                    APIStatus.LOADING -> _unitsLoading.setValue(true)
                    APIStatus.ERROR -> _unitsLoading.setValue(false)
                    APIStatus.SUCCESS -> {
                        _unitsLoading.setValue(false)
                        if ((apiResponse.data as ProductUnitResponse?)?.data != null) _productUnits.postValue(
                            (apiResponse.data as ProductUnitResponse).data!!
                        )
                    }
                }
            }) { throwable: Throwable? ->
                var response: APIResponse<*>?
                response = if (throwable is IOException) {
                    APIResponse<Any>(
                        APIStatus.ERROR,
                        null,
                        Exception(App.instance.getString(R.string.no_internet))
                    )
                } else if (throwable is HttpException) {
                    val body = throwable.response()
                    val errorMessage = body?.errorBody()?.string()
                    // The HTTP error body is parsed as HTML and reduced to its visible text, which
                    // becomes the fourth argument of the error response.
                    val doc = Jsoup.parse(errorMessage)
                    val elm = doc.text()
                    APIResponse<Any>(APIStatus.ERROR, null, throwable, elm)
                } else {
                    APIResponse<Any>(APIStatus.ERROR, null, throwable)
                }
                // Every branch above yields ERROR, so a failure only clears unitsLoading and keeps
                // any earlier productUnits.
                when (response!!.status) {
                    APIStatus.LOADING -> _unitsLoading.setValue(true)
                    APIStatus.ERROR -> _unitsLoading.setValue(false)
                    APIStatus.SUCCESS -> {
                        _unitsLoading.setValue(false)
                        if ((response.data as ProductUnitResponse?)?.data != null) _productUnits.postValue(
                            (response.data as ProductUnitResponse).data!!
                        )
                    }
                }
            }
        // The local val shadows the field, so this. is needed to reach the CompositeDisposable
        // that onCleared clears.
        this.disposable.add(disposable)
    }

    fun preFillData(model: ItemUnitModel?) {
        if (model != null) {
            // The units are set synchronously with value, so checkUnitSelected below reads the
            // prefilled pair; the conversion rate and title are posted and land later. A null
            // model leaves the form in add mode.
            primaryUnit.value = model.primary
            secondaryUnit.value = model.secondary
            conversionRate.postValue(model.conversion)
            title.postValue("Edit Item Unit")
            checkUnitSelected()
        }
    }

    override fun onCleared() {
        // Clearing disposes an unfinished request, so its callbacks no longer write to this view
        // model's LiveData.
        disposable.clear()
        super.onCleared()
    }
}
