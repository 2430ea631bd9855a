// Stand-in for the image source error.
package imageerrors

open class ImageSourceException(message: String?, cause: Throwable?) : Exception(message, cause)
