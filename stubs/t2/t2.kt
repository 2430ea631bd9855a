// Stand-in for a mutable value holder.
package t2

class h_2(@JvmField var value: Any?)
