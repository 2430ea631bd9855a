// Stand-in for a descriptor's method slot.
package o2

open class d_2
