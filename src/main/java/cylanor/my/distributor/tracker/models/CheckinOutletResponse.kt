package cylanor.my.distributor.tracker.models

/**
 * Reply of place_distributor_order_checkin / place_outlet_order_checkin; no caller reads more than the envelope.
 */
class CheckinOutletResponse : BaseResponse()
