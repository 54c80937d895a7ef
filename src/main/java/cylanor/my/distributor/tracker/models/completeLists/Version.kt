package cylanor.my.distributor.tracker.models.completeLists

/**
 * The "version" block of an export reply, kept by ExportExcelOutletAndDistributor for Gson only.
 */
class Version
