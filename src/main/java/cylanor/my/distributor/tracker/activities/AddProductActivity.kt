/*
 * Runs the add or edit product screen, bound to AddProductViewModel. It prefills from the "model"
 * extra, which is null when start uses its default and so stands for a new product. A unit chosen
 * in AddItemUnitActivity comes back through onActivityResult and is handed to setUnitModel. The
 * screen closes when the view model signals onSuccess.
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
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.databinding.ActivityAddProductBinding
import cylanor.my.distributor.tracker.models.ItemUnitModel
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.viewmodels.AddProductViewModel

class AddProductActivity : AppCompatActivity() {

    private val viewModel: AddProductViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityAddProductBinding>(this, R.layout.activity_add_product)
        binding.vm = viewModel
        binding.lifecycleOwner = this
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewModel.onSuccess.observe(this, Observer { onBackPressed() })
        viewModel.title.observe(this, Observer { title = it })
        viewModel.preFillData(intent.getParcelableExtra("model"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 123 is the one AddItemUnitActivity.start uses, and cancelled or other results are
        // ignored.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            // If no Intent came back, a null model reaches setUnitModel.
            val model = data?.getParcelableExtra<ItemUnitModel>("model")
            viewModel.setUnitModel(model)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    companion object {
        @JvmStatic
        fun start(context: Context, model: ProductListResponse.ProductListModel? = null) {
            Intent(context, AddProductActivity::class.java).apply {
                putExtra("model", model)
                // Started with plain startActivity, so the caller gets no result back.
                context.startActivity(this)
            }
        }
    }
}
