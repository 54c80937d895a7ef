package cylanor.my.distributor.tracker.models

/**
 * Reply of client_list; no caller reads more than the envelope.
 */
class ClientListResponse : BaseResponse()
