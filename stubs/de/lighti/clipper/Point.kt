// Stand-in for the Clipper polygon library's point types (not served by any registry), written from this project's callers.
package de.lighti.clipper

abstract class Point {
    /** A point in integer (screen pixel) coordinates. */
    class LongPoint(val x: Long, val y: Long) : Point()
}
