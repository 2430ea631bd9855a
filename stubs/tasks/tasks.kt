// Stands for the Play services task under the names its listeners use.
package tasks

open class PendingTask(result: Any? = null, error: Exception? = null) : i6.h_2(result, error)
typealias TaskResult = PendingTask
fun interface SuccessListener { fun onSuccess(result: Any?) }
fun interface CompletionListener { fun onComplete(task: PendingTask) }
typealias CompleteListener = CompletionListener
fun interface TaskContinuation { fun removeEntry(task: PendingTask): Any? }
