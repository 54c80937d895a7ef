/*
 * Runs the screen for picking a primary and a secondary unit, bound to AddItemUnitViewModel
 * through data binding. Every emission of productUnits rebuilds both search dialogs from that
 * list. Picking an entry writes its name back into the view model and calls checkUnitSelected. Tap
 * events open the dialogs, and onSuccess returns the finished model to the caller as the "model"
 * extra with RESULT_OK before closing. The activity is launched for a result with request code
 * 123, which AddProductActivity checks for.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.webfreaksolution.searchdialog.SearchDialog
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.databinding.ActivityAddItemUnitBinding
import cylanor.my.distributor.tracker.models.ItemUnitModel
import cylanor.my.distributor.tracker.models.ProductUnitResponse
import cylanor.my.distributor.tracker.viewmodels.AddItemUnitViewModel

class AddItemUnitActivity : AppCompatActivity() {
    /**
     * Stays null until productUnits first emits, so an earlier tap does nothing because of the
     * safe call in the tap observers.
     */
    private var primarySpinner: SearchDialog<ProductUnitResponse.ProductUnitModel>? = null
    private var secondarySpinner: SearchDialog<ProductUnitResponse.ProductUnitModel>? = null

    internal val viewModel: AddItemUnitViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityAddItemUnitBinding>(this, R.layout.activity_add_item_unit)
        binding.vm = viewModel
        // A lifecycle owner is needed for LiveData expressions in the layout to refresh the views.
        binding.lifecycleOwner = this
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewModel.title.observe(this, Observer { title = it })
        viewModel.productUnits.observe(this, Observer {
            // Inside the lambda, "it" is the chosen ProductUnitModel and shadows the list.
            primarySpinner = SearchDialog(this@AddItemUnitActivity, it, "Select Primary Unit") {
                viewModel.primaryUnit.value = it.name
                viewModel.checkUnitSelected()
            }
            secondarySpinner = SearchDialog(this@AddItemUnitActivity, it, "Select Secondary Unit") {
                viewModel.secondaryUnit.value = it.name
                viewModel.checkUnitSelected()
            }
        })
        viewModel.primaryTap.observe(this, Observer { primarySpinner?.showDialog() })
        viewModel.secondaryTap.observe(this, Observer { secondarySpinner?.showDialog() })
        viewModel.onSuccess.observe(this, Observer {
            val data = Intent()
            data.putExtra("model", it)
            setResult(Activity.RESULT_OK, data)
            onBackPressed()
        })

        // The extra is null when start was given a null model, so preFillData must accept null.
        viewModel.preFillData(intent.getParcelableExtra("model"))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, so no menu selection is passed on to the default handling.
        return true
    }

    companion object {
        @JvmStatic
        fun start(context: Context, model: ItemUnitModel?) {
            Intent(context, AddItemUnitActivity::class.java).apply {
                putExtra("model", model)
                (context as AppCompatActivity).startActivityForResult(this, 123)
            }
        }
    }
}
