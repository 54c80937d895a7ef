/*
 * Hosts a data-bound screen titled "Your Employees" and hands its work to a ContactVM built from
 * this activity, the inflated root view and the binding's recycler view. onCreate must run first
 * because it fills the lateinit binding and view model that onResume and onPause later call into.
 * The action bar's up arrow is routed to the back action.
 */
package cylanor.my.distributor.tracker.mychat.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.databinding.ActivityContactBinding
import cylanor.my.distributor.tracker.mychat.vm.ContactVM

class ContactActivity : BaseActivity() {

    private lateinit var contactVM: ContactVM
    private lateinit var contactBinding: ActivityContactBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contactBinding = DataBindingUtil.setContentView(this, R.layout.activity_contact)
        contactVM = ContactVM(this, contactBinding.root, contactBinding.recyclerview)
        contactBinding.vm = contactVM
        title = "Your Employees"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        contactVM.onResume()
    }

    override fun onPause() {
        super.onPause()
        contactVM.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every menu item, so all selections count as handled, not only home.
        if (item.itemId == android.R.id.home) onBackPressed()
        return true
    }

    companion object {

        /**
         * Uses a plain intent with no extras, so callers pass nothing but a context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ContactActivity::class.java))
        }
    }


}
