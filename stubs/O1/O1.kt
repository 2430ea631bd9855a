// Stand-in for the shrunk component built from its two dependencies.
package O1

class l_2
class i(@JvmField val a: l_2, @JvmField val b: g8.k_2)
