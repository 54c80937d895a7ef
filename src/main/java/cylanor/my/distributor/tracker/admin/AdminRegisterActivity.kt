package cylanor.my.distributor.tracker.admin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.CheckBox

import androidx.databinding.DataBindingUtil

import com.google.android.libraries.places.widget.Autocomplete

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM
import cylanor.my.distributor.tracker.databinding.ActivityAdminRegisterBinding
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.getAddressName

/**
 * Sign-up request of a company or institute, run by AdminRegisterVM. The address comes from the
 * place picker the VM opens.
 */
class AdminRegisterActivity : BaseActivity() {

    private lateinit var vm: AdminRegisterVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityAdminRegisterBinding>(this, R.layout.activity_admin_register)
        vm = AdminRegisterVM(this, binding.root, binding.address)
        binding.vm = vm
        // The terms box links to TermsActivity.
        M.setupPolicies(this, findViewById<CheckBox>(R.id.terms))
        title = "Register"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AdminRegisterVM.REQUEST_PLACE_PICKER) {
            vm.progressAddressVisible.set(false)
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The picker returns the place's position; its address is looked up from it.
                Autocomplete.getPlaceFromIntent(data).latLng?.let {
                    val lat = it.latitude.toString()
                    val lon = it.longitude.toString()
                    vm.address.set(getAddressName(lat, lon).ifEmpty { "$lat, $lon" })
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AdminRegisterActivity::class.java))
        }
    }
}
