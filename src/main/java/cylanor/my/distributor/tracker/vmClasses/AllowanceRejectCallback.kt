/*
 * Handles the reply to the reject request that AllowancesVM.onRejectClick sends with status "2"
 * and a reason. On success the held record becomes "2", vm.mStatus copies it, the Activity goes
 * back and Reason Saved is toasted. A failure flag toasts the server message.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Activity
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.BaseResponse

class AllowanceRejectCallback : Callback<BaseResponse> {
    private val vm: AllowancesVM

    constructor(vm: AllowancesVM) {
        this.vm = vm
    }

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        val base = response.body()

        if (base != null) {
            if ("1".equals(base.success, ignoreCase = true)) {
                vm.allowanceList?.let {
                    vm.allowanceList?.status = "2"
                }
                // Stays null when there is no record, since it mirrors the record's status.
                vm.mStatus = vm.allowanceList?.status
                (vm.context as Activity).onBackPressed()

                Toast.makeText(vm.context, "Reason Saved", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(vm.context, "" + base.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        // No connection, reported as IOException, shows the no-internet text; any other throwable
        // shows its message.
        if (t is IOException) {
            Snackbar.make(vm.root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
        } else {
            Snackbar.make(vm.root, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()
        }
    }
}
