/*
 * Screen that lists sub admins by binding a SubAdminListVM to its layout. The view model is built
 * from an RxPermissions instance and the layout's recycler view, floating button and root view.
 * Its progress flag is set before the first resume, and its onResume is called on every resume of
 * the activity.
 */
package cylanor.my.distributor.tracker.subadmin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.databinding.ActivitySubAdminListBinding
import cylanor.my.distributor.tracker.subadmin.vm.SubAdminListVM

class SubAdminListActivity : BaseActivity() {
    private lateinit var subAdminListBinding: ActivitySubAdminListBinding
    private lateinit var subAdminListVM: SubAdminListVM
    /**
     * Lazy creation makes RxPermissions on first use, which is in onCreate when the view model is
     * built.
     */
    private val rxPermission: RxPermissions by lazy { RxPermissions(this) }
    private val disposable = CompositeDisposable()

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    SubAdminListActivity::class.java
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subAdminListBinding = DataBindingUtil.setContentView(this, R.layout.activity_sub_admin_list)
        subAdminListVM = SubAdminListVM(rxPermission, subAdminListBinding.recyclerview,
            subAdminListBinding.fab,
            subAdminListBinding.root
        )
        subAdminListBinding.vm = subAdminListVM
        // Progress shows from creation onward; no code in this activity turns it off.
        subAdminListVM.progressVisible.set(true)
        setTitle("SubAdmin's List")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

        }
        // Every item is reported as handled and none reaches the superclass.
        return true
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including the return from any screen opened from this list.
        subAdminListVM.onResume()
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }
}
