// Stand-in for a component container's typed lookup.
package container

fun interface DependencyContainer { fun get(type: Class<*>): Any? }
