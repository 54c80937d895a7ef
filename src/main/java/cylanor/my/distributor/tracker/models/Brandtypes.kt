package cylanor.my.distributor.tracker.models

/**
 * One entry of get_brands (GetBrands.data); no caller reads its fields.
 */
class Brandtypes
