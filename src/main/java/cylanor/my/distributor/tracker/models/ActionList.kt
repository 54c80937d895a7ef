package cylanor.my.distributor.tracker.models

/**
 * One entry of get_action_list (GetAction.data); no caller reads its fields.
 */
class ActionList
