package cylanor.my.distributor.tracker.models.target

import cylanor.my.distributor.tracker.models.BaseResponse

/**
 * Reply of add_target; the screen reads only the envelope.
 */
class AddTarget : BaseResponse()
