/*
 * Shows one consolidated target that arrives as a Parcelable intent extra and links its primary
 * and secondary figures to AsmTargetActivity. start puts the model into the intent. onCreate reads
 * it back, copies its fields into the text views when it is present, and makes the primary and
 * secondary views open AsmTargetActivity for the same target id on page 0 or page 1.
 */
package cylanor.my.distributor.tracker.asm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_asm_target_detail.*
import cylanor.my.distributor.tracker.R

class AsmTargetDetailActivity : AppCompatActivity() {

    var model: AsmConsolidateTarget? = null
    val disposable = CompositeDisposable()

    companion object {
        const val TAG = "AsmTargetDetailActivity"

        fun start(context: Context, model: AsmConsolidateTarget?) {
            val intent = Intent(context, AsmTargetDetailActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_asm_target_detail)
        // Gives null when the extra is absent, for example if the screen is opened without start.
        model = intent?.getParcelableExtra("model")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Target Detail"
        // Without a model, the views keep their layout defaults and the click handlers below do
        // nothing.
        if (model != null) {
            startDate.text = model?.from_date
            endDate.text = model?.to_date
            duration.text = model?.duration
            targetName.text = model?.target_name
            pt.text = model?.primary_target
            st.text = model?.secondary_target
            completed.text = model?.completed
            pending.text = model?.pending
        }

        pt.setOnClickListener {
            if (model != null) {
                // Page index 0 opens the AsmPTFragment page of AsmTargetActivity.
                AsmTargetActivity.start(this, model?.target_id, 0)
            }
        }
        st.setOnClickListener {
            if (model != null) {
                // Page index 1 opens the AsmSTFragment page for the same target id.
                AsmTargetActivity.start(this, model?.target_id, 1)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
