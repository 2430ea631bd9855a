// Stand-in for the shrunk dependency pair.
package D0

class d_2(@JvmField val c: Any?, @JvmField val d: Any?)
