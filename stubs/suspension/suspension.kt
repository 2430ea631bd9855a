// Stand-in for a continuation and its failure.
package suspension

interface Resumption
class SuspensionException(message: String?) : Exception(message)
