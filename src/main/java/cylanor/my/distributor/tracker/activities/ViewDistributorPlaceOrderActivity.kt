/*
 * Shows a placed distributor order in read-only form, reached through one of two companion
 * builders. nonEditableDistributor passes a PlacedDistributorModel that onCreate renders at once
 * through setDataFromModel. amountPlaced passes only ids, so onCreate calls checkOrderStatus,
 * which fetches the order and renders it through setDataFromModel1. Both render methods copy
 * check-in and check-out data into the meeting fields, refill the shared selectedProducts list,
 * disable every input, and then refresh the meeting and product buttons. The check-in and
 * check-out dialogs read the passed model first and otherwise fall back to the meeting fields.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.location.FusedLocationProviderClient
import com.learnpainless.core.utils.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_place_order.*

import com.bumptech.glide.Glide
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.OutletProductModel
import cylanor.my.distributor.tracker.models.PlacedDistributorModel
import cylanor.my.distributor.tracker.models.PlacedOutletModel
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.invisible
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.toast

class ViewDistributorPlaceOrderActivity : AppCompatActivity() {
    private var rxPermissions: RxPermissions? = null

    private var menu: Menu? = null

    /**
     * Intent action chosen by the builder. It selects the branch onCreate takes and decides
     * whether the product button opens the history screen.
     */
    private var action: String? = null
    private var partyName: String? = null
    private var type: String? = null
    /**
     * Set only on the ACTION_AMOUNT_PLACED path. It is sent with the order request and also lets
     * the product button open history when no model was passed.
     */
    private var idType: String? = null
    /**
     * These meeting fields are copied from whichever model was rendered. The dialogs fall back to
     * them when placedDistributorModel has no address.
     */
    private var meetingInLocation: String? = null
    private var meetingOutLocation: String? = null
    private var meetingInLat: String? = null
    private var meetingInLon: String? = null
    private var meetingInTime: String? = null

    private var meetingOutLat: String? = null
    private var meetingOutLon: String? = null
    private var meetingOutTime: String? = null
    private var orderId: String? = null
    /**
     * True when the rendered model has a non-empty checkout address. updateMeetingButtons reads it
     * to mark the check-out button.
     */
    var meetingOutDone: Boolean = false
    private var location: Location? = null
    private var pathOfCheckinAttachment: String? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null

    private var id_2: String? = null
    private var idOfProduct: String? = null
    private var idOfAttachment: String? = null
    private var userId: String? = null
    var adapter: AttachmentListAdapter? = null
    /**
     * Check-in counterpart of meetingOutDone, set by the render methods from checkin_address.
     */
    var meetingInDone: Boolean = false
    /**
     * Null on the amountPlaced path, because that builder puts no model extra on the intent.
     */
    private var placedDistributorModel: PlacedDistributorModel? = null
    var idOfuploadedAttachment: String? = null
    /**
     * Holds the order-status subscription so that onDestroy can drop it before the activity goes
     * away.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_order)
        action = intent.action
        type = "distributor"
        // Yields null when started through amountPlaced. In that case the let below skips
        // rendering, and the server response fills the screen later.
        placedDistributorModel = intent.getParcelableExtra("placedDistributorModel")
        attachment_list.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        attachment_list.setHasFixedSize(true)
        // The adapter is created before either render method runs, because both of them push
        // attachments into it.
        adapter = AttachmentListAdapter(this, DownloadTask.DownloadType.DAILY_RECORD)
        attachment_list.adapter = adapter
        placedDistributorModel?.let { setDataFromModel(it) }

            // With an empty product list this only shows a toast. Otherwise, for the two read-only
            // actions, it opens the history screen when a model exists or idType is non-empty. On
            // the amountPlaced path the model is null but idType is set, so history opens with a
            // null model.
            viewProduct.setOnClickListener {
                if (selectedProducts.isEmpty()) {
                    toast("No products")
                }
                else if (action == ACTION_NON_EDIT || action.equals(
                        ACTION_AMOUNT_PLACED
                    )
                ) {

                    if (placedDistributorModel != null || !TextUtils.isEmpty(idType)) {

                        OutletProductsActivity.startHistoryDist(this, type, placedDistributorModel)

                    }

                }


        }

        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }

        viewAdrsCheckin.setOnClickListener { openCheckin() }

        viewAdrsCheckout.setOnClickListener { openCheckout() }

        // Kotlin's String?.equals returns false for a null action, so an intent without an action
        // skips this branch.
        if (action.equals(ACTION_AMOUNT_PLACED)) {
            concernedPerson.visibility = View.GONE
            // The three extras must be read before checkOrderStatus, because the request is built
            // from userid, orderId and idType.
            idType = intent?.getStringExtra("idType")
            orderId = intent?.getStringExtra("id")
            userid = intent?.getStringExtra("userid")
            checkOrderStatus()
        }

    }

    /**
     * Filled from the "userid" extra and used only by the order-status request.
     */
    private var userid:String? =null
    /**
     * Runs the request on the IO scheduler and handles the result on the main thread, since the
     * callbacks touch views. A success value of "1" with data renders the order. A "1" without
     * data, or any other value, shows the server message instead. An IOException shows the
     * no-internet string; any other error shows its localized message.
     */
    private fun checkOrderStatus() {

        disposable.add(
            APIService.employeeApi.isOrderPlaced(userid, orderId, idType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response?.success == "1") {
                            if (response.data != null) {
                                setDataFromModel1(response.data)
                            } else
                                ToastUtils.shortToast(this, response.message)
                        } else {
                            ToastUtils.shortToast(this, response.message)
                        }

                    },
                    { e: Throwable ->
                        Log.e(TAG, "checkOrderStatus: ", e)
                        if (e is IOException) {
                            ToastUtils.shortToast(this, R.string.no_internet)
                        } else {
                            ToastUtils.shortToast(this, e.localizedMessage)
                        }

                    })
        )
    }

    override fun onDestroy() {
        // Clearing before super stops a late response from updating views of an activity that is
        // being destroyed.
        disposable.clear()
        super.onDestroy()
    }

    /**
     * Renders a model passed in the intent. Attachments replace the adapter's list in one
     * updateList call, while an empty or null list hides the attachment area and shows a text
     * label.
     */
    private fun setDataFromModel(placedOutletModel: PlacedDistributorModel) {


        if (placedOutletModel.attachments.isNullOrEmpty()) {

            attachment_roots.visibility = View.GONE
            attachytext.text = "No Attachments"

        } else {
            btn_close.visibility = View.GONE
            // The list is sized to the attachment count so it is filled without growing.
            val list = ArrayList<AttachmentListAdapter.ResumeModel>(placedOutletModel.attachments!!.size)
            placedOutletModel.attachments!!.forEach {
                list.add(
                    AttachmentListAdapter.ResumeModel(
                        it.id,
                        it.attachment
                    )
                )
            };
            adapter?.updateList(list);
        }

        fieldContainer.hide()
        // selectedProducts lives in the companion, so it outlives this activity. Clearing it first
        // keeps an earlier order's products out of the count: an earlier order with 3 products and
        // this one with 2 gives "view products 2", not 5.
        selectedProducts.clear()
        placedOutletModel.products?.let { selectedProducts.addAll(it) }
        addProduct.hide()
        viewProduct.text = "view products ${selectedProducts.size}"
        meetingInLocation = placedOutletModel.checkin_address
        meetingInLat = placedOutletModel.checkin_latitude
        meetingInLon = placedOutletModel.checkin_longitude
        meetingInTime = placedOutletModel.checkin_time
        meetingOutTime = placedOutletModel.checkout_time
        meetingOutLocation = placedOutletModel.checkout_address
        meetingOutLat = placedOutletModel.checkout_latitude
        meetingOutLon = placedOutletModel.checkout_longitude


        // The address row is hidden only when both the check-in and the check-out address are
        // empty. One address alone keeps it shown.
        if (TextUtils.isEmpty(placedOutletModel.checkin_address)
            && TextUtils.isEmpty(placedOutletModel.checkout_address)
        )
            viewAdrsLinear.hide()
        else
            viewAdrsLinear.show()

        // The spent-time row is only ever made visible here, never hidden again.
        if (!TextUtils.isEmpty(placedOutletModel.spent_meeting_time))
            meetingTimeSpent.visibility = View.VISIBLE


        // A non-empty check-in address marks check-in done and shows its view button. Otherwise
        // the button is made invisible rather than hidden.
        if (!TextUtils.isEmpty(placedOutletModel.checkin_address)) {
            viewAdrsCheckin.show()
            meetingInDone = true
        } else {
            meetingInDone = false;
            viewAdrsCheckin.invisible()
        }
        if (!TextUtils.isEmpty(placedOutletModel.checkout_address)) {
            meetingOutDone = true
            viewAdrsCheckout.show()
        } else {
            meetingOutDone = false
            viewAdrsCheckout.invisible()
        }
        meetingTimeSpentText.text = placedOutletModel.spent_meeting_time
        parents.visibility = View.GONE
        remarks.setText(placedOutletModel.remarks)
        btnAdd.visibility = View.GONE
        // Disables every editable field, so the screen cannot change the order.
        previousOrder.isEnabled = false
        productCode.isEnabled = false
        qtyinPcs.isEnabled = false
        custProductCode.isEnabled = false
        meetingIn.isEnabled = false
        meetingOut.isEnabled = false
        priceinclvat.isEnabled = false
        distributorPrice.isEnabled = false
        priceinclrrp.isEnabled = false
        balance.isEnabled = false
        done.isEnabled = false
        remarks.isEnabled = false
        // Called after both done flags are set, because the button state is read from them.
        updateMeetingButtons()
        // Overwrites the label set above, so an order with no products reads "view products"
        // rather than "view products 0".
        handleViewProductsButton()
    }

    // Shows an order loaded from the server in read-only form; a missing model leaves the fields empty.
    private fun setDataFromModel1(placedOutletModel: PlacedOutletModel?) {

        // A null model makes this check true, so the screen falls into the no-attachments state.
        if (placedOutletModel?.attachments.isNullOrEmpty()) {

            attachment_roots.visibility = View.GONE
            attachytext.text = "No Attachments"

        } else {
            btn_close.visibility = View.GONE
            // Unlike setDataFromModel, this adds each attachment to the adapter one at a time
            // instead of replacing the whole list.
            placedOutletModel?.attachments?.forEach {
                adapter?.addItem(
                    AttachmentListAdapter.ResumeModel(
                        it.id,
                        it.attachment
                    )
                )
            };
        }

        fieldContainer.hide()
        selectedProducts.clear()
        placedOutletModel?.products?.let { selectedProducts.addAll(it) }
        addProduct.hide()
        viewProduct.text = "view products ${selectedProducts.size}"
        meetingInLocation = placedOutletModel?.checkin_address
        meetingInLat = placedOutletModel?.checkin_latitude
        meetingInLon = placedOutletModel?.checkin_longitude
        meetingInTime = placedOutletModel?.checkin_time
        meetingOutTime = placedOutletModel?.checkout_time
        meetingOutLocation = placedOutletModel?.checkout_address
        meetingOutLat = placedOutletModel?.checkout_latitude
        meetingOutLon = placedOutletModel?.checkout_longitude


        if (TextUtils.isEmpty(placedOutletModel?.checkin_address)
            && TextUtils.isEmpty(placedOutletModel?.checkout_address)
        )
            viewAdrsLinear.hide()
        else
            viewAdrsLinear.show()

        if (!TextUtils.isEmpty(placedOutletModel?.spent_meeting_time))
            meetingTimeSpent.visibility = View.VISIBLE


        if (!TextUtils.isEmpty(placedOutletModel?.checkin_address)) {
            viewAdrsCheckin.show()
            meetingInDone = true
        } else {
            meetingInDone = false;
            viewAdrsCheckin.invisible()
        }
        if (!TextUtils.isEmpty(placedOutletModel?.checkout_address)) {
            meetingOutDone = true
            viewAdrsCheckout.show()
        } else {
            meetingOutDone = false
            viewAdrsCheckout.invisible()
        }
        meetingTimeSpentText.text = placedOutletModel?.spent_meeting_time
        parents.visibility = View.GONE
        remarks.setText(placedOutletModel?.remarks)
        btnAdd.visibility = View.GONE
        previousOrder.isEnabled = false
        productCode.isEnabled = false
        qtyinPcs.isEnabled = false
        custProductCode.isEnabled = false
        meetingIn.isEnabled = false
        meetingOut.isEnabled = false
        priceinclvat.isEnabled = false
        distributorPrice.isEnabled = false
        priceinclrrp.isEnabled = false
        balance.isEnabled = false
        done.isEnabled = false
        remarks.isEnabled = false
        updateMeetingButtons()
        handleViewProductsButton()
    }

    /**
     * Both dialogs use the same popup layout. The checkout time and address come from
     * placedDistributorModel when it has a checkout address, and otherwise from meetingOutTime and
     * meetingOutLocation. On the amountPlaced path the model is null, so the fallback values from
     * setDataFromModel1 are shown.
     */
    private fun openCheckout() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_meeting_time)
        val lp: WindowManager.LayoutParams? = dialog.window?.attributes
        // Widens the dialog to the full screen width through its window attributes.
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        val title = dialog.findViewById<TextView>(R.id.title)
        val time = dialog.findViewById<TextView>(R.id.time)
        val address = dialog.findViewById<TextView>(R.id.address)
        val close = dialog.findViewById<ImageView>(R.id.close)
        title.text = "CheckOut Status"

        if (!TextUtils.isEmpty(placedDistributorModel?.checkout_address)) {
            viewAdrsCheckout.visibility = View.VISIBLE
            time.text = M.getFormattedTime(placedDistributorModel?.checkout_time)
            address.text = placedDistributorModel?.checkout_address
        } else {
            time.text = M.getFormattedTime(meetingOutTime)
            address.text = meetingOutLocation
        }
        close.setOnClickListener { dialog.dismiss() }
        // The dialog cannot be cancelled, so only the close icon dismisses it.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Works like openCheckout and also shows a check-in image, loaded with Glide and
     * centre-cropped, when the passed model has one. With no model the image and its label stay
     * hidden.
     */
    private fun openCheckin() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_meeting_time)
        val lp: WindowManager.LayoutParams? = dialog.window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        val title = dialog.findViewById<TextView>(R.id.title)
        val time = dialog.findViewById<TextView>(R.id.time)
        val address = dialog.findViewById<TextView>(R.id.address)
        val close = dialog.findViewById<ImageView>(R.id.close)
        val textAttachment = dialog.findViewById<TextView>(R.id.textAttachment)
        val images = dialog.findViewById<ImageView>(R.id.showImages)

        title.text = "CheckIn Status"

        if (placedDistributorModel?.checkin_image != null) {
            textAttachment.visibility = View.VISIBLE
            images.visibility = View.VISIBLE
            textAttachment.text = "Check-in Image"
            Glide.with(this).load(placedDistributorModel?.checkin_image!!.attachment)
                .centerCrop().into(images)
        } else {
            textAttachment.text = "No Check-in Image"
            textAttachment.visibility = View.GONE
            images.visibility = View.GONE
        }


        // A non-empty check-in address on the model also forces the address row and the check-in
        // button visible before the dialog shows that model's time and address.
        if (!TextUtils.isEmpty(placedDistributorModel?.checkin_address)) {
            viewAdrsLinear.visibility = View.VISIBLE
            viewAdrsCheckin.visibility = View.VISIBLE
            time.text = M.getFormattedTime(placedDistributorModel?.checkin_time)
            address.text = placedDistributorModel?.checkin_address
        } else {
            time.text = M.getFormattedTime(meetingInTime)
            address.text = meetingInLocation
        }
        close.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Sets the product button label from the current size of the shared list, dropping the count
     * when the list is empty.
     */
    private fun handleViewProductsButton() {
        if (selectedProducts.isEmpty()) {
            viewProduct.text = "view products"
        } else {
            viewProduct.text = "view products ${selectedProducts.size}"
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the label from selectedProducts each time the activity comes back to the
        // foreground.
        handleViewProductsButton()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Treats the action bar's up arrow as a back press, while the item is still passed on to
        // the superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each done flag sets the button's activated state and a green check drawable on its right
     * side. When the flag is false, all the drawables are removed.
     */
    private fun updateMeetingButtons() {
        meetingIn?.isActivated = meetingInDone
        meetingOut?.isActivated = meetingOutDone
        if (meetingInDone)
            meetingIn?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.checked_green,
                0
            )
        else
            meetingIn?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        if (meetingOutDone)
            meetingOut?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.checked_green,
                0
            )
        else
            meetingOut?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

    }
    var docPaths = ArrayList<String>()
    companion object {
        private const val TAG = "PlaceOrderActivity"
        const val ACTION_ADMIN_VIEW = "Action.ACTION_ADMIN_VIEW"
        const val ACTION_NON_EDIT = "Action.ACTION_NON_EDIT"
        const val ACTION_AMOUNT_PLACED = "Action.ACTION_AMOUNT_PLACED"
        const val REQUEST_TAKE_PHOTO = 333
        // A single list for the whole process, shared by every instance of this activity. That is
        // why the render methods clear it before refilling it.
        val selectedProducts = ArrayList<OutletProductModel>()
        const val ACTION_DISPATCH = "Action.Dispatch"
        // Starts the screen in ACTION_NON_EDIT with a full model, so onCreate can render it
        // without a network call.
        fun nonEditableDistributor(context: Context, placedDistributorModel: PlacedDistributorModel) {
            val intent = Intent(context, ViewDistributorPlaceOrderActivity::class.java)
            intent.putExtra("placedDistributorModel", placedDistributorModel)
            intent.action = ACTION_NON_EDIT
            context.startActivity(intent)
        }


        // Starts the screen in ACTION_AMOUNT_PLACED with only ids and no model. onCreate then
        // loads the order through checkOrderStatus.
        fun amountPlaced(context: Context, idType: String?, id: String?, userid: String?) {
            val intent = Intent(context, ViewDistributorPlaceOrderActivity::class.java)
            intent.action = ACTION_AMOUNT_PLACED
            intent.putExtra("idType", idType)
            intent.putExtra("id", id)
            intent.putExtra("userid", userid)
            context.startActivity(intent)
        }


    }
}
