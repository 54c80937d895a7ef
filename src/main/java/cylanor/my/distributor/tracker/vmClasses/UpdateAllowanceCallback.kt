/*
 * Handles the reply to the update request that AllowancesVM.updateAllowance enqueues to the same
 * endpoint used for adding. On success it toasts the server message and finishes the Activity
 * behind vm.context. A failure flag shows that message in a Snackbar, and a missing body shows a
 * fixed toast. The progress bar is hidden on every path.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class UpdateAllowanceCallback(private val progressBar: ProgressBar, val vm: AllowancesVM) : Callback<BaseResponse> {
    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        progressBar.visibility = View.GONE
        val res = response.body()
        // A null body, which Retrofit gives for unsuccessful replies, falls through to the elvis
        // toast.
        res?.let {
            if ("1".equals(res.success, ignoreCase = true)) {
                Toast.makeText(vm.context, res.message, Toast.LENGTH_SHORT).show()
                (vm.context as Activity).finish()
            } else {
                progressBar.visibility = View.GONE
                val sb = Snackbar.make(vm.root, res.message, Snackbar.LENGTH_LONG)
                sb.show()
            }
        } ?: Toast.makeText(vm.context, "Unexpected error occurrerd", Toast.LENGTH_SHORT).show()
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        // No connection, seen as IOException, shows the no-internet text; other errors show their
        // message before the log and the progress bar is hidden.
        if (t is IOException) {
            SnackBarUtils.show(vm.root, R.string.no_internet)
        } else {
            SnackBarUtils.show(vm.root, t.localizedMessage)
        }
        Log.e("AllowancesVM", "onFailure: ", t)
        progressBar.visibility = View.GONE
    }

}
