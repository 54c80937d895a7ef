package cylanor.my.distributor.tracker.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The appointment whose attachments are previewed; its concerned person titles a downloaded file.
 */
@Parcelize
data class AppointmentList(
    @Expose @SerializedName("concerned_person") val concernedPerson: String?
) : Parcelable
