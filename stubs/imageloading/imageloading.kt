// Stand-in for the image-loading failure.
package imageloading

class ImageLoadingException(message: String, cause: Throwable) : Exception(message, cause)
