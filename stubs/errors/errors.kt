// Stand-in for the error of a `when` without a matching case.
package errors

class UnmatchedCaseException(kind: Int) : RuntimeException()
