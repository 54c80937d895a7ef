package cylanor.my.distributor.tracker.models

/**
 * Item type of VisitAgromaxActivity's visit dialog, which the screen never fills.
 */
class WorkPlace
