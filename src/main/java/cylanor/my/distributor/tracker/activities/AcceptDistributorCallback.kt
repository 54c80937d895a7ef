/*
 * Handles the reply to a Retrofit request made for AddDistributorActivity. When the reply body has
 * success equal to "1" (case ignored), it sets the activity model's add_status to "1", closes the
 * screen and shows the server message. Any other body only shows the message. A null body does
 * nothing. Failed calls show the no-internet text for an IOException and the throwable's own
 * message otherwise.
 */
package cylanor.my.distributor.tracker.activities

import androidx.core.widget.NestedScrollView
import com.google.android.material.snackbar.Snackbar
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.BaseResponse

class AcceptDistributorCallback(private val activity: AddDistributorActivity) : Callback<BaseResponse> {

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        // The local name shadows the Response parameter, so from here on "response" means the
        // parsed body, which can be null.
        val response = response.body()
        if (response != null) {
            // The comparison ignores case and is null-safe, so a success of null falls into the
            // else branch.
            if ("1".equals(response.success, true)) {
                activity.model?.add_status = "1"
                activity.onBackPressed()
                // Prefixing "" makes a null message show as the text "null" rather than failing.
                Snackbar.make(activity.findViewById<NestedScrollView>(R.id.root), "" + response.message, Snackbar.LENGTH_SHORT)
                    .show()
            } else {
                Snackbar.make(activity.findViewById<NestedScrollView>(R.id.root), "" + response.message, Snackbar.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        // Retrofit reports network problems as an IOException, so that case gets the localized
        // no-internet string.
        if (t is IOException) {
            Snackbar.make(activity.findViewById<NestedScrollView>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT)
                .show()
        } else {
            Snackbar.make(activity.findViewById<NestedScrollView>(R.id.root), "" + t.localizedMessage, Snackbar.LENGTH_SHORT)
                .show()
        }
    }

}
