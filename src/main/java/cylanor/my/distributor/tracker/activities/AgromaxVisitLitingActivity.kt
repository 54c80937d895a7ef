/*
 * Shows an employee's visit records in six swipeable tabs and feeds them with data fetched from
 * the server. onCreate reads an optional EmployeeModel from the launching intent, links the
 * ViewPager and TabLayout so each follows the other, and posts the model on the EventBus. Every
 * onResume calls apiCall, which fetches visits for either the logged-in employee or the passed
 * model. It pushes each non-empty list to its fragment through EventBus rather than through the
 * adapter. Request subscriptions share one CompositeDisposable, which onDestroy clears.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.fragments.CampaignFragment
import cylanor.my.distributor.tracker.fragments.DealerVisitFragment
import cylanor.my.distributor.tracker.fragments.DemoFragment
import cylanor.my.distributor.tracker.fragments.FMFragment
import cylanor.my.distributor.tracker.fragments.HOFragment
import cylanor.my.distributor.tracker.fragments.NewDealerFragment
import cylanor.my.distributor.tracker.models.DemoBR
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class AgromaxVisitLitingActivity : AppCompatActivity() {
    /**
     * Employee whose visits are listed; it stays null when the activity is started without a
     * "model" extra.
     */
    var model: EmployeeModel?=null
    /**
     * Holds the in-flight request subscriptions so onDestroy can cancel them together.
     */
    val disposable = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agromax_visit_liting)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        intent?.let {
            model = it.getParcelableExtra("model")
        }

        val pagerAdapter = PagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        // A limit of seven exceeds the six pages, so all fragments are created up front and none
        // is torn down while swiping between tabs.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 7
        // These two listeners link both ways: swiping selects the matching tab, and tapping a tab
        // moves the pager.
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(findViewById<TabLayout>(R.id.tabLayout)))
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(findViewById<ViewPager>(R.id.viewPager)))
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }

            override fun onTabSelected(p0: TabLayout.Tab?) {

            }

        })
        title = "Visits"

        // The model is broadcast only when an extra was supplied; apiCall still runs on resume
        // either way.
        if (model != null) {
            EventBus.getInstance().sendEmpModel(model)
        }
    }

    /**
     * Chooses the id by role: a logged-in employee always loads their own visits from preferences,
     * while any other role loads the visits of the passed model. It then shows a progress dialog,
     * runs the request on the io scheduler and handles the reply on the main thread.
     */
    fun apiCall() {
        val id: String?
        if (PreferenceUtils.getInstance().isEmployee) {
            id = PreferenceUtils.getInstance().userId
        } else {
            id = model?.id
        }


        val progress = LPLUtils.showProgress(this)
        // Adding the subscription to disposable lets onDestroy dispose a request that is still
        // running, so its callbacks do not reach a destroyed activity.
        disposable.add(
            APIService.getEmployeeApi()
                .get_agromax_visits("", "employee_id", id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : io.reactivex.functions.Consumer<DemoBR> {
                    @Throws(Exception::class)
                    override fun accept(br: DemoBR?) {
                        LPLUtils.hideProgress(progress)
                        if (br != null) {
                            // Success is the string "1"; any other value shows the server's
                            // message instead.
                            if ("1" == br.success) {
                                // An empty or missing list sends nothing, so only categories with
                                // data reach their fragments.
                                if (!br.demo.isNullOrEmpty()) {
                                    EventBus.getInstance().sendDataToDemoFragment(br.demo)
                                }
                                if (!br.farmer_meetings.isNullOrEmpty()) {
                                    EventBus.getInstance().sendDataToFMFragment(br.farmer_meetings)
                                }
                                if (!br.campaigning_array.isNullOrEmpty()) {
                                    EventBus.getInstance()
                                        .sendDataToCampaignFragment(br.campaigning_array)
                                }
                                if (!br.head_office_array.isNullOrEmpty()) {
                                    EventBus.getInstance()
                                        .sendDataToHOFragment(br.head_office_array)
                                }
                            } else {
                                ToastUtils.shortToast(this@AgromaxVisitLitingActivity, br.message)
                            }
                        } else {
                            ToastUtils.shortToast(
                                this@AgromaxVisitLitingActivity,
                                "Unexpected error occurred."
                            )
                        }
                    }
                }, object : io.reactivex.functions.Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(e: Throwable) {
                        // The progress dialog is hidden on the error path as well, before any
                        // toast.
                        LPLUtils.hideProgress(progress)
                        Log.e(TAG, e.localizedMessage, e)
                        // An IOException is treated as lost connectivity and shows the no_internet
                        // string; other errors show their own message.
                        if (e is IOException) {
                            ToastUtils.shortToast(
                                this@AgromaxVisitLitingActivity,
                                R.string.no_internet
                            )
                        } else {
                            ToastUtils.shortToast(
                                this@AgromaxVisitLitingActivity,
                                e.localizedMessage
                            )
                        }
                    }
                })
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen reloads all visit lists and shows
        // the progress dialog again.
        apiCall()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Maps tab positions to fragments in a fixed order; the resume-only-current behaviour means
     * only the visible page reaches the resumed state.
     */
    inner class PagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            when (position) {
                0 ->
                    return DemoFragment()
                1 ->
                    return FMFragment()
                2 ->
                    return CampaignFragment()
                3 ->
                    return HOFragment()
                4 ->
                    return DealerVisitFragment()


                5-> return NewDealerFragment()

                else ->
                    return FMFragment()
            }
        }

        /**
         * Must match the positions handled in getItem: 0 to 5 give six pages.
         */
        override fun getCount(): Int {
            return 6
        }

    }

    companion object {
        const val TAG = "AgromaxVisitL"
        /**
         * Stores the model under the "model" key that onCreate reads back; a null model is
         * allowed.
         */
        fun start(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, AgromaxVisitLitingActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
