package cylanor.my.distributor.tracker.models

/**
 * An employee's phone as stored in the realtime database (users/<id>/device_info). permissions
 * holds one {permission: granted} map per requested permission.
 */
data class DeviceInfoModel(
    val appVersionCode: Int = 0,
    val appVersionName: String? = null,
    val brand: String? = null,
    val model: String? = null,
    val os: String? = null,
    val osVersion: String? = null,
    val ramAvailable: String? = null,
    val internalAvailable: String? = null,
    val imeis: List<String>? = null,
    val simNumbers: List<String>? = null,
    val permissions: List<Map<String, Boolean>>? = null
)
