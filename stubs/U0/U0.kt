// Stand-in for the data store's states.
package U0

abstract class U_2(@JvmField val a: Int)

class V_2 private constructor() : U_2(-1) { companion object { @JvmField val b = V_2() } }

class M_2(@JvmField val error: Throwable, a: Int) : U_2(a)

class c_2(@JvmField val value: Any?, a: Int) : U_2(a)

class K_2(@JvmField val finalException: Throwable) : U_2(Int.MAX_VALUE)
