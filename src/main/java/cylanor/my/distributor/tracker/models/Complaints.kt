package cylanor.my.distributor.tracker.models

/**
 * One entry of get_complaint_status (GetCompalintStatus.data); no caller reads its fields.
 */
class Complaints
