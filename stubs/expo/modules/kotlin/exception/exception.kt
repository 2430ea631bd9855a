// Stand-in for the module runtime's coded error.
package expo.modules.kotlin.exception

open class CodedException(@JvmField val code: String, message: String?, cause: Throwable?) : Exception(message, cause)

class UnexpectedException(cause: Throwable) : CodedException("ERR_UNEXPECTED", cause.toString(), cause)
