// Stand-in for a continuation and the no-branch error.
package coroutines

import kotlin.coroutines.Continuation

class SuspendedCall(private val continuation: Continuation<Any?>) {
  @Suppress("UNCHECKED_CAST")
  fun resumeWith(result: Any?) = continuation.resumeWith(if (result is Result<*>) result as Result<Any?> else Result.success(result))
}

class UnmatchedBranchError(kind: Int) : NoWhenBranchMatchedException()
