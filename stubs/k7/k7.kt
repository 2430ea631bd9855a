// Stand-in for the shrunk module holder.
package k7

class c_2(@JvmField val a: Any?)
