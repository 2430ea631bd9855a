// Stand-in for a listenable future.
package asyncresults

import java.util.concurrent.Executor
import java.util.concurrent.Future

interface PendingResult : Future<Any?> {
  fun addListener(listener: Runnable, executor: Executor)
}
