// Stand-in for a value holder.
package J6

class h_2(@JvmField val x: Any?)
