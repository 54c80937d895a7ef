package cylanor.my.distributor.tracker.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem

import androidx.databinding.DataBindingUtil

import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.utils.ContentUriUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.callback.DailyReportContract
import cylanor.my.distributor.tracker.databinding.ActivityAddAllowanceBinding
import cylanor.my.distributor.tracker.models.Allowance.Allowance_list
import cylanor.my.distributor.tracker.tasks.ImageCompressor
import cylanor.my.distributor.tracker.vmClasses.AllowancesVM

/**
 * Claim, update, view or approve an allowance. AllowancesVM does the work; the action picks its
 * mode: ACTION_ADD for a new claim, ACTION_UPDATE to edit one, "view" for the admin's approval
 * view, and none for the employee's own read-only view. The screen only picks the bill photos:
 * the travel and stay add buttons fill their own list.
 */
class AddAllowanceActivity : BaseActivity(), DailyReportContract {

    private lateinit var binding: ActivityAddAllowanceBinding
    private lateinit var vm: AllowancesVM
    private val disposable = CompositeDisposable()
    private var position = -1
    /**
     * Set by the add button that was tapped, so picked photos join the stay list or the travel
     * list.
     */
    private var forStay = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_allowance)
        val allowance: Allowance_list? = intent.getParcelableExtra("model")
        position = intent.getIntExtra("position", -1)
        vm = AllowancesVM(this, binding.root, binding.recyclerview, this, binding.attachmentList,
                binding.attachmentList1, binding.rgroup, allowance, binding.spinner, intent.action)
        binding.vm = vm
        // The first binding pass sets both add buttons to OnAttachmentClick. They are replaced
        // afterwards so each one remembers which list it fills.
        binding.executePendingBindings()
        binding.btnAdd.setOnClickListener {
            forStay = false
            vm.OnAttachmentClick()
        }
        binding.btnAdd1.setOnClickListener {
            forStay = true
            vm.OnAttachmentClick()
        }
        if (allowance == null) title = "Request Allowance"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onClickAttachment() {
        FilePickerBuilder.getInstance()
                .setMaxCount(8)
                .setSelectedFiles(ArrayList())
                .setActivityTheme(R.style.LibAppTheme)
                .pickPhoto(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != 233 || resultCode != Activity.RESULT_OK || data == null) return
        val uris = data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS") ?: return
        val stay = forStay
        disposable.add(ImageCompressor(this)
                .compressImages(ArrayList(uris.map { ContentUriUtils.getFilePath(this, it) ?: "" }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ models ->
                    // The files are sent with the claim, so the list entries keep local paths.
                    for (path in models.mapNotNull { it.path }) {
                        val item = AttachmentListAdapter.ResumeModel(path)
                        if (stay) {
                            vm.stayAttach.add(item)
                            vm.stayAdapter.addItem(item)
                        } else {
                            vm.travelAttach.add(item)
                            vm.travelAdapter.addItem(item)
                        }
                    }
                }, { e -> Log.e(TAG, "onActivityResult: ", e) }))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return true
    }

    /**
     * Hands the row's position and its status, changed by approve or reject, back to a list that
     * started this screen for a result.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("position", position)
        intent.putExtra("status", vm.mStatus)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    companion object {
        private const val TAG = "AddAllowanceActivity"

        fun start(context: Context) {
            val intent = Intent(context, AddAllowanceActivity::class.java)
            intent.action = AllowancesVM.ACTION_ADD
            context.startActivity(intent)
        }

        fun startFromAdaptetr(context: Context, allowance: Allowance_list?) {
            val intent = Intent(context, AddAllowanceActivity::class.java)
            intent.putExtra("model", allowance as Parcelable?)
            context.startActivity(intent)
        }

        fun startFromAdaptetrToUdate(context: Context, allowance: Allowance_list?) {
            val intent = Intent(context, AddAllowanceActivity::class.java)
            intent.putExtra("model", allowance as Parcelable?)
            intent.action = AllowancesVM.ACTION_UPDATE
            context.startActivity(intent)
        }
    }
}
