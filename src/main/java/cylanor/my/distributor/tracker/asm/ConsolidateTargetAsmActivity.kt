/*
 * Shows today's consolidated targets in two tabs, Primary and Secondary, with a ViewPager and
 * TabLayout kept in step. Every onResume sends one request for the stored user id's primary and
 * secondary targets. On success, each non-empty list is handed to EventBus through its own call. A
 * progress dialog is shown for each request and hidden on both outcomes. All subscriptions share
 * one CompositeDisposable, which is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.asm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.google.android.material.tabs.TabLayout
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_consolidate_target_asm.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class ConsolidateTargetAsmActivity : AppCompatActivity() {

    /**
     * Holds each request started by getConsolidates; clearing it disposes them, so no callback
     * runs after the activity is destroyed.
     */
    val dispoasble = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consolidate_target_asm)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val adapter = PagerAdapter(supportFragmentManager)
        viewPager.adapter = adapter
        // The pager listener moves the tab indicator on swipes, and the next listener switches
        // pages on tab taps; both are needed for two-way sync.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        title = "Consolidate Targets"
    }

    /**
     * Fixed at two pages: position 0 gives the primary fragment and title, and 1 the secondary;
     * any other index falls back to position 0's values.
     */
    inner class PagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> ConsolidateEmpTFragment()
                1 -> ConsolidateAsmTFragment()
                else -> {
                    ConsolidateEmpTFragment()
                }
            }
        }

        override fun getCount(): Int {
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> "Primary"
                1 -> "Secondary"
                else -> "Primary"
            }
        }
    }

    private fun getConsolidates() {
        val progress = LPLUtils.showProgress(this)
        // The call runs on the IO scheduler and both callbacks run on the main thread, so the
        // dialog and toasts are touched there.
        dispoasble.add(APIService.getEmployeeApi()
                .today_employee_primary_secondary_targets(PreferenceUtils.getInstance().userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ br: ConsolidateEmpAsmBR? ->
                    LPLUtils.hideProgress(progress)
                    br?.let {
                        // Success is the string "1"; any other value shows the server's message,
                        // and a null body shows a generic error.
                        if ("1" == it.success) {
                            // Null or empty lists send nothing, so a response with two primary
                            // entries and no secondary ones sends only the primary list.
                            if (it.primary?.isNotEmpty() == true)
                                EventBus.getInstance().sendDataToConsEmpF(br.primary ?: arrayListOf())
                            if (it.secondary?.isNotEmpty() == true)
                                EventBus.getInstance().sendDataToConsAsmF(br.secondary ?: arrayListOf())
                        } else {
                            ToastUtils.shortToast(this, br.message)
                        }
                    } ?: run {
                        ToastUtils.shortToast(this, "Unexpected error occurred.")
                    }
                }, {
                    LPLUtils.hideProgress(progress)
                    Log.e(TAG, it.localizedMessage, it)
                    // An IOException is treated as lost connectivity and shows the no_internet
                    // string; other errors show their own message.
                    if (it is IOException) {
                        ToastUtils.shortToast(this, R.string.no_internet)
                    } else {
                        ToastUtils.shortToast(this, it.localizedMessage)
                    }
                }))
    }

    /**
     * Runs on first show and on every return, adding a new request to the composite each time.
     */
    override fun onResume() {
        super.onResume()
        getConsolidates()
    }

    override fun onDestroy() {
        dispoasble.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val TAG = "ConsolidateTargetAsm"
        fun start(context: Context, todaysDate: String) {
            Intent(context, ConsolidateTargetAsmActivity::class.java).let {
                context.startActivity(it)
            }
        }
    }
}
