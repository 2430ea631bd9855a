// Stand-in for a feature-group resolution result.
package F

sealed class e_2

class a_2(@JvmField val group: D.c_2) : e_2()

class b_2 private constructor() : e_2() { companion object { @JvmField val a = b_2() } }
