// Stand-in for a value provider interface.
package inject

fun interface ValueProvider { fun getValue(): Any? }
