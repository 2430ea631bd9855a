// Stand-in for a pending action.
package runner

fun interface PendingAction { fun run() }
