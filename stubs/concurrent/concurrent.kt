// Stand-in for CameraX's callback-to-future completers and resolvers: one completer under each caller's name.
package concurrent

typealias Completer = app.completion.CompletionCallback
interface Resolver { fun attachCompleter(completer: Completer): String }
interface PendingCompleter { fun b(value: Any?): Boolean; fun c(error: Throwable): Boolean }
open class FutureCompleter : r0.i(), PendingCompleter
interface FutureResolver { fun describe(completer: FutureCompleter): String }
