// Stand-in for a view state.
package X

class d_2(@JvmField val id: Int)
