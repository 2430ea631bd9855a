/*
 * Image options carried as one integer code.
 */
package app.imaging

class ImageOptions(@JvmField val code: Int)
