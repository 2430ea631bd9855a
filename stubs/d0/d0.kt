// Stand-in for an observable's state value.
package d0

data class b_2(@JvmField val value: Any?)
