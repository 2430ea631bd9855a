// Stand-in for a listenable future.
package N6

import java.util.concurrent.Executor
import java.util.concurrent.Future

interface a_2 : Future<Any?> { fun a(listener: Runnable, executor: Executor) }
