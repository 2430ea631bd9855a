// Stand-in for a component container: sets of components by qualifier.
package V2

open class c_2(private val sets: Map<Any, Set<Any?>> = emptyMap()) { fun f(qualifier: Any): Set<Any?> = sets[qualifier].orEmpty() }
