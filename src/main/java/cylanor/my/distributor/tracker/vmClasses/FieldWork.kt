/*
 * Groups three lowercase vehicle-kind string codes and an empty code.
 */
package cylanor.my.distributor.tracker.vmClasses

object FieldWork {
    const val TWO_WHEELER="two_wheeler"
    const val FOUR_WHEELER="four_wheeler"
    const val PUBLIC_TRANSPORT="public_transport"
    const val EMPTY=""
}
