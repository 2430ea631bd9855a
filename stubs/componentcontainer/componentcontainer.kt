// Stand-in for a dependency container's lookup.
package componentcontainer

fun interface ComponentContainer { fun get(type: Class<*>): Any? }
