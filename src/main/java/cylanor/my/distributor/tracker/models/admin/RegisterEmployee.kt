package cylanor.my.distributor.tracker.models.admin

import cylanor.my.distributor.tracker.models.BaseResponse

/**
 * Reply of register_tracker_user; the screen reads only the envelope.
 */
class RegisterEmployee : BaseResponse()
