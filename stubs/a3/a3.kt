// Stand-in for the shrunk listener holder.
package a3

class c_2(@JvmField val y: Any?)
