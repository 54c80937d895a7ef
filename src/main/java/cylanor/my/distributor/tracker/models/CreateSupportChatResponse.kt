/*
 * The reply to creating a support chat: BaseResponse's fields plus a nullable id.
 */
package cylanor.my.distributor.tracker.models

data class CreateSupportChatResponse(
    val id: Int?
) : BaseResponse()
