package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.CompressImageTask
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.LPLUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.webfreaksolution.searchdialog.SearchDialog

import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.utils.ContentUriUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_visit_agromax.*

import okhttp3.MultipartBody

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.adpaters.FarmerModel
import cylanor.my.distributor.tracker.adpaters.OnlyDistAdp
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DailyReportContract
import cylanor.my.distributor.tracker.models.Attachment
import cylanor.my.distributor.tracker.models.Demo
import cylanor.my.distributor.tracker.models.FollowUpModel
import cylanor.my.distributor.tracker.models.GetListByTableRes
import cylanor.my.distributor.tracker.models.OutletProductModel
import cylanor.my.distributor.tracker.models.PlacedDistributorModel
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.models.WorkPlace
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.Constants
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.invisible
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.toast
import cylanor.my.distributor.tracker.widgets.MyDatePicker

/**
 * Implements DailyReportContract, whose onClickAttachment opens the photo chooser. Screen state
 * lives in plain fields rather than saved instance state, except farmerList, which sits in the
 * companion object and so outlives a recreated instance.
 */
class VisitAgromaxActivity : BaseActivity(), DailyReportContract {

    /**
     * Employee read from the "model" extra; its id is sent as employee_id and passed to the dealer
     * list adapter when the signed-in user is not an employee.
     */
    var model: EmployeeModel? = null
    /**
     * Stored visit record from the "demo" extra, null when adding; addVisit sends its id, or an
     * empty id when it is null or blank.
     */
    private var demoList: Demo? = null

    /**
     * Main attachment strip; modelNotNull fills it with stored attachments and their ids, and
     * listener adds each newly compressed photo by path alone.
     */
    var adapter: AttachmentListAdapter? = null
    /**
     * Follow-up attachment strips; every use goes through a safe call, so nothing is added while a
     * field is null.
     */
    var attachmentListFupDOneAdp: AttachmentListAdapter? = null
    var attachmentListFupDSecondAdp: AttachmentListAdapter? = null
    /**
     * Created in onCreate; the camera, picker and location permission requests all go through it.
     */
    private lateinit var rxPermissions: RxPermissions
    /**
     * Latest known fix, set first from lastLocation and then from each update in
     * createLocationRequest; handleLocationUpdates refuses to check in or out while it is null.
     */
    private var location: Location? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Kept so onDestroy can pass the same callback object to removeLocationUpdates.
     */
    private var locationCallback: LocationCallback? = null
    /**
     * True when the activity is recreated while the shared farmerList still holds farmers;
     * modelNotNull then skips splitting the record again, so the same farmers are not appended
     * twice.
     */
    private var keepFarmers = false
    /**
     * Set by a successful geocode or by a loaded record with an address; updateMeetingButtons
     * turns them into the activated, clickable and icon state of the two buttons.
     */
    var meetingInDone: Boolean = false
    var meetingOutDone: Boolean = false
    /**
     * Check-in and check-out data that addVisit sends. Each starts empty, is filled from the
     * record in modelNotNull or from geocoding in handleLocationUpdates, and a null value is sent
     * as an empty string.
     */
    private var meetingInTime: String?="";
    private var  meetingOutTime: String?="";
    private var  meetingInLocation: String?="";
    private var  meetingInLat: String?="";
    private var meetingInLon: String?="";
    private var  meetingOutLocation: String?="";
    private var  meetingOutLat: String?="";
    private  var meetingOutLon: String?="";
    /**
     * Intent action: "add", "edit" or "view". The view and history helpers both set "view", so
     * history also opens the read-only layout.
     */
    private  var action: String?="";
    /**
     * Server ids of the choices made in the search dialogs; addVisit validates these ids rather
     * than the spinner labels, and an empty or null id counts as nothing chosen.
     */
    var idOfProduct: String? = ""
    var idOfDealerRef: String? = ""
    var idOfCrop: String? = ""
    var idOfDemoSize: String? = ""
    /**
     * Demo reference picked for the farmer currently being entered; addFarmer stores it with that
     * farmer and clearFarmer resets both to empty.
     */
    var idOfDemoRef: String? = ""
    var nameOfDemoRef: String? = ""


    /**
     * Each dialog is built only when its lookup request succeeds, so until then a tap on the
     * spinner reaches a null dialog through a safe call and nothing opens.
     */
    private var spinnerDialog: SearchDialog<ProductListResponse.ProductListModel>? = null
    private var cropSpinnerDialog: SearchDialog<GetListByTableRes>? = null
    private var demoSizeSpinnerDialog: SearchDialog<GetListByTableRes>? = null
    private var demoRefSpinnerSpinnerDialog: SearchDialog<Demo>? = null
    private var dealerRefSpinnerDialog: SearchDialog<PlacedDistributorModel>? = null
    var visitDialog: SearchDialog<WorkPlace>? = null
    /**
     * Visit type from the intent; when not empty it locks the visit-type spinner and goes into the
     * title.
     */
    var type: String?=""

    val selectedProducts = ArrayList<OutletProductModel>()
    var followupDates: ArrayList<FollowUpModel> = arrayListOf()

    companion object {
        // Request codes that onActivityResult checks: CODE carries the first follow-up result and
        // CODE2 the second.
        const val CODE = 101
        const val CODE2 = 1012
        const val TAG = "VisitAgromaxActivity"
        // Result actions onActivityResult requires before it accepts a follow-up model, EDIT2 for
        // the second follow-up and EDIT for the first.
        const val EDIT2 = "edit2"
        const val EDIT = "edits"
        const val REQUEST_TAKE_PHOTO = 333
        // ACTION_HISTORY and ACTION_VIEW share the value "view", so both reach the same read-only
        // branch in onCreate.
        const val ACTION_HISTORY = "view"
        const val ACTION_ADD = "add"
        const val ACTION_EDIT = "edit"
        const val ACTION_VIEW = "view"

        // One list for every instance, passed to FarmerListActivity; onDestroy clears it unless
        // the activity is being recreated for a configuration change, and keepFarmers protects it
        // from being filled twice.
        var farmerList = arrayListOf<FarmerModel>()

        // Opens an empty form; with a null type the user picks the visit type from the spinner.
        fun start(context: Context, model: EmployeeModel?, type: String?) {
            val starter = Intent(context, VisitAgromaxActivity::class.java)
            starter.putExtra("model", model)
            starter.putExtra("type",type)
            starter.action = ACTION_ADD
            context.startActivity(starter)
        }

        // Opens a stored record for update; modelNotNull copies demo into the fields and addVisit
        // sends its id.
        fun edit(
            context: Context,
            model: EmployeeModel?, demo: Demo?, type: String
        ) {
            val starter = Intent(context, VisitAgromaxActivity::class.java)
            starter.putExtra("model", model)
            starter.putExtra("type",type)
            starter.putExtra("demo", demo)
            starter.action = ACTION_EDIT
            context.startActivity(starter)
        }

        // Opens read-only without a type or record, so visitSelectionVisibilityOfFields switches
        // no section on and nothing is prefilled.
        fun view(context: Context, model: EmployeeModel?) {
            val starter = Intent(context, VisitAgromaxActivity::class.java)
            starter.putExtra("model", model)
            starter.action = ACTION_VIEW
            context.startActivity(starter)
        }

        // Opens a stored record read-only; its action has the same value as ACTION_VIEW, so the
        // lookup requests are skipped and the inputs are disabled.
        fun history(
            context: Context,
            model: EmployeeModel?, demo: Demo?, type: String?
        ) {
            val starter = Intent(context, VisitAgromaxActivity::class.java)
            starter.putExtra("demo", demo)
            starter.putExtra("model", model)
            starter.putExtra("type",type)
            starter.action = ACTION_HISTORY
            context.startActivity(starter)
        }

    }

    var adp: OnlyDistAdp? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be computed before modelNotNull runs: on recreation the static farmerList still
        // holds the farmers, and this flag stops them from being parsed and appended again.
        keepFarmers = savedInstanceState != null && farmerList.isNotEmpty()
        setContentView(R.layout.activity_visit_agromax)
        type = intent?.getStringExtra("type")
        action = intent?.action
        // Applies the intent type's section visibility before anything loads; with a null or
        // unknown type no visibility is changed.
        visitSelectionVisibilityOfFields(type)
        model = intent?.getParcelableExtra("model")
        demoList = intent?.getParcelableExtra("demo")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        rxPermissions = RxPermissions(this)


            adapter = AttachmentListAdapter(this, DownloadTask.DownloadType.DAILY_RECORD)
            attachment_list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            attachment_list.setHasFixedSize(false)
            attachment_list.adapter = adapter


            recyclerViewDealerVisit.layoutManager=LinearLayoutManager(this)
            adp = OnlyDistAdp(this,action,ArrayList(), model?.id, true)
            recyclerViewDealerVisit.setHasFixedSize(false)
            recyclerViewDealerVisit.adapter=adp


        agromaxVisitType = type
        if(!TextUtils.isEmpty(type)){
            visits.isEnabled=false
        }
        // Lookup lists exist only to feed the search dialogs, so they are fetched only outside
        // "view", where those spinners are disabled anyway.
        if(!("view".equals(action))){

            getVisitTYpes()
            getProducts()
            getDealerRef()
            getCrops()
            getDemoSize()
            getDistributors()
            getDemoRef()

        }
        // Edit mode relabels the button and unchecks the copy boxes; unchecking runs no copy,
        // because their listeners act only when a box becomes checked.
        if ("edit" == action) {
            title = "Update "+type
            btnAdd.text = "UPDATE"
            sameVillage.isChecked=false
            sameDemoRef.isChecked=false
        } else if ("view" == action) {
            title = "View "+type
            farmerNameFMLayout.visibility=View.GONE
            farmerVillageFMLayout.visibility=View.GONE
            farmerMobileNoFMLayout.visibility=View.GONE
            sameNumber.visibility=View.GONE
            whatsappNumberLayout.visibility=View.GONE
            demoRefSpinner.setVisibility(View.GONE)
            visits.visibility=View.GONE
            parents.visibility=View.GONE
            btnAdd.visibility=View.GONE
            remarks.isEnabled=false
            placeCHO.isEnabled=false
            productList.isEnabled=false
            farmerName.isEnabled=false
            farmerVillage.isEnabled=false
            whatsappNumberDemo.isEnabled=false
            sameNumberDemo.isEnabled=false
            district.isEnabled=false
            tehsil.isEnabled=false
            mobileNo.isEnabled=false
            otherCrop.isEnabled=false
            demoSize.isEnabled=false
            demoSizeSpinner.isEnabled=false
            crop.isEnabled=false
            dealerRef.isEnabled=false
            place.isEnabled=false
            farmerNameFM.isEnabled=false
            farmerVillageFM.isEnabled=false
            farmerMobileNoFM.isEnabled=false
            sameNumber.isEnabled=false
            whatsappNumber.isEnabled=false
            demoRefSpinner.isEnabled=false
            addFarmer.isEnabled=false
            sameVillage.visibility=View.GONE
            sameDemoRef.visibility=View.GONE

        } else{
            title = "Add "+type
        }


        // mediaType must be set before the photo file is created, because createImageFile and
        // onActivityResult both pick the path field and the listener by it.
        image_view.setOnClickListener {
            mediaType = MediaType.ATTACHEMNT
            callTakeSelfieFn()
        }
        productList.setOnClickListener {
            spinnerDialog?.showDialog()
        }
        demoSizeSpinner.setOnClickListener {
            demoSizeSpinnerDialog?.showDialog()
        }
        crop.setOnClickListener {
            cropSpinnerDialog?.showDialog()
        }
        dealerRef.setOnClickListener {
            dealerRefSpinnerDialog?.showDialog()
        }
        demoRefSpinner.setOnClickListener {
            demoRefSpinnerSpinnerDialog?.showDialog()
        }
        // Opens the follow-up editor with the current first follow-up model; onActivityResult
        // takes a result under CODE with action EDIT into followupDate1, and under CODE2 with
        // EDIT2 into followupDate2.
        followUpDateNext.setOnClickListener {
            FollowupDatesActivity.edit(this@VisitAgromaxActivity, "1", action = action, followupDate1)
        }
        followUpDateSecondNext.setOnClickListener {
            FollowupDatesActivity.edit2(this@VisitAgromaxActivity, "2", action = action, followupDate2)
        }
        // Check-in geocodes the cached location. Check-out is allowed only once viewAdrsLinear is
        // shown, which happens after a successful check-in or when the loaded record has an
        // address.
        meetingIn.setOnClickListener {
            handleLocationUpdates(true)
        }
        meetingOut.setOnClickListener {
            if(viewAdrsLinear.visibility==View.VISIBLE){
                handleLocationUpdates(false)
            }else{
                Snackbar.make(rootPlaceOrder, "you must checkin first.", Snackbar.LENGTH_SHORT).show()
            }
        }

        // Only checking copies the mobile number; unchecking leaves the copied text in place.
        sameNumber.setOnCheckedChangeListener{ buttonView, isChecked ->
            if(isChecked){
               whatsappNumber.setText(farmerMobileNoFM.text?.toString())

            }
        }

        sameNumberDemo.setOnCheckedChangeListener{ buttonView, isChecked ->
            if(isChecked){
                whatsappNumberDemo.setText(mobileNo.text?.toString())

            }
        }

       // Location tracking starts only for an employee session; for other users location stays
       // null, so check-in shows "Unable to locate you".
       if (PreferenceUtils.getInstance().isEmployee && "View" != action) {
            initFusedLocation()

        }
        viewAdrsCheckin.setOnClickListener {
            openCheckin()
        }
        viewAdrsCheckout.setOnClickListener {
            openCheckout()
        }
        btnAdd.setOnClickListener {
            addVisit()
        }
        // Appends the entered farmer with the current demo reference to the shared list, then
        // refreshes the count label and empties the form for the next farmer; nothing is added
        // when isValidFarmer fails.
        addFarmer.setOnClickListener{
            if(isValidFarmer()){
                farmerList.add(FarmerModel(
                    farmerNameFM.text.toString(),
                    farmerVillageFM.text.toString(),
                    farmerMobileNoFM.text.toString(),
                    whatsappNumber.text.toString(),
                    nameOfDemoRef,
                    idOfDemoRef
                ))
                updateViewFarmerTextSize()
                clearFarmer()
            }
        }
        // Reading farmerList[0] is in range because updateViewFarmerTextSize shows this checkbox
        // only once the list holds at least one farmer.
        sameVillage.setOnCheckedChangeListener{ buttonView, isChecked ->
            if(isChecked){
                farmerVillageFM.setText(farmerList[0].village)

            }
        }
        // Copies both the first farmer's demo reference name and its id, so the next farmer passes
        // isValidFarmer without opening the dialog.
        sameDemoRef.setOnCheckedChangeListener{ buttonView, isChecked ->
            if(isChecked){
                demoRefSpinner.setCustomSpinnerText(farmerList[0].demoRef)
                nameOfDemoRef = farmerList[0].demoRef
                idOfDemoRef = farmerList[0].demoRefId
            }
        }

        // Passes the shared list to FarmerListActivity; onResume refreshes the count label when
        // this screen comes back to the front.
        viewFarmer.setOnClickListener {
            if (farmerList.size==0) {
                Toast.makeText(this, "Add atleast 1 farmer to view.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else {
                FarmerListActivity.start(this,farmerList)
            }
        }
        // Prefill runs after every listener is set, so checking sameNumberDemo inside modelNotNull
        // runs its copy listener.
        demoList?.let {
            modelNotNull(it)

        }

    }

    var followupDate1: FollowUpModel?=null
    var followupDate2: FollowUpModel?=null
    /**
     * Copies a stored record into the form: type-specific fields first, then the check-in,
     * check-out, remarks and attachment data every type shares. Both meeting buttons end up
     * disabled, so the stored check-in and check-out cannot be redone through them on this screen.
     */
    @SuppressLint("SetTextI18n")
    private fun modelNotNull(demoLis1: Demo) {

        if (type.equals("farmer meeting",ignoreCase = true)) {
            idOfDemoRef = demoLis1.farmer_meeting_demo_ref_id
            nameOfDemoRef = demoLis1.farmer_meeting_demo_ref
            try {
                var nameOfFarmerFM=demoLis1.farmer_meeting_name
                var villageFM=demoLis1.farmer_meeting_village
                var whatsappNumberFMStr = demoLis1.farmer_meeting_whatsapp
                var farmerMobileNoFMStr = demoLis1.farmer_meeting_phone
                var demoRefSpinnerFMStr = demoLis1.farmer_meeting_demo_ref
                var demoRefSpinnerIdFMStr = demoLis1.farmer_meeting_demo_ref_id

                // each field holds the values of all farmers, comma separated
                var nameOfCharacters= nameOfFarmerFM?.split(",")
                // split always returns at least one element, so a null column skips the farmer
                // loop while an empty string yields one farmer with empty values. Example: names
                // "A,B" with phones "1,2" become two FarmerModel entries, A with 1 and B with 2.
                var villageOfCharacters= villageFM?.split(",")
                var villageOfCharactersFMNumber= farmerMobileNoFMStr?.split(",")
                var villageOfCharactersFMWhatsapp= whatsappNumberFMStr?.split(",")
                var villageOfCharactersFMDemoRefSpinner= demoRefSpinnerFMStr?.split(",")
                var villageOfCharactersFMDemoRefId= demoRefSpinnerIdFMStr?.split(",")
                Log.d(TAG,"farmer_meeting_name =${nameOfCharacters?.size}" +
                        "farmer_meeting_phone =${villageOfCharactersFMNumber?.size}" +
                        "farmer_meeting_village =${villageOfCharacters?.size}" +
                        "farmer_meeting_whatsapp =${villageOfCharactersFMWhatsapp?.size}" +
                        "farmer_meeting_demo_ref =${villageOfCharactersFMDemoRefSpinner?.size}" +
                        "farmer_meeting_demo_ref_id =${villageOfCharactersFMDemoRefId?.size}" )
                // Skipped when keepFarmers is set, since the shared list already holds these
                // farmers from before the recreation.
                nameOfCharacters?.takeIf { !keepFarmers }?.let {
                    if (it.isNotEmpty()){
                        for (i in it.indices) {
                            // If another column is shorter than the names column, get(i) throws
                            // IndexOutOfBoundsException; the catch below logs it, and farmers
                            // added before that index stay in the list.
                            Log.d(TAG,"${nameOfCharacters[i]}=${villageOfCharactersFMNumber?.get(i)}=${villageOfCharactersFMWhatsapp?.get(i)}=${villageOfCharactersFMDemoRefSpinner?.get(i)}=${villageOfCharactersFMDemoRefId?.get(i)}")
                            farmerList.add(FarmerModel(
                                name = nameOfCharacters[i],
                                village = villageOfCharacters?.get(i),
                                mobile = villageOfCharactersFMNumber?.get(i),
                                whatsAppNo = villageOfCharactersFMWhatsapp?.get(i),
                                demoRef = villageOfCharactersFMDemoRefSpinner?.get(i),
                                demoRefId = villageOfCharactersFMDemoRefId?.get(i)
                            ))
                        }

                    }else{
                        for (i in nameOfCharacters.indices) {
                            Log.d(TAG,"else ==${nameOfCharacters[i]}=${villageOfCharactersFMNumber?.get(i)}=${villageOfCharactersFMWhatsapp?.get(i)}=${villageOfCharactersFMDemoRefSpinner?.get(i)}=${villageOfCharactersFMDemoRefId?.get(i)}")
                            farmerList.add(FarmerModel(
                                name = nameOfCharacters[i],
                                village = villageOfCharacters?.get(i),
                                mobile = villageOfCharactersFMNumber?.get(i),
                                whatsAppNo = villageOfCharactersFMWhatsapp?.get(i),
                                demoRef = villageOfCharactersFMDemoRefSpinner?.get(i),
                                demoRefId = villageOfCharactersFMDemoRefId?.get(i)
                            ))
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG,e.localizedMessage,e)
                e.printStackTrace()
            }
            // Shows only the farmer-meeting section and sets place; these visibility calls
            // override what visitSelectionVisibilityOfFields set from the intent type.
            fhc.visibility = View.VISIBLE
            demo.visibility = View.GONE
            recyclerViewDealerVisitLayout.visibility = View.GONE
            newDealerLayout.visibility = View.GONE
            place.setText(demoLis1.place)
        }else if (type.equals("demo",ignoreCase = true)) {

            // Stored ids go into the fields addVisit validates and the names into the spinner
            // labels, so the id checks pass on an unchanged edit without reopening any dialog.
            idOfProduct = demoLis1.demo_product_id
            idOfDealerRef = demoLis1.dealer_ref_id
            idOfCrop = demoLis1.crop_id
            idOfDemoSize = demoLis1.demo_size_id

            productList.setCustomSpinnerText(demoLis1.demo_product)
            dealerRef.setCustomSpinnerText(demoLis1.dealer_ref)
            crop.setCustomSpinnerText(demoLis1.crop)
            demoSizeSpinner.setCustomSpinnerText(demoLis1.demo_size)
            // Attachment ids and paths are split into two parallel lists in the same order; a null
            // attachment list leaves both lists null in the model.
            val imagesList = demoLis1.first_followup_attachments?.map { it.attachment }
            val imagesIDList = demoLis1.first_followup_attachments?.map { it.id }
            // Type "1" marks the first follow-up and "2" the second; addVisit reads both models
            // back into the first and second follow-up request fields.
            followupDate1 = FollowUpModel(
                demoLis1.first_follow_up_date,
                demoLis1.first_follow_up_report,
                demoLis1.first_follow_up_status,
                demoLis1.first_visit_type,
                "1",
                imagesIDList,
                imagesList
            )
            val imagesList2 = demoLis1.second_followup_attachments?.map { it.attachment }
            val imagesID2List = demoLis1.second_followup_attachments?.map { it.id }
            followupDate2 = FollowUpModel(
                demoLis1.second_follow_up_date,
                demoLis1.second_follow_up_report,
                demoLis1.second_follow_up_status,
                demoLis1.second_visit_type,
                "2",
                imagesID2List,
                imagesList2
            )

            demo.visibility = View.VISIBLE
            fhc.visibility = View.GONE
            recyclerViewDealerVisitLayout.visibility = View.GONE
            newDealerLayout.visibility = View.GONE

            // Checking sameNumberDemo runs its listener, which copies mobileNo before mobileNo is
            // set below; the setText on whatsappNumberDemo that follows then puts the stored
            // number back.
            if(demoLis1.farmer_phone.equals(demoLis1.whatsapp_no)){
                sameNumberDemo.isChecked=true
            }else{
                sameNumberDemo.isChecked=false
            }

            whatsappNumberDemo.setText(demoLis1.whatsapp_no)
            farmerName.setText(demoLis1.farmer_name)
            farmerVillage.setText(demoLis1.farmer_village)
            district.setText(demoLis1.farmer_district)
            tehsil.setText(demoLis1.farmer_teh)
            mobileNo.setText(demoLis1.farmer_phone)
            otherCrop.setText(demoLis1.other_crop)
            if ("pending" .equals(demoLis1.first_follow_up_status,ignoreCase = true)) {

            } else {

            }
            if ("pending" .equals(demoLis1.second_follow_up_status,ignoreCase = true)) {

            } else {

            }


        }else if (type.equals("Campaigning",ignoreCase = true)) {
            // Campaigning and Head Office share the placeCHO field for the place.
            placeCHO.setText(demoLis1.place)
            placeCHOLayout.visibility = View.VISIBLE
            fhc.visibility = View.GONE
            demo.visibility = View.GONE
        }else if (type.equals("Head Office",ignoreCase = true)) {
            placeCHO.setText(demoLis1.place)
            placeCHOLayout.visibility = View.VISIBLE
            fhc.visibility = View.GONE
            demo.visibility = View.GONE
        }
        else if (type.equals("Dealer visit",ignoreCase = true)) {

            placeCHOLayout.visibility = View.GONE
            fhc.visibility = View.GONE
            demo.visibility = View.GONE
        }else if (type.equals("New Dealer",ignoreCase = true)) {
            placeCHOLayout.visibility = View.GONE
            fhc.visibility = View.GONE
            demo.visibility = View.GONE
        }
        // Every type restores check-in and check-out, so addVisit resends the stored values
        // unchanged unless a new check-in runs on this screen.
        meetingInLocation = demoLis1.checkin_address
        meetingInLat = demoLis1.checkin_latitude
        meetingInLon = demoLis1.checkin_longitude
        meetingInTime = demoLis1.checkin_time

        meetingOutTime = demoLis1.checkout_time
        meetingOutLocation = demoLis1.checkout_address
        meetingOutLat = demoLis1.checkout_latitude
        meetingOutLon = demoLis1.checkout_longitude

        remarks.setText(demoLis1.remarks)

        // Both buttons stay disabled for a loaded record; updateMeetingButtons below only sets
        // their activated, clickable and icon state.
        meetingIn.isEnabled=false
        meetingOut.isEnabled=false

        // The address row, which also unlocks check-out and submission, appears when either stored
        // address is non-empty; each view button appears only for the address it opens.
        if(!TextUtils.isEmpty(demoLis1.checkin_address)||!TextUtils.isEmpty(demoLis1.checkout_address)){
            viewAdrsLinear.show()
        }else{
            viewAdrsLinear.hide()
        }

        if(!TextUtils.isEmpty(demoLis1.checkin_address)){
            meetingInDone = true
            viewAdrsCheckin.show()
        }else{
            meetingInDone = false
            viewAdrsCheckin.invisible()
        }
        
        if(!TextUtils.isEmpty(demoLis1.checkout_address)){
            meetingOutDone = true

            viewAdrsCheckout.show()
        }else{
            meetingOutDone = false
            viewAdrsCheckout.invisible()
        }
        updateMeetingButtons()
        // Stored attachments go into the strip with their ids; with none, edit mode shows the
        // empty strip and the other modes hide it.
        if (demoLis1.attachments != null && !demoLis1.attachments.isNullOrEmpty()) {
            for (imageItem in demoLis1.attachments!!) {
                adapter?.addItem(AttachmentListAdapter.ResumeModel(imageItem.id, imageItem.attachment))
            }
        } else {
            if ("edit" == action) {
                attachment_roots.visibility = View.VISIBLE
            } else {
                attachment_roots.visibility = View.GONE

            }
        }
        // Follow-up attachments are added to their strips with their ids when the record carries
        // them.
        if(demoLis1.followup!=null&&!demoLis1.followup.isNullOrEmpty()){
            for (imageItem in demoLis1.followup!!) {
                attachmentListFupDOneAdp?.addItem(AttachmentListAdapter.ResumeModel(imageItem.id, imageItem.attachment))
            }
        }else{
            if ("edit" == action) {

            } else {
            }
        }
        if(demoLis1.followupSecond!=null&&!demoLis1.followupSecond.isNullOrEmpty()){
            for (imageItem in demoLis1.followupSecond!!) {
                attachmentListFupDSecondAdp?.addItem(AttachmentListAdapter.ResumeModel(imageItem.id, imageItem.attachment))
            }
        }else{
            if ("edit" == action) {
            } else {
            }
        }
    }


    /**
     * Selects which photo path createImageFile records and which listener onActivityResult hands
     * the compressed photo to. CHECKIN and CHECKOUT record no path, so a photo taken under them is
     * not processed.
     */
    enum class MediaType { CHECKIN, CHECKOUT, ATTACHEMNT, FOLLOWUPDATE_ATTACHEMNT, SECOND_FOLLOWUPDATE_ATTACHEMNT
    }

    var mediaType: MediaType? = null
    /**
     * Property alias over mediaType for callers outside this class; reading or writing it reads or
     * writes mediaType.
     */
    var mediaTypeCustom: MediaType?
        get() = mediaType
        set(value) {
            mediaType = value
        }
    /**
     * Server ids returned by the three upload methods, one list per attachment group; addVisit
     * joins uploadedAttachmentIds with commas into the attachment parameter.
     */
    var uploadedAttachmentIds = ArrayList<String>()
    var uploadedAttachmentIdsFFUP = ArrayList<String>()
    var uploadedAttachmentIdsSecondFUP = ArrayList<String>()
    /**
     * Validates the form for the chosen type, then builds one request carrying every field
     * whatever the type, and sends it. Checks run in the order written; the first failure shows
     * one toast and returns, so only one problem is reported at a time. visitPlace is assigned on
     * every path that reaches the request.
     */
    private fun addVisit() {
        val visitPlace:String
        // Dealer visit and New dealer need placeCHO only while its layout is visible;
        // visitSelectionVisibilityOfFields hides that layout for both types, so they normally pass
        // with an empty place.
        if(agromaxVisitType.equals("Dealer visit", ignoreCase = true)){
            if(placeCHOLayout.visibility==View.VISIBLE&&TextUtils.isEmpty(placeCHO.text.toString())){
                Toast.makeText(this, "Enter Place.", Toast.LENGTH_SHORT).show()
                return
            }else{
                visitPlace = ""
            }
        }
        else if(agromaxVisitType.equals("Demo", ignoreCase = true)){
            // Demo checks run in form order: product, farmer name, village, tehsil, district,
            // mobile, second number, plot size, crop, other crop, dealer reference.
            if(TextUtils.isEmpty(idOfProduct)){
                Toast.makeText(this, "Select Product.", Toast.LENGTH_SHORT).show()
                return
            }else if(TextUtils.isEmpty(farmerName.text.toString())){
                Toast.makeText(this, "Enter Farmer Name.", Toast.LENGTH_SHORT).show()
                return
            }else if(TextUtils.isEmpty(farmerVillage.text.toString())){
                Toast.makeText(this, "Enter Village.", Toast.LENGTH_SHORT).show()
                return
            }else if(TextUtils.isEmpty(tehsil.text.toString())){
                Toast.makeText(this, "Enter Tehsil.", Toast.LENGTH_SHORT).show()
                return
            }else if(TextUtils.isEmpty(district.text.toString())){
                Toast.makeText(this, "Enter District.", Toast.LENGTH_SHORT).show()
                return
            }else if(TextUtils.isEmpty(mobileNo.text.toString())){
                Toast.makeText(this, "Enter Mobile Number.", Toast.LENGTH_SHORT).show()
                return
            }
            else if(TextUtils.isEmpty(whatsappNumberDemo.text.toString())){
                Toast.makeText(this, "Enter WhatsApp Number.", Toast.LENGTH_SHORT).show()
                return
            }
            else if(TextUtils.isEmpty(idOfDemoSize)){
                Toast.makeText(this, "Select Demo Plot Size.", Toast.LENGTH_SHORT).show()
                return
            } else if(TextUtils.isEmpty(idOfCrop)){
                Toast.makeText(this, "Select Crop.", Toast.LENGTH_SHORT).show()
                return
            }else if(!TextUtils.isEmpty(idOfCrop)&&TextUtils.isEmpty(otherCrop.text.toString())){
                // Reached only when a crop is chosen, so this step requires otherCrop text on
                // every demo.
                Toast.makeText(this, "Enter Other Crop.", Toast.LENGTH_SHORT).show()
                return
            }else if(TextUtils.isEmpty(idOfDealerRef)){
                Toast.makeText(this, "Select Dealer Reference.", Toast.LENGTH_SHORT).show()
                return
            }else{
                visitPlace = ""
            }
        }
        else if(agromaxVisitType.equals("New dealer", ignoreCase = true)){
            if(placeCHOLayout.visibility==View.VISIBLE&&TextUtils.isEmpty(placeCHO.text.toString())){
                Toast.makeText(this, "Enter Place.", Toast.LENGTH_SHORT).show()
                return
            }else{
                visitPlace = ""
            }
        }
        else if(agromaxVisitType.equals("Farmer Meeting", ignoreCase = true)){
            // Farmer meeting needs a place and at least one farmer in farmerList; its visitPlace
            // comes from place, while Head Office and Campaigning below use placeCHO.
            if(TextUtils.isEmpty(place.text.toString())){
                Toast.makeText(this, "Enter Place.", Toast.LENGTH_SHORT).show()
                return
            }else if(farmerList.size==0){
                Toast.makeText(this, "Add Atleast One farmer.", Toast.LENGTH_SHORT).show()
                return
            }
            else{
                visitPlace = place.text.toString()
            }
        }else if(agromaxVisitType.equals("Head Office", ignoreCase = true)){

            // Head Office and Campaigning send placeCHO as typed, with no check even when it is
            // empty; a type matching no branch sends an empty place.
            visitPlace = placeCHO.text.toString()
        }else if(agromaxVisitType.equals("Campaigning", ignoreCase = true)){

            visitPlace = placeCHO.text.toString()
        }
        else{
            visitPlace = ""
        }
        // Submitting requires the address row to be visible, that is, a check-in succeeded on this
        // screen or the loaded record has an address; otherwise "Checkin is must" is shown.
        if(viewAdrsLinear.visibility==View.VISIBLE){
            // An employee submits under their own user id; any other user submits for the employee
            // in model.
            val employee_id: String? = if(PreferenceUtils.getInstance().isEmployee){
                PreferenceUtils.getInstance().userId
            } else {
                model?.id
            }
            // An empty type, or a spinner entry reading "Select Visit Type" in any case, counts as
            // no selection.
            if(!TextUtils.isEmpty(agromaxVisitType)&&!agromaxVisitType.equals("Select Visit Type", ignoreCase = true)) {
                // The loaded record's id when it has one, otherwise an empty id for a new record.
                val id = if(!TextUtils.isEmpty(demoList?.id)){
                    demoList?.id
                }else{
                    ""
                }
                // Farmer columns are joined in list order with commas, matching the split in
                // modelNotNull: farmers A and B give the names column "A,B". A comma inside a
                // single value becomes an extra farmer when the record is split again. The demo
                // reference column carries the demoRefId values.
                val farmerNModel =
                    farmerList.map { it.name }.joinToString(separator = ",")
                val farmerMobileNoModel =
                    farmerList.map { it.mobile }.joinToString(separator = ",")
                val farmerWhatsappNoModel =
                    farmerList.map { it.whatsAppNo }.joinToString(separator = ",")
                val farmervillageModel =
                    farmerList.map { it.village }.joinToString(separator = ",")
                val farmerDemoRefIdModel =
                    farmerList.map { it.demoRefId }.joinToString(separator = ",")
                // The status locals are crossed for the second follow-up, yet the call below sends
                // the same shape for both follow-ups. The plain first_/second_follow_up_status
                // parameters carry statusFollowup, or "pending" in add mode. The first_/second_
                // visit_type parameters carry status, or stay empty in add mode. Keep this pairing
                // when renaming these locals.
                var second_follow_up_status_ = ""
                var second_follow_up_status = ""
                var followup_second_attachments = ""
                var follow_up_date_second = ""
                var follow_up_date = ""
                var second_follow_up_report = ""
                var first_follow_up_report = ""
                var uploaded_attachment_ids = ""
                var first_follow_up_status = ""
                var first_follow_up_status_ = ""
                var followup_first_attachments= ""
                // Add mode seeds the two follow-up dates from M.daysLaterFromToday with 7 and 12
                // and marks both follow-ups pending; the other modes copy the values from
                // followupDate1 and followupDate2, leaving a string empty when its model or value
                // is null.
                if (action == "add") {
                     follow_up_date = M.daysLaterFromToday(7) ?: ""
                     follow_up_date_second = M.daysLaterFromToday(12) ?: ""
                     first_follow_up_status = "pending"
                     second_follow_up_status_ = "pending"
                } else {
                    // Whichever type the first model carries, its date, report, both statuses and
                    // comma-joined attachment ids are copied; ids 4 and 9 become "4,9", and a null
                    // id list leaves the string empty.
                    followupDate1?.let { model ->
                        if ("1" == model.type) {
                            follow_up_date = model.followupdate ?: ""
                            first_follow_up_report = model.report ?: ""
                            first_follow_up_status_ = model.status ?: ""
                            first_follow_up_status = model.statusFollowup ?: ""
                            if(model.attachmentIds!=null){
                                followup_first_attachments = model.attachmentIds!!.joinToString(separator = ",")
                            }
                        } else {
                            follow_up_date = model.followupdate ?: ""
                            first_follow_up_report = model.report ?: ""
                            first_follow_up_status_ = model.status ?: ""
                            first_follow_up_status = model.statusFollowup ?: ""
                            var list= arrayListOf<String?>()
                            if(model.attachmentIds!=null) {
                                list.addAll(model.attachmentIds!!)
                            }
                            followup_first_attachments = list.joinToString(separator = ",")


                        }
                    }
                    followupDate2?.let { model ->

                        follow_up_date_second = model.followupdate ?: ""
                        second_follow_up_report = model.report ?: ""
                        second_follow_up_status = model.status ?: ""
                        second_follow_up_status_ = model.statusFollowup ?: ""
                        if(model.attachmentIds!=null){
                            followup_second_attachments = model.attachmentIds!!.joinToString(separator = ",")
                        }


                    }
                }
                // Holds only ids of main attachments whose upload succeeded; a photo whose upload
                // failed still shows in the strip but is not sent.
                uploaded_attachment_ids = uploadedAttachmentIds.joinToString(separator = ",")
                // The request runs on the io scheduler and its result arrives on the main thread;
                // the subscription is kept in disposable, so onDestroy drops the callback if the
                // screen closes first.
                disposable.add(
                    APIService.getEmployeeApi().addAgromaxVisits(
                        id,
                        agromaxVisitType,
                        PreferenceUtils.getInstance().realAdminId,
                        employee_id,
                        meetingInTime?:"",
                        meetingInLocation?:"",
                        meetingInLat?:"",
                        meetingInLon?:"",
                        meetingOutTime?:"",
                        meetingOutLocation?:"",
                        meetingOutLat?:"",
                        meetingOutLon?:"",
                        farmer_name = farmerName.text.toString(),
                        farmer_village = farmerVillage.text.toString(),
                        farmer_teh = tehsil.text.toString(),
                        farmer_district = district.text.toString(),
                        farmer_phone = mobileNo.text.toString(),
                        crop = idOfCrop?:"",
                        demo_product = idOfProduct?:"",
                        demo_size = idOfDemoSize?:"",
                        other_crop = otherCrop.text.toString(),
                        dealer_ref = idOfDealerRef?:"",
                        first_follow_up_date = follow_up_date,
                        second_follow_up_date = follow_up_date_second,
                     place = visitPlace,
                     remarks = remarks.text.toString(),
                     first_follow_up_status = first_follow_up_status,
                    first_follow_up_report = first_follow_up_report,
                    second_follow_up_status = second_follow_up_status_,
                    second_follow_up_report = second_follow_up_report,
                    farmer_meeting_name = farmerNModel,
                    farmer_meeting_phone = farmerMobileNoModel,
                    farmer_meeting_whatsapp = farmerWhatsappNoModel  ,
                    farmer_meeting_village = farmervillageModel,
                    farmer_meeting_demo_ref = farmerDemoRefIdModel,
                        whatsapp_no = whatsappNumberDemo.text.toString(),
                     followup_current_location = if (first_follow_up_status_.equals("physical", ignoreCase = false)) {
                         // The current-location fields carry the check-in address and coordinates
                         // only when the first visit type is exactly "physical", case-sensitive;
                         // in add mode that value is empty, so they are always sent empty there.
                         meetingInLocation
                     } else {
                         ""
                     },
                     followup_current_lat = if (first_follow_up_status_.equals("physical", ignoreCase = false)) {
                         meetingInLat
                     } else {
                         ""
                     },
                     followup_current_lon = if (first_follow_up_status_.equals("physical", ignoreCase = false)) {
                         meetingInLon
                     } else {
                         ""
                     },
                        first_follow_up_attachment_ids = followup_first_attachments,
                        second_follow_up_attachment_ids = followup_second_attachments,
                        attachment = uploaded_attachment_ids,
                        first_visit_type = first_follow_up_status_,
                        second_visit_type = second_follow_up_status


                    ).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { response ->
                                if (response != null) {
                                    // Server success is the string "1"; only then does the screen
                                    // close, and any other value keeps the form open with the
                                    // server message shown.
                                    if ("1" == response.success) {
                                        Toast.makeText(
                                            this@VisitAgromaxActivity,
                                            response.message,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        finish()

                                    } else {
                                        Toast.makeText(
                                            this@VisitAgromaxActivity,
                                            response.message,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else {
                                    Toast.makeText(
                                        this@VisitAgromaxActivity,
                                        "Unexpected error occurred",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            },
                            { e ->
                                L.e("VisitAgromaxActivity", "addAgromaxVisits: ", e)
                                // IOException is reported as no connection; any other error shows
                                // its own message.
                                if (e is IOException) {
                                    Toast.makeText(
                                        this@VisitAgromaxActivity,
                                        R.string.no_internet,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    Toast.makeText(
                                        this@VisitAgromaxActivity,
                                        e.localizedMessage,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            })
                    )
                }else{
                    Toast.makeText(this, "Select Visit Type.", Toast.LENGTH_SHORT).show()
                }
        }else{
            Toast.makeText(this, "Checkin is must", Toast.LENGTH_SHORT).show()

        }
    }



    fun openDatePicker1() {
        val myDatePicker = MyDatePicker()
        myDatePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
            override fun onDateSelect(date: String) {
            }
        })
        myDatePicker.setDateLimited(true)
        myDatePicker.show(supportFragmentManager, "DATE_PICKER")
    }


    fun openDatePicker2() {
        val myDatePicker = MyDatePicker()
        myDatePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
            override fun onDateSelect(date: String) {
            }
        })
        myDatePicker.setDateLimited(true)
        myDatePicker.show(supportFragmentManager, "DATE_PICKER")
    }

    /**
     * Asks for storage write permission first, then starts the camera; a denied request shows a
     * toast and takes no photo.
     */
    private fun callTakeSelfieFn() {

        disposable.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                { t ->
                    if (t!!) {
                        dispatchTakePictureIntent()
                    } else {
                        Toast.makeText(
                            this@VisitAgromaxActivity,
                            "Write storage permission denied",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                { e -> L.e("VisitAgromaxActivity", "onTimeInClick: rxPermissions.request ", e) })
        )

    }

    /**
     * Starts the camera only when some app can handle ACTION_IMAGE_CAPTURE and the target file was
     * created. The camera writes the full image to the content URI, and onActivityResult reads it
     * back from the path createImageFile recorded.
     */
    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: Exception) {
                L.e("VisitAgromaxActivity", "dispatchTakePictureIntent ", ex)
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // getUriForFile throws IllegalArgumentException unless this authority and the
                // file's directory are configured for a FileProvider.
                val photoURI = FileProvider.getUriForFile(
                    this, "cylanor.my.rex.tracker.fileProvider",
                    photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                takePictureIntent.putExtra(
                    "android.intent.extras.CAMERA_FACING",
                    android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT
                )
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            }
        }
    }

    /**
     * Path of the last photo file for the main list, the first follow-up list and the second
     * follow-up list; each is overwritten by the next capture for the same list.
     */
    var mCurrentPhotoPath: String? = null
    var mCurrentPhotoPath2: String? = null
    var mCurrentPhotoPath3: String? = null
    /**
     * Creates an empty JPEG file under the app's external pictures directory. The name has second
     * precision, so two captures in the same second share one file, since createNewFile then
     * returns false without throwing. For CHECKIN, CHECKOUT or a null mediaType the file is still
     * created, but no path field keeps it.
     */
    @Throws(Exception::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir =
            File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ChaseApp/.Attendance")
        storageDir.mkdirs()
        val image = File(storageDir, imageFileName + ".jpg")
        image.createNewFile()
        // Remember the path for the attachment list the photo was taken for
        if(mediaType == MediaType.ATTACHEMNT){
            mCurrentPhotoPath = image.absolutePath
        }else  if(mediaType == MediaType.FOLLOWUPDATE_ATTACHEMNT){
            mCurrentPhotoPath2 = image.absolutePath
        }else  if(mediaType == MediaType.SECOND_FOLLOWUPDATE_ATTACHEMNT){
            mCurrentPhotoPath3 = image.absolutePath
        }
        return image
    }

    /**
     * Checks in or out from the cached location: a progress dialog opens, the address lookup runs
     * off the main thread and the result is applied on the UI thread. Without a location only a
     * toast is shown.
     */
    private fun handleLocationUpdates(isCheckIn: Boolean) {
        if (location != null) {
            var loadingLayout: ProgressDialog? = null
            if (isCheckIn) {
                loadingLayout = LPLUtils.showProgress(this, getString(R.string.checking_in))
            } else {
                loadingLayout = LPLUtils.showProgress(this, getString(R.string.checking_out))
            }
            val latitude = location?.latitude
            val longitude = location?.longitude
            val geocoder = Geocoder(this)
            Thread {
            try {
                // getFromLocation is a blocking call, so it runs on a background thread and the
                // progress dialog stays up until it returns. It asks for at most one result, and
                // only the first address is used.
                val addresses = geocoder.getFromLocation(latitude!!, longitude!!, 1)
                // All view and field updates move back to the UI thread, and every branch inside
                // closes the progress dialog.
                runOnUiThread {
                if (addresses != null && addresses.size > 0) {
                    val location = addresses[0]
                    if (location != null) {
                        try {
                            // Joins all address lines with commas; when maxAddressLineIndex is -1
                            // the range is empty and the stored address is an empty string.
                            val addressFragments =
                                (0..location.maxAddressLineIndex).map { location.getAddressLine(it) }
                            val strAddress = addressFragments.joinToString(",")
                            // Check-in also shows the address row, which unlocks check-out and
                            // submission; check-out shows only its own view button.
                            if (isCheckIn) {
                                meetingIn.isActivated=true
                                meetingInLocation = strAddress
                                meetingInLat = latitude.toString()
                                meetingInLon = longitude.toString()
                                meetingInDone = true
                                meetingInTime = M.getTodayTime()
                                viewAdrsLinear.setVisibility(View.VISIBLE)

                            } else {
                                meetingOutLocation = strAddress
                                meetingOutLat = latitude.toString()
                                meetingOutLon = longitude.toString()
                                meetingOutDone = true
                                meetingOutTime = M.getTodayTime()
                                viewAdrsCheckout.setVisibility(View.VISIBLE)

                            }
                            updateMeetingButtons()
                            LPLUtils.hideProgress(loadingLayout)
                        } catch (e: Exception) {
                            LPLUtils.hideProgress(loadingLayout)
                            Toast.makeText(this@VisitAgromaxActivity, "" + e, Toast.LENGTH_SHORT)
                                .show()
                            e.printStackTrace()
                        }

                    } else {
                        LPLUtils.hideProgress(loadingLayout)
                        Toast.makeText(
                            this@VisitAgromaxActivity,
                            "Unable to find your current position",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    LPLUtils.hideProgress(loadingLayout)
                    Toast.makeText(
                        this@VisitAgromaxActivity,
                        "Unable to locate your position",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                }
            } catch (e: IOException) {
                // Only IOException is caught here; the progress dialog is closed on the UI thread
                // and no message reaches the user.
                runOnUiThread { LPLUtils.hideProgress(loadingLayout) }
                e.printStackTrace()
            }
            }.start()
        } else {
            Toast.makeText(this@VisitAgromaxActivity, "Unable to locate you", Toast.LENGTH_SHORT)
                .show()
        }
    }


    /**
     * Mirrors meetingInDone and meetingOutDone onto the buttons: a finished step gets the green
     * check icon and stops being clickable, an open one loses the icon and becomes clickable
     * again.
     */
    private fun updateMeetingButtons() {
        if (meetingIn != null)
            meetingIn.isActivated=meetingInDone
        if (meetingOut != null) {
            meetingOut.isActivated=meetingOutDone
        }
        if (meetingInDone) {
            meetingIn?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checked_green, 0)
            meetingIn.isClickable = false
        } else {
            meetingIn?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            meetingIn.isClickable = true
        }

        if (meetingOutDone) {
            meetingOut?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checked_green, 0)
            meetingOut.isClickable = false
        } else {
            meetingOut?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            meetingOut.isClickable = true
        }
    }



    private fun clearProducts() {
        idOfProduct = null
        productList.setCustomSpinnerText("Select Product")


    }
    /**
     * Resets the entry form and the demo reference after each added farmer; the copy boxes are
     * unchecked so that the next check copies again.
     */
    private fun clearFarmer(){
        farmerNameFM.setText("")
        farmerVillageFM.setText("")
        farmerMobileNoFM.setText("")
        whatsappNumber.setText("")
        idOfDemoRef = ""
        nameOfDemoRef = ""
        demoRefSpinner.setCustomSpinnerText("Select Demo Reference")
        sameNumber.isChecked=false
        sameVillage.isChecked=false
        sameDemoRef.isChecked=false
    }

    /**
     * The label shows the count, so three farmers give "View Farmers (3)". The copy checkboxes
     * appear only with at least one farmer outside view mode, which keeps the farmerList[0] reads
     * in their listeners in range.
     */
    private fun updateViewFarmerTextSize() {
        if(farmerList.size>0){
            viewFarmer.text = "View Farmers (${farmerList.size})"
        } else {
            viewFarmer.text = "View Farmers"
        }

        if(farmerList.size>=1){
            if ("view" == action) {
                sameVillage.visibility=View.GONE
                sameDemoRef.visibility=View.GONE
            }else{
                sameVillage.visibility=View.VISIBLE
                sameDemoRef.visibility=View.VISIBLE
            }
        }else{
            sameVillage.visibility=View.GONE
            sameDemoRef.visibility=View.GONE
        }
    }

    private fun isProductValid(): Boolean {
        if (TextUtils.isEmpty(productList.text) || "Select Product".equals(
                productList.text,
                ignoreCase = true
            )
        ) {
            Toast.makeText(this, "Select product name", Toast.LENGTH_SHORT).show()
            return false
        } else {
            return true
        }
    }

    /**
     * Checks fields in form order and reports only the first empty one; the demo reference is
     * checked by its id, so a label without an id still fails.
     */
    private fun isValidFarmer(): Boolean {
        if (TextUtils.isEmpty(farmerNameFM.text.toString())) {
            Toast.makeText(this, "Fill farmer name", Toast.LENGTH_SHORT).show()
            return false
        } else if (TextUtils.isEmpty(farmerVillageFM.text.toString())) {
            Toast.makeText(this, "Fill farmer village", Toast.LENGTH_SHORT).show()
            return false
        } else if (TextUtils.isEmpty(farmerMobileNoFM.text.toString())) {
            Toast.makeText(this, "Fill farmer mobile number", Toast.LENGTH_SHORT).show()
            return false
        }else if (TextUtils.isEmpty(whatsappNumber.text.toString())) {
            Toast.makeText(this, "Fill whatsApp number", Toast.LENGTH_SHORT).show()
            return false
        } else if (TextUtils.isEmpty(idOfDemoRef)) {
            Toast.makeText(this, "Select Demo Reference", Toast.LENGTH_SHORT).show()
            return false
        } else {
            return true
        }

    }

    private fun handleViewProductsButton() {
        if (selectedProducts.isEmpty()) {

            if ("android.intent.action.EDIT" != action) {
                viewProduct.text = "No Product"
            } else {
                viewProduct.text = "view products"
            }
        } else {
            viewProduct.text = "view products " + selectedProducts.size
        }
    }


    /**
     * Loads the visit types for the spinner. A non-empty success sets the adapter and installs the
     * selection listener; an empty list or a failure response shows the server message, and a null
     * response changes nothing.
     */
    private fun getVisitTYpes() {
        disposable.add(
            APIService.getEmployeeApi().get_visit_types("Agromax")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ base ->
                    if (base != null) {
                        if ("1" == base.success) {
                            if (base.data != null && !base.data.isEmpty()) {
                                val visit_types = base.data
                                val adapter =
                                    ArrayAdapter(this, android.R.layout.simple_spinner_item,visit_types)
                                visits.adapter = adapter
                                // The listener also fires for the item selected when the adapter
                                // is set, so with no fixed type the first entry becomes
                                // agromaxVisitType straight away.
                                visits.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                                    override fun onItemSelected(
                                        parent: AdapterView<*>?,
                                        view: View?,
                                        position: Int,
                                        id: Long
                                    ) {
                                        // a visit type passed in the intent stays fixed
                                        if (TextUtils.isEmpty(type)) {
                                            agromaxVisitType = parent?.getItemAtPosition(position)?.toString()
                                            visitSelectionVisibilityOfFields(agromaxVisitType)
                                        }
                                    }

                                    override fun onNothingSelected(parent: AdapterView<*>?) {
                                    }
                                }
                            } else {
                                Toast.makeText(this, base.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this, base.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }, { e ->
                    Log.e(VisitAgromaxActivity.TAG, e.localizedMessage ?: e.toString())

                    if (e is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else
                        Toast.makeText(
                            this,
                            e.localizedMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                })

        )
    }
    /**
     * Visit type that addVisit validates and sends; it starts as the intent type and changes only
     * through the spinner, and only when no type was fixed.
     */
    var agromaxVisitType:String?=""
    var agromaxVisitTypeId:String?=""
    /**
     * Shows one section per type, matched by case-insensitive name, and hides the rest: fhc for
     * farmer meeting, demo for demo, the dealer list for dealer visit, newDealerLayout for new
     * dealer and placeCHOLayout for head office and campaigning. A null or unknown name leaves all
     * visibility unchanged.
     */
    private fun visitSelectionVisibilityOfFields(type: String?){

        if(type.equals("Dealer visit", ignoreCase = true)){
            fhc.visibility=View.GONE
            demo.visibility=View.GONE
            recyclerViewDealerVisitLayout.visibility = View.VISIBLE
            newDealerLayout.visibility = View.GONE
            placeCHOLayout.visibility=View.GONE
        }
        else if(type.equals("Demo", ignoreCase = true)){
            fhc.visibility=View.GONE
            demo.visibility=View.VISIBLE
            recyclerViewDealerVisitLayout.visibility = View.GONE
            newDealerLayout.visibility = View.GONE
            placeCHOLayout.visibility=View.GONE
        }else if(type.equals("New dealer", ignoreCase = true)){
            fhc.visibility=View.GONE
            demo.visibility=View.GONE
            recyclerViewDealerVisitLayout.visibility = View.GONE
            newDealerLayout.visibility = View.VISIBLE
            placeCHOLayout.visibility=View.GONE
        }
        else if(type.equals("Farmer Meeting", ignoreCase = true)){
            fhc.visibility=View.VISIBLE
            demo.visibility=View.GONE
            recyclerViewDealerVisitLayout.visibility = View.GONE
            newDealerLayout.visibility = View.GONE
            placeCHOLayout.visibility=View.GONE
        }else if(type.equals("Head Office", ignoreCase = true)){
            fhc.visibility=View.GONE
            demo.visibility=View.GONE
            recyclerViewDealerVisitLayout.visibility = View.GONE
            placeCHOLayout.visibility=View.VISIBLE
            newDealerLayout.visibility = View.GONE
        }else if(type.equals("Campaigning", ignoreCase = true)){
            fhc.visibility=View.GONE
            demo.visibility=View.GONE
            recyclerViewDealerVisitLayout.visibility = View.GONE
            placeCHOLayout.visibility=View.VISIBLE
            newDealerLayout.visibility = View.GONE
        }
    }



    var photoList: MutableList<Attachment> = arrayListOf()


    /**
     * Chooser dialog opened through DailyReportContract; the document option is hidden, so only
     * the photo option can be tapped.
     */
    override fun onClickAttachment() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_resume)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        val document = dialog.findViewById<TextView>(R.id.document)
        document.visibility = View.GONE
        val image = dialog.findViewById<TextView>(R.id.image)
        dialog.findViewById<ImageView>(R.id.close).setOnClickListener { dialog.dismiss() }
        document.setOnClickListener {
            documentPicker()
            dialog.dismiss()
        }
        image.setOnClickListener {
            photoPicker()
            dialog.dismiss()
        }
        dialog.show()
    }
    var docPaths: ArrayList<Uri> = arrayListOf()


    /**
     * Clears earlier picks, then after storage permission opens the photo picker for up to 8
     * images; the 233 branch of onActivityResult reads the chosen photos and compresses each into
     * the main attachment list.
     */
    private fun photoPicker() {
        docPaths = arrayListOf()
        disposable.add(
            rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { t ->
                        if (t!!) {
                            FilePickerBuilder.instance
                                .setMaxCount(8) //optional
                                .setSelectedFiles(docPaths) //optional
                                .setActivityTheme(R.style.LibAppTheme) //optional
                                .pickPhoto(this)
                        } else {
                            toast("Storage permission denied")
                        }
                    },
                    { throwable -> toast(throwable.localizedMessage) })
        )

    }


    /**
     * Same permission flow as photoPicker, for a single file.
     */
    private fun documentPicker() {
            docPaths = arrayListOf()
            disposable.add(
                rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { t ->
                            if (t!!) {
                                FilePickerBuilder.instance
                                    .setMaxCount(1) //optional
                                    .setSelectedFiles(docPaths) //optional
                                    .setActivityTheme(R.style.LibAppTheme) //optional
                                    .pickFile(this)
                            } else {
                                toast("Storage permission denied")
                            }
                        },
                        { throwable -> toast(throwable.localizedMessage) })
            )
    }


    /**
     * Shows the stored check-out time, formatted by M.getFormattedTime, and the address in a
     * dialog that only the close icon dismisses, since it is not cancelable.
     */
    private fun openCheckout() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_meeting_time)
       dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT


        val title = dialog.findViewById<TextView>(R.id.title)
        val time = dialog.findViewById<TextView>(R.id.time)
        val address = dialog.findViewById<TextView>(R.id.address)
        val close = dialog.findViewById<ImageView>(R.id.close)

        title.text = "CheckOut Status"
        time.text = M.getFormattedTime(meetingOutTime)
        address.text = meetingOutLocation
        close.setOnClickListener { dialog.dismiss() }

        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Same dialog for check-in, with the attachment label and the image button hidden.
     */
    private fun openCheckin() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_meeting_time)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT

        val title = dialog.findViewById<TextView>(R.id.title)
        val time = dialog.findViewById<TextView>(R.id.time)
        val address = dialog.findViewById<TextView>(R.id.address)
        val close = dialog.findViewById<ImageView>(R.id.close)
        val textAttachment = dialog.findViewById<TextView>(R.id.textAttachment)
        textAttachment.visibility = View.GONE
        dialog.findViewById<ImageView>(R.id.showImages).visibility = View.GONE

        title.text = "CheckIn Status"

        time.text = M.getFormattedTime(meetingInTime)
        address.text = meetingInLocation
        close.setOnClickListener { dialog.dismiss() }

        dialog.setCancelable(false)
        dialog.show()
    }


    /**
     * Routes activity results by request code; any code not listed here is ignored after the super
     * call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A follow-up result is taken only with RESULT_OK and the matching action, so a
            // cancelled or differently tagged result keeps the previous model.
            CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data?.action == EDIT) {
                        followupDate1 = data.getParcelableExtra("model")
                    }
                }
            }
            CODE2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data?.action == EDIT2) {
                        followupDate2 = data.getParcelableExtra("model")
                    }
                }
            }

            // Camera result: the path and the listener are chosen by the mediaType set before
            // capture, and the file must exist; a cancelled capture has a non-OK result and is
            // skipped.
            REQUEST_TAKE_PHOTO ->   if (resultCode == Activity.RESULT_OK) {
                if (MediaType.ATTACHEMNT == mediaType) {
                    if (mCurrentPhotoPath != null) {
                        if (File(mCurrentPhotoPath!!).exists()) {
                            CompressImageTask(listener = listener,
                                context = this,
                                fileName = mCurrentPhotoPath)
                                .execute()
                        }
                    }
                }else  if (MediaType.FOLLOWUPDATE_ATTACHEMNT == mediaType) {
                    if (mCurrentPhotoPath2 != null) {
                        if (File(mCurrentPhotoPath2!!).exists()) {
                            CompressImageTask(listener = followup,
                                context = this,
                                fileName = mCurrentPhotoPath2)
                                .execute()
                        }
                    }
                }else  if (MediaType.SECOND_FOLLOWUPDATE_ATTACHEMNT == mediaType) {
                    if (mCurrentPhotoPath3 != null) {
                        if (File(mCurrentPhotoPath3!!).exists()) {
                            CompressImageTask(listener = secondFollowup,
                                context = this,
                                fileName = mCurrentPhotoPath3)
                                .execute()
                        }
                    }
                }
            }

            // Picker result: every chosen photo is turned into a file path and compressed with
            // listener, so picked images join the main attachment list, never a follow-up list.
            233->if(resultCode == RESULT_OK){
                if (data != null) {
                    docPaths = arrayListOf()
                    // A missing SELECTED_PHOTOS extra leaves docPaths empty, and nothing is
                    // compressed.
                    val photoPaths = data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")
                    if (photoPaths != null) {
                        docPaths.addAll(photoPaths)
                    }
                    for(docPath in docPaths){
                            val fileName = ContentUriUtils.getFilePath(this@VisitAgromaxActivity, docPath)
                            CompressImageTask(listener = listener,
                                context = this,
                                fileName = fileName)
                                .execute()
                    }
                }
            }

        }
    }

    /**
     * Holds the path last given to setPath.
     */
    private var pathOfCheckinAttachment: String = ""
    /**
     * Handles a compressed main attachment: its path is added to photoList, shown in the strip and
     * uploaded; compression errors are ignored.
     */
    internal var listener: Response.Listener<CompressImageTask.CompressedModel> =
        object : Response.Listener<CompressImageTask.CompressedModel> {
            override fun onResponse(compressedModel: CompressImageTask.CompressedModel?) {
                if (compressedModel != null) {

                  photoList.add(Attachment(attachment = compressedModel.path))
                    adapter?.addItem(AttachmentListAdapter.ResumeModel(compressedModel.path))
                    uploadAttachment(compressedModel.path)
                }
            }

            override fun onErrorResponse(e: Exception) {

            }

        }


    /**
     * Same for the first follow-up strip, uploaded through uploadAttachmentFisrtFolloUp.
     */
    internal var followup: Response.Listener<CompressImageTask.CompressedModel> =
        object : Response.Listener<CompressImageTask.CompressedModel> {
            override fun onResponse(compressedModel: CompressImageTask.CompressedModel?) {
                if (compressedModel != null) {

                    val attachment = Attachment(attachment = compressedModel.path)
                    attachmentListFupDOneAdp?.addItem(AttachmentListAdapter.ResumeModel(compressedModel.path))
                uploadAttachmentFisrtFolloUp(compressedModel.path)
                }
            }

            override fun onErrorResponse(e: Exception) {

            }

        }

    /**
     * Same for the second follow-up strip, uploaded through uploadAttachmentSecondFolloUp.
     */
    internal var secondFollowup: Response.Listener<CompressImageTask.CompressedModel> =
        object : Response.Listener<CompressImageTask.CompressedModel> {
            override fun onResponse(compressedModel: CompressImageTask.CompressedModel?) {
                if (compressedModel != null) {

                    val attachment = Attachment(attachment = compressedModel.path)
                    attachmentListFupDSecondAdp?.addItem(AttachmentListAdapter.ResumeModel(compressedModel.path))
                uploadAttachmentSecondFolloUp(compressedModel.path)
                }
            }

            override fun onErrorResponse(e: Exception) {

            }

        }


    /**
     * Stores a non-empty path; an empty path only shows a prompt.
     */
    fun setPath(path: String) {
        if (!TextUtils.isEmpty(path)) {
            pathOfCheckinAttachment = path
        } else {
            Toast.makeText(this, "Please take selfie or select any image from gallery", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Uploads one compressed file as the multipart part "attachment" plus a fixed type string,
     * under a progress dialog closed on both success and error. Success needs success equal to
     * "1", ignoring case, and a non-null id; the id is then kept for addVisit, and any other reply
     * shows the server message.
     */
    fun uploadAttachment(pathOfCheckinAttachment: String) {
        if (TextUtils.isEmpty(pathOfCheckinAttachment)) {
            Toast.makeText(this, "path not found", Toast.LENGTH_SHORT).show()
            return
        }
        var photo: MultipartBody.Part? = null
        if (!TextUtils.isEmpty(pathOfCheckinAttachment)) {
            photo = M.createPart("attachment", pathOfCheckinAttachment)
        }
        val loadingLayout: ProgressDialog? = LPLUtils.showProgress(this)
        APIService.getEmployeeApi().upload_attachment(
            photo,
            M.createPartFromString("agromax_attachments")
        ).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe({ attachment ->
            LPLUtils.hideProgress(loadingLayout)
            if (attachment != null) {
                if ("1".equals(attachment.success, true) && attachment.id != null) {
                    Log.e(TAG, "success " + attachment.message)
                    uploadedAttachmentIds.add(attachment.id!!)
                    // After each successful upload check-in runs again; with a cached location
                    // this replaces the check-in time, address and coordinates and shows the
                    // address row.
                    handleLocationUpdates(true)
                } else {
                    Log.e(TAG, "success " + attachment.message)
                    rootPlaceOrder?.let { Snackbar.make(it,"" + attachment.message, Snackbar.LENGTH_LONG).show() }
                }
            } else {
                Toast.makeText(this, "UnExpected Error Occurred", Toast.LENGTH_SHORT).show()
            }
        }, { e: Throwable ->
            LPLUtils.hideProgress(loadingLayout)
            Log.e(TAG, "failure " + e)
            if (e is IOException) {
                rootPlaceOrder?.let {    SnackBarUtils.show(it, R.string.no_internet)
                }
            } else {
                rootPlaceOrder?.let {    SnackBarUtils.show(it, e.localizedMessage)
                }
            }
        })
    }


    /**
     * Same upload as uploadAttachment, but the returned id goes into uploadedAttachmentIdsFFUP.
     */
    fun uploadAttachmentFisrtFolloUp(pathOfCheckinAttachment: String) {
        if (TextUtils.isEmpty(pathOfCheckinAttachment)) {
            Toast.makeText(this, "path not found", Toast.LENGTH_SHORT).show()
            return
        }
        var photo: MultipartBody.Part? = null
        if (!TextUtils.isEmpty(pathOfCheckinAttachment)) {
            photo = M.createPart("attachment", pathOfCheckinAttachment)
        }
        val loadingLayout: ProgressDialog? = LPLUtils.showProgress(this)
        APIService.getEmployeeApi()
            .upload_attachment(
                photo, M.createPartFromString(
                    "agromax_attachments"
                )
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ attachment ->
                LPLUtils.hideProgress(loadingLayout)
                if (attachment != null) {
                    if ("1".equals(attachment.success,true) && attachment.id != null) {
                        Log.e(TAG, "success " + attachment.message )
                        uploadedAttachmentIdsFFUP.add(attachment.id!!)
                        handleLocationUpdates(true)
                    } else {
                        Log.e(TAG, "success " + attachment.message)
                        rootPlaceOrder?.let {
                            Snackbar.make(
                                it,
                                "" + attachment.message,
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                } else {
                    Toast.makeText(this, "UnExpected Error Occurred", Toast.LENGTH_SHORT).show()
                }
            }, { e: Throwable ->
                LPLUtils.hideProgress(loadingLayout)
                Log.e(TAG, "failure " + e)
                if (e is IOException) {
                    rootPlaceOrder?.let {
                        SnackBarUtils.show(
                            it,
                            R.string.no_internet
                        )
                    }
                } else {
                    rootPlaceOrder?.let {
                        SnackBarUtils.show(
                            it,
                            e.localizedMessage
                        )
                    }
                }
            })
    }


    /**
     * Same upload for the second follow-up strip; ids go into uploadedAttachmentIdsSecondFUP.
     */
    fun uploadAttachmentSecondFolloUp(pathOfCheckinAttachment: String) {
        if (TextUtils.isEmpty(pathOfCheckinAttachment)) {
            Toast.makeText(this, "path not found", Toast.LENGTH_SHORT).show()
            return
        }
        var photo: MultipartBody.Part? = null
        if (!TextUtils.isEmpty(pathOfCheckinAttachment)) {
            photo = M.createPart("attachment", pathOfCheckinAttachment)
        }
        val loadingLayout: ProgressDialog? = LPLUtils.showProgress(this)
        APIService.getEmployeeApi()
            .upload_attachment(
                photo, M.createPartFromString(
                    "agromax_attachments"
                )
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ attachment ->
                LPLUtils.hideProgress(loadingLayout)
                if (attachment != null) {
                    if ("1".equals(attachment.success,true) && attachment.id != null) {
                        Log.e(TAG, "success " + attachment.message)
                        uploadedAttachmentIdsSecondFUP.add(attachment.id!!)
                        handleLocationUpdates(true)
                    } else {
                        Log.e(TAG, "success " + attachment.message)
                        rootPlaceOrder?.let {    Snackbar.make(it,"" + attachment.message, Snackbar.LENGTH_LONG).show()
                        }
                    }
                } else {
                    Toast.makeText(this, "UnExpected Error Occurred", Toast.LENGTH_SHORT).show()
                }
            }, { e: Throwable ->
                LPLUtils.hideProgress(loadingLayout)
                Log.e(TAG, "failure " + e)
                if (e is IOException) {
                    rootPlaceOrder?.let {    SnackBarUtils.show(it, R.string.no_internet)
                    }
                } else {
                    rootPlaceOrder?.let {
                        SnackBarUtils.show(it, e.localizedMessage)
                    }
                }
            })
    }
    /**
     * After fine location permission, seeds location from lastLocation, which may deliver null,
     * and starts periodic updates. A denial shows a toast and location stays null.
     */
    private fun initFusedLocation() {
        disposable.add(rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe({ permission ->
                if (permission.granted) {
                    fusedLocationProviderClient =
                        LocationServices.getFusedLocationProviderClient(this)
                    val task = fusedLocationProviderClient?.lastLocation
                    task?.addOnSuccessListener(this) { location ->
                        updateLocationUI(
                            location
                        )
                    }
                        ?.addOnFailureListener(this) { e -> Log.e(TAG, "onFailure: ", e) }
                    createLocationRequest()
                } else {
                    Toast.makeText(this@VisitAgromaxActivity, "Location permission denied.", Toast.LENGTH_SHORT).show()
                }
            }, { throwable -> Log.e(TAG, "meetingCheckIn: ", throwable) })
        )
    }
    private fun updateLocationUI(location: Location?) {
        this.location = location
    }

    /**
     * Asks for updates every 10 s and accepts them as often as every 2 s, at
     * Constants.LOCATION_ACCURACY. When the settings check fails with a resolvable error, the
     * system settings dialog is shown; updates are requested either way.
     */
    private fun createLocationRequest() {
        val locationRequest = LocationRequest.create()
        locationRequest.interval = 10000L
        locationRequest.fastestInterval = 2000L
        locationRequest.priority = Constants.LOCATION_ACCURACY

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(this)
        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener(this) { locationSettingsResponse -> }

        task.addOnFailureListener(this) { e ->
            if (e is ResolvableApiException) {
                try {
                    e.startResolutionForResult(
                        this@VisitAgromaxActivity,
                        152
                    )
                } catch (e1: IntentSender.SendIntentException) {
                    e1.printStackTrace()
                }

            }
        }

        // Updates arrive on the main looper; the callback is stored through also so that onDestroy
        // can remove it.
        fusedLocationProviderClient?.requestLocationUpdates(
            locationRequest, object : LocationCallback() {
                // Keeps only the first location of each batch, and ignores an empty batch.
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    if (locationResult.locations.size < 1) {
                        return
                    }
                    location = locationResult.locations[0]
                }
            }.also { locationCallback = it },
            Looper.getMainLooper()
        )
    }





    private fun getDistributors() {
            EventBus.getInstance().startPagination(true)

    }
    /**
     * Loads products for the admin id. A non-empty success builds the search dialog, whose pick
     * stores the id in idOfProduct and the label in the spinner; an empty list or a failure
     * response labels it "No Product", and a null response changes nothing.
     */
    private fun getProducts() {
        disposable.add(APIService.getEmployeeApi()
            .getProducts(PreferenceUtils.getInstance().realAdminId ?: "","","")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response != null) {
                    if ("1" == response.success) {
                        if (response.data != null && !response.data.isEmpty()) {

                            spinnerDialog = SearchDialog(this@VisitAgromaxActivity, response.data,"Select Product") { product ->
                                idOfProduct = product.id
                                productList.setCustomSpinnerText(product.toString())
                            }

                        } else {
                            productList.setCustomSpinnerText("No Product")
                        }
                    } else {
                        productList.setCustomSpinnerText("No Product")
                    }
                }
            }, { e ->
                L.e("VisitAgromaxActivity", "getProducts: ", e)
                if (e is IOException) {
                    Toast.makeText(
                        this@VisitAgromaxActivity,
                        R.string.no_internet,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        this@VisitAgromaxActivity,
                        e.localizedMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }))
    }



    /**
     * Loads distributors for the dealer reference dialog using the signed-in user id; picking an
     * entry sets idOfDealerRef and the spinner label.
     */
    private fun getDealerRef() {
        val employee_id: String? = if(PreferenceUtils.getInstance().isEmployee){
            PreferenceUtils.getInstance().userId
        } else {
            model?.id
        }
        disposable.add(
            APIService.getEmployeeApi()
                .getOnlyDistributorss(
                    PreferenceUtils.getInstance().userId,"0.0","0.0","distributor","",M.getUserType(),"",null,null
                ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response != null) {
                        // A success with data builds the dialog even for an empty list; otherwise
                        // the label reads "No Dealer References" and the server message is shown.
                        if ("1" == response.success && response.data != null) {
                                dealerRefSpinnerDialog = SearchDialog(this@VisitAgromaxActivity, response.data,"Select Dealer Reference") { dealer ->
                                    idOfDealerRef = dealer.id
                                    dealerRef.setCustomSpinnerText(dealer.toString())
                                }
                        } else {
                            dealerRef.setCustomSpinnerText("No Dealer References")

                            Toast.makeText(this@VisitAgromaxActivity, response.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }, { e ->
                    L.e("VisitAgromaxActivity", "dealerRefSpinner: ", e)
                    if (e is IOException) {
                       Toast.makeText(
                            this@VisitAgromaxActivity,
                            R.string.no_internet,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this@VisitAgromaxActivity,
                            e.localizedMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        )
    }

    /**
     * Loads the crop table filtered by the admin id; even an empty list builds the dialog, while a
     * failure response labels the spinner "No Crops".
     */
    private fun getCrops() {

        disposable.add(APIService.getEmployeeApi()
            .getListByTable("agromax_crops","admin_id",PreferenceUtils.getInstance().realAdminId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response != null) {
                    if ("1" == response.success && response.data != null) {
                            cropSpinnerDialog = SearchDialog(this@VisitAgromaxActivity, response.data,"Select Crop") { cropItem ->
                                idOfCrop = cropItem.id
                                crop.setCustomSpinnerText(cropItem.toString())
                            }
                    } else {
                        crop.setCustomSpinnerText("No Crops")

                        Toast.makeText(this@VisitAgromaxActivity, response.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }, { e ->
                L.e("VisitAgromaxActivity", "cropSpinner: ", e)
                if (e is IOException) {
                    Toast.makeText(
                        this@VisitAgromaxActivity,
                        R.string.no_internet,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        this@VisitAgromaxActivity,
                        e.localizedMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        )
    }

    /**
     * Same lookup for plot sizes; a failure response only shows the server message and leaves the
     * label as it was.
     */
    private fun getDemoSize() {

        disposable.add(APIService.getEmployeeApi()
            .getListByTable("agromax_demo_size","admin_id",PreferenceUtils.getInstance().realAdminId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response != null) {
                    if ("1" == response.success && response.data != null) {
                            demoSizeSpinnerDialog = SearchDialog(this@VisitAgromaxActivity, response.data,"Select Demo Plot Size") { size ->
                                idOfDemoSize = size.id
                                demoSizeSpinner.setCustomSpinnerText(size.toString())
                            }
                    } else {
                        Toast.makeText(this@VisitAgromaxActivity, response.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }, { e ->
                L.e("VisitAgromaxActivity", "demoSizeSpinner: ", e)
                if (e is IOException) {
                    Toast.makeText(
                        this@VisitAgromaxActivity,
                        R.string.no_internet,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        this@VisitAgromaxActivity,
                        e.localizedMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        )
    }

    /**
     * Calls get_agromax_visits with "demo" and the signed-in user id; the demo list of a success
     * builds the dialog, and a pick sets idOfDemoRef and nameOfDemoRef, which addFarmer stores
     * with each farmer.
     */
    private fun getDemoRef() {

        disposable.add(APIService.getEmployeeApi()
            .get_agromax_visits("demo","employee_id",PreferenceUtils.getInstance().userId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response != null) {
                    if ("1" == response.success && response.demo != null) {
                            demoRefSpinnerSpinnerDialog = SearchDialog(this@VisitAgromaxActivity, response.demo,"Select Demo Reference") { demoRef ->
                                idOfDemoRef = demoRef.id
                                nameOfDemoRef = demoRef.farmer_name
                                demoRefSpinner.setCustomSpinnerText(demoRef.farmer_name)
                            }
                    } else {
                        demoRefSpinner.setCustomSpinnerText("No Demo Sizes")

                        Toast.makeText(this@VisitAgromaxActivity, response.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }, { e ->
                L.e("VisitAgromaxActivity", "demoSizeSpinner: ", e)
                if (e is IOException) {
                    Toast.makeText(
                        this@VisitAgromaxActivity,
                        R.string.no_internet,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        this@VisitAgromaxActivity,
                        e.localizedMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        )
    }
    /**
     * Holds subscriptions so onDestroy can dispose them; clear disposes them and leaves the
     * container usable.
     */
    val disposable = CompositeDisposable()
    /**
     * Refreshes the farmer count whenever the screen comes back, for example from
     * FarmerListActivity.
     */
    override fun onResume() {
        super.onResume()
        updateViewFarmerTextSize()
    }
    /**
     * farmerList is static, so it is cleared only when the activity really finishes; during a
     * configuration change it is kept for the new instance, which then sets keepFarmers.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) farmerList.clear()
        disposable.clear()
        locationCallback?.let { fusedLocationProviderClient?.removeLocationUpdates(it) }
    }
    /**
     * The action bar up arrow behaves like back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
