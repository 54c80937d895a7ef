/*
 * Backs an attachment preview screen: deleteAttachment asks the employee API to remove the
 * attachment named by id and, once a body comes back, returns RESULT_OK with the given position to
 * the launching screen and finishes. Failures are reported as Snackbars on view.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import com.google.android.material.snackbar.Snackbar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class PreviewActivityVm(internal var context: Context, @JvmField val view: View, private val attachmentPath: String?, private val id: String?) : BaseObservable() {

    val imageViewAttachment = ObservableField("")

    fun deleteAttachment(position:Int) {
        APIService.getEmployeeApi().deleteAttachment(id).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                // Any non-null body counts as done; its success field is not read.
                if (response.body() != null) {
                    val intent = Intent()
                    // position is returned unchanged under the "position" extra, so the launching
                    // screen can tell which item the result is for.
                    intent.putExtra("position",position)
                    (context as Activity).setResult(Activity.RESULT_OK,intent)
                    (context as Activity).finish()
                } else
                    Snackbar.make(view, "Unknown Error Occurred ", Snackbar.LENGTH_LONG).show()
            }

            override fun onFailure(call: Call<BaseResponse>, error: Throwable) {
                if (error is IOException)
                    SnackBarUtils.show(view, R.string.no_internet)
                else
                    SnackBarUtils.show(view, error.localizedMessage)
            }


        })

    }


}
