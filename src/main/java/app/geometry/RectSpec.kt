/*
 * A rectangle as four integer edges, compared by value.
 */
package app.geometry

data class RectSpec(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)
