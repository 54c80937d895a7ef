/*
 * Handles the reply to the add request that AllowancesVM.addAllowance enqueues, and hides the
 * progress bar that method showed. A success flag of "1", compared without case, closes the screen
 * by finishing the Activity behind vm.context. Any other flag shows the server message in a
 * Snackbar on vm.root.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.ProgressBar

import com.google.android.material.snackbar.Snackbar

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class AddAllowanceCallback(private val progressBar: ProgressBar, private val vm: AllowancesVM) : Callback<BaseResponse> {

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        progressBar.visibility = View.GONE
        // Retrofit gives a null body for unsuccessful replies; in that case only the progress bar
        // is hidden and no message appears.
        val res = response.body()
        res?.let {
            if ("1".equals(res.success, ignoreCase = true)) {
                (vm.context as Activity).finish()
            } else {
                progressBar.visibility = View.GONE
                val sb = Snackbar.make(vm.root, res.message, Snackbar.LENGTH_LONG)
                sb.show()
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        Log.e("AllowancesVM", "onFailure: ", t)
        progressBar.visibility = View.GONE
        // A network-level failure arrives as IOException and shows the no-internet text; anything
        // else shows the throwable's own message.
        if (t is IOException) {
            SnackBarUtils.show(vm.root, R.string.no_internet)
        } else {
            SnackBarUtils.show(vm.root, t.localizedMessage)
        }
    }

}
