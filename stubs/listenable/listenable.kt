// Stands for Guava's listenable future: the project's pending result.
package listenable

open class PendingResult : app.pending.PendingResult()
