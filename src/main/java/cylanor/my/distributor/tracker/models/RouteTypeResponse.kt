package cylanor.my.distributor.tracker.models

/**
 * Reply of get_industry for route types; no caller reads more than the envelope.
 */
class RouteTypeResponse : BaseResponse()
