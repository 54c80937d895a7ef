/*
 * Shows a list of quotations fetched from the employee API for one user, and reloads it on every
 * resume. onCreate reads an optional EmployeeModel extra, sets the title and the role-dependent
 * floating button, and attaches a QuotationAdapter that starts empty. It then calls
 * getQuotationList, which picks the user id, runs the request on an IO thread and pushes either
 * the result or an empty list into the adapter on the main thread. All requests go into one
 * CompositeDisposable that onDestroy clears.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.QuotationAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class QuotationListActivity : AppCompatActivity() {

    private val TAG = "SalesListActivity"
    internal var quotationAdapter: QuotationAdapter? = null
    private var recyclerView: RecyclerView? = null
    internal var fab: FloatingActionButton? = null
    internal var progressBar: ProgressBar? = null
    internal var simpleDateFormat: SimpleDateFormat? = null
    /**
     * Holds every request started by getQuotationList so onDestroy can cancel them together, and
     * results that arrive later never reach a destroyed activity.
     */
    private val disposable = CompositeDisposable()
    /**
     * Employee passed by startFromHome; it is null when the screen is opened through start, and
     * then the logged-in user's own id is used.
     */
    internal var model: EmployeeModel? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sales_list)
        model = intent?.getParcelableExtra("model")
        progressBar = findViewById(cylanor.my.rex.tracker.R.id.progressBar)

        title = "Enquiry List"
        try {
            // The name-based title is only built for non-employee roles; employees keep the fixed
            // title, and any exception here is printed while the fixed title stays.
            if (!PreferenceUtils.getInstance().isEmployee) {
                if(model != null) {
                  // Use the first word of the employee's name in the title
                  if(!model?.name.isNullOrEmpty()){
                      // Splits on single spaces, drops trailing empty pieces and keeps the first
                      // word, so "A B " gives the pieces A, B and "", and the title gets "A".
                      val name : String? = model?.name?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.get(0)
                      title = getString(R.string.enquiry_text, name ?: "")
                  }

                }

            }
        }catch (e : Exception){
            e.printStackTrace()
        }

        recyclerView = findViewById(cylanor.my.rex.tracker.R.id.recyclerView)
        fab = findViewById(cylanor.my.rex.tracker.R.id.fab)

        // Admins and sub-admins cannot add quotations, so the button is hidden for them; only
        // employees get a handler that opens QuotationFormActivity.
        if (PreferenceUtils.getInstance().isAdmin) {
            fab?.visibility = View.GONE
        }else if(PreferenceUtils.getInstance().isSubAdmin) {
            fab?.visibility = View.GONE
        } else if (PreferenceUtils.getInstance().isEmployee) {
            fab?.setOnClickListener { QuotationFormActivity.start(this) }
        }

        recyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView?.setHasFixedSize(true)

        quotationAdapter = QuotationAdapter(ArrayList(), this)
        recyclerView?.adapter = quotationAdapter

        simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        getQuotationList()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }
/**
 * Chooses the id in order: the model's id, else the stored userId, and an "enquiry" intent action
 * overrides both with the "id" extra. For example, if the screen was opened via startFromHome with
 * a model whose id is 7 and there is no action, the request uses 7.
 */
fun getQuotationList() {
    var id = if (model != null) model?.id else PreferenceUtils.getInstance().userId
    if ("enquiry".equals(intent.action, ignoreCase = true)) {
        id = intent.getStringExtra("id")
    }
    val dateString = simpleDateFormat?.format(Date()) ?: ""

    val progressDialog = LPLUtils.showProgress(this)
    // subscribeOn moves the network call to the IO scheduler wherever it sits in the chain, while
    // observeOn delivers both callbacks on the main thread so views and toasts can be touched.
    disposable.add(
        APIService.getEmployeeApi().getQuoationAppt(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ quotation ->
                LPLUtils.hideProgress(progressDialog)
                progressBar?.visibility = View.GONE
                if (quotation != null) {
                    // success is compared with the string "1", ignoring case; any other value
                    // counts as failure, so the list is cleared and the server message is shown.
                    if ("1".equals(quotation.success, ignoreCase = true)) {
                        if (quotation.quotation_list != null) {
                            quotationAdapter?.setData(quotation.quotation_list!!)
                        } else {
                            quotationAdapter?.setData(ArrayList())
                            Toast.makeText(this@QuotationListActivity, quotation.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        quotationAdapter?.setData(ArrayList())
                        Toast.makeText(this@QuotationListActivity, quotation.message, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    LPLUtils.hideProgress(progressDialog)
                    Toast.makeText(this@QuotationListActivity, "Unable to get quotation list.", Toast.LENGTH_SHORT).show()
                }
            }, { throwable ->
                LPLUtils.hideProgress(progressDialog)
                Log.e(TAG, "quotationList: ", throwable)
                // An IOException means the network failed and shows the no-internet text; any
                // other error shows its own localized message.
                if (throwable is IOException) {
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@QuotationListActivity, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            })
    )
}

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    /**
     * Returns true for every item, so menu events never reach the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return true
    }

    /**
     * Reloads when the user comes back from another screen, such as the quotation form. On first
     * launch this runs right after the call in onCreate.
     */
    override fun onResume() {
        super.onResume()
        getQuotationList()
    }

    companion object {

        /**
         * Opens the list without a model, so it loads the logged-in user's quotations under the
         * fixed title.
         */
        fun start(context: Context) {
            val intent = Intent(context, QuotationListActivity::class.java)
            context.startActivity(intent)
        }

        fun startFromHome(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, QuotationListActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
