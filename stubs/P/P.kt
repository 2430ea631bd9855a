// Stand-in for the annotation holder of the descriptor library: kind, annotation class and its arguments.
package P

class a_2(@JvmField val kind: Int, @JvmField val primary: Any?, @JvmField val secondary: Any?, unused: Boolean)
