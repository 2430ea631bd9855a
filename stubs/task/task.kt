// Stand-in for a task completion source.
package task

class CompletionSource {
  @JvmField var done = false
  @JvmField var result: Any? = null
  fun setResult(value: Any?) {
    check(!done) { "Task is already complete" }
    done = true
    result = value
  }
}
