// Stand-in for Kotlin result failures.
package results

object ResultFailures { @JvmStatic fun create(exception: Throwable): Any = Result.failure<Any?>(exception) }
