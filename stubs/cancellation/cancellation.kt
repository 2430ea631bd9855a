// Stand-in for a cancellation signal's listener.
package cancellation

fun interface CancelListener { fun onCancel() }
