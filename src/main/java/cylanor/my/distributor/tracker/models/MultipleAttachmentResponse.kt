/*
 * Response whose nullable data list holds the adapter's resume models.
 */
package cylanor.my.distributor.tracker.models

import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter

data class MultipleAttachmentResponse(
    val data: List<AttachmentListAdapter.ResumeModel>?
) : BaseResponse()
