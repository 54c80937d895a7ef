/*
 * Shows a target's primary and secondary figures in two swipeable pages and fetches them from the
 * server each time the screen resumes. start passes a target id and a starting page index as
 * intent extras. onCreate reads them, keeps the ViewPager and TabLayout in step, and opens the
 * requested page. apiCall requests data for that id on an IO thread and handles the reply on the
 * main thread. It hands the first primary and first secondary entry to the EventBus through
 * sendDataToPF and sendDataToSF. Pending requests live in a CompositeDisposable that onDestroy
 * clears.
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
import kotlinx.android.synthetic.main.activity_asm_target.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.EventBus

class AsmTargetActivity : AppCompatActivity() {

    var targetId: String? = null
    /**
     * Used as the starting page index: 0 opens the AsmPTFragment page and 1 the AsmSTFragment
     * page.
     */
    var isPrimary: Int? = null
    val disposable = CompositeDisposable()

    companion object {
        const val TAG = "AsmTargetActivity"

        fun start(context: Context, targetId: String?, isPrimary: Int?) {
            val intent = Intent(context, AsmTargetActivity::class.java)
            intent.putExtra("targetId", targetId)
            intent.putExtra("isPrimary", isPrimary)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_asm_target)
        targetId = intent?.getStringExtra("targetId")
        // A missing extra reads as 0, so isPrimary is null only when intent itself is null, and
        // only then does the else branch below choose page 1.
        isPrimary = intent?.getIntExtra("isPrimary", 0)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val pagerAdapter = PagerAdapter(supportFragmentManager)
        viewPager.adapter = pagerAdapter
        // These two listeners link both ways: swiping moves the tab indicator, and tapping a tab
        // moves the pager.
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
        title = "Target"
        if (isPrimary != null) {
            // ViewPager clamps an out-of-range index, so a value such as 5 ends up on the last
            // page, index 1.
            viewPager.currentItem = isPrimary!!
        } else {
            viewPager.currentItem = 1
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the data reloads whenever the user returns, and each call adds
        // another subscription to disposable.
        apiCall()
    }

    private fun apiCall() {
        val progress = LPLUtils.showProgress(this)
        disposable.add(
            APIService.getEmployeeApi().get_asm_primary_secondary_targets(targetId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    LPLUtils.hideProgress(progress)
                    if (response != null) {
                        val result = response.data
                        // Anything other than success "1" with a non-null data object shows the
                        // server's message instead.
                        if ("1" == response.success && result != null) {
                            if (!result.asm_primary.isNullOrEmpty()) {
                                // Only the first element of each list is sent; an empty or null
                                // list sends nothing, so that page keeps whatever it already
                                // shows.
                                EventBus.getInstance().sendDataToPF(result.asm_primary[0])
                            }
                            if (!result.asm_secondary.isNullOrEmpty()) {
                                EventBus.getInstance().sendDataToSF(result.asm_secondary[0])
                            }
                        } else {
                            ToastUtils.shortToast(this, response.message)
                        }
                    } else {
                        ToastUtils.shortToast(this, "Unexpected error occurred.")
                    }
                }, { throwable ->
                    LPLUtils.hideProgress(progress)
                    Log.e(TAG, throwable.localizedMessage, throwable)
                    // An IOException is treated as a connectivity problem; other errors show their
                    // own message.
                    if (throwable is IOException) {
                        ToastUtils.shortToast(this, R.string.no_internet)
                    } else {
                        ToastUtils.shortToast(this, throwable.localizedMessage)
                    }
                })
        )
    }

    override fun onDestroy() {
        // Disposing the pending requests stops their callbacks from running against a destroyed
        // activity.
        disposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // The superclass result is returned even after handling home.
        return super.onOptionsItemSelected(item)
    }

    internal inner class PagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * getCount is 2, so only positions 0 and 1 are requested; the else branch falls back to
         * the first page type.
         */
        override fun getItem(position: Int): Fragment {

            val fragment: Fragment
            when (position) {
                0 -> {
                    fragment = AsmPTFragment()
                }
                1 -> {
                    fragment = AsmSTFragment()
                }
                else -> {
                    fragment = AsmPTFragment()
                }
            }

            return fragment
        }

        override fun getCount(): Int {
            return 2
        }

    }
}
