/*
 * Hosts three swipeable pages for a user: page 0 lists tasks, page 1 lists targets, and page 2
 * shows the overall target list. The ViewPager and TabLayout are linked both ways, so swiping
 * selects the matching tab and tapping a tab moves the pager. Each tab selection retitles the
 * screen. The user id and name from the Intent are kept in public properties, and the Intent
 * action "target" opens the second page first.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.google.android.material.tabs.TabLayout

import java.util.Locale

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.databinding.ActivityTaskListBinding
import cylanor.my.distributor.tracker.fragments.TargetListFragment
import cylanor.my.distributor.tracker.fragments.TaskListFragment

class TaskListActivity : AppCompatActivity() {
    /**
     * Read from the "name" extra; start() does not supply it, so it is null when launched that
     * way.
     */
    var name: String? = null
    /**
     * Readable from outside, but only set here from the "user_id" extra.
     */
    var userId_2: String? = null
        private set
    private var action: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        // The action may be null; only "target" changes which page opens first.
        action = intent?.action
        userId_2 = intent.getStringExtra("user_id")
        name = intent.getStringExtra("name")

        val binding = DataBindingUtil.setContentView<ActivityTaskListBinding>(this, R.layout.activity_task_list)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        val supportFragmentManager = supportFragmentManager
        // Create the adapter that will return a fragment for each of the three
        // primary sections of the activity.
        val mSectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)

        // Set up the ViewPager with the sections adapter.
        binding.viewPager.adapter = mSectionsPagerAdapter
        // Pager-to-tab link: a swipe selects the matching tab.
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        // Tab-to-pager link: tapping a tab moves the pager.
        binding.tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager))

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The title is built from the tab label, so a tab labelled Targets gives "Targets
                // Allotted".
                title = String.format(Locale.getDefault(), "%s Allotted", tab.text)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        // This runs after the listeners are attached, so the tab strip follows the pager to page
        // 1.
        if (action == "target")
            binding.viewPager.currentItem = 1
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    inner class SectionsPagerAdapter internal constructor(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Creates a new fragment for a position; positions outside 0–2 fall back to a
         * TaskListFragment, though getCount keeps positions within that range.
         */
        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> return TaskListFragment()

                1 -> return TargetListFragment()

                2 -> return TargetListFragment.overall()
            }
            return TaskListFragment()
        }

        override fun getCount(): Int {
            // Must match the number of cases in getItem.
            return 3
        }
    }

    companion object {
        const val OVERALL = "overall"
        private val TAG = "TaskListActivity"

        /**
         * Sets only the user id, with no name and no action, so the screen opens on the first
         * page.
         */
        fun start(context: Context, userId: String?) {
            context.startActivity(
                    Intent(context, TaskListActivity::class.java)
                            .putExtra("user_id", userId))
        }

    }
}
