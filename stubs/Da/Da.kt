// Stands for Kotlin's NoWhenBranchMatchedException (shrunk).
package Da

class q_2(val kind: Int) : RuntimeException()
