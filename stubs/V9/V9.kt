// Stand-in for a Kotlin metadata version.
package V9

class f_2(@JvmField val numbers: IntArray)
