package cylanor.my.distributor.tracker.location

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * One tracked point between the day's first and last: its time as the title, its MarkerInfoModel
 * JSON as the snippet (read by LocationUtils.showLocationInfoDialog) and its place in the day's
 * order.
 */
class MarkerClusterItem(
    lat: Double,
    lng: Double,
    override val title: String?,
    override val snippet: String?,
    val index: Int
) : ClusterItem {
    override val position = LatLng(lat, lng)
}
