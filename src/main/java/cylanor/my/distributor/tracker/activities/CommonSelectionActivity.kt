/*
 * Shows a searchable, paged list for choosing a country, state, city/district or village. The type
 * extra gives the kind of list and commonId the parent record. The type sets both the title and
 * the parameter name that ties the list to its parent, and that name is passed with a query to
 * CommonSelectionViewModel.geList: first with an empty query in pagination, then again on each
 * search submit. The view model's employeeModel LiveData feeds the adapter, typed text triggers a
 * delayed searchEmployee call, and the screen is opened for a result with request code CODE.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.CommonSelectionAdapter
import cylanor.my.distributor.tracker.viewmodels.CommonSelectionViewModel
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

class CommonSelectionActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {
    private val disposable = CompositeDisposable()

    override fun onQueryTextSubmit(query: String): Boolean {
        Log.d(TAG, query)
        // Countries have no parent, so the parameter name is empty; states filter by country_id,
        // cities by state_id and villages by city_id, and any other type gives null. This is the
        // same mapping as in pagination.
        val paramName = when (type) {
            "countries" -> {
                title = "Select Country"
                ""
            }
            "states" -> {
                title = "Select State"
                "country_id"
            }
            "cities" -> {
                title = "Select City/District"
                "state_id"
            }
            "villages" -> {
                title = "Select Village"
                "city_id"
            }
            else -> null
        }
        selectionViewModel?.geList(query, type, paramName, commonId)

        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        Log.d(TAG, newText)
        // Each change schedules its own call after 600 ms, and earlier ones are not cancelled, so
        // typing 'a' then 'b' runs searchEmployee with 'a' and then with 'ab'.
        disposable.add(
            Observable.just(true)
                .delay(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    selectionViewModel?.searchEmployee(newText)
                }
        )
        return true
    }

    private var type: String? = null
    private var commonId: String? = null

    private var selectionViewModel: CommonSelectionViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_selection)

        setSupportActionBar(findViewById(R.id.toolbar))
        type = intent.getStringExtra("type")
        commonId = intent.getStringExtra("commonId")

        findViewById<RecyclerView>(R.id.commonSelectionRV).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.commonSelectionRV).setHasFixedSize(true)
        findViewById<MaterialSearchView>(R.id.searchHolder).addQueryTextListener(this)


        pagination()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun pagination() {
        selectionViewModel = ViewModelProvider(this).get(CommonSelectionViewModel::class.java)
        val paramName = when (type) {
            "countries" -> {
                title = "Select Country"
                ""

            }
            "states" -> {
                title = "Select State"
                "country_id"
            }
            "cities" -> {
                title = "Select City/District"
                "state_id"
            }
            "villages" -> {
                title = "Select Village"
                "city_id"
            }
            else -> null
        }
        selectionViewModel?.geList("", type, paramName, commonId)

        // The item callback ignores which row was tapped and asks the view model to retry.
        adp = CommonSelectionAdapter { _, position ->
            Log.d(TAG, "Position $position");
            selectionViewModel?.retry()
        }
        // With this activity as lifecycle owner, each new list is delivered only while the screen
        // is active, and submitList hands it to the adapter.
        selectionViewModel?.employeeModel?.observe(this) {
            adp?.submitList(it)
        }

        findViewById<RecyclerView>(R.id.commonSelectionRV).adapter = adp
    }

    private var adp: CommonSelectionAdapter? = null


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
            }
            // The search action opens the search view and consumes the event.
            item.itemId == R.id.action_search -> {
                findViewById<MaterialSearchView>(R.id.searchHolder).showSearch()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    companion object {
        /**
         * Request code passed to startActivityForResult; a caller's onActivityResult can compare
         * against it.
         */
        const val CODE = 3
        private const val TAG = "CommonSelectionActivity"
        /**
         * Takes an Activity rather than a Context because the result has to come back to it.
         */
        fun start(context: Activity, type: String?, commonId: String?) {
            context.startActivityForResult(
                Intent(
                    context,
                    CommonSelectionActivity::class.java
                )
                    .putExtra("type", type)
                    .putExtra("commonId", commonId)
                , CODE
            )
        }
    }
}
