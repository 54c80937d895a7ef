/*
 * Adds a nullable list of orders to what BaseResponse carries.
 */
package cylanor.my.distributor.tracker.models

data class GenerateOrderResponse(
    val data: List<GenerateOrderModel>? = null
) : BaseResponse()
