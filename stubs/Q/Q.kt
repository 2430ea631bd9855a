// Stand-in for CameraX's image processing error.
package Q

class a_2(message: String?, cause: Throwable?) : Exception(message, cause)
