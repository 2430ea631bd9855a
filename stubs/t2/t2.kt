// Stand-in for a mutable value holder and an input predicate.
package t2

class h_2(@JvmField var value: Any?)

interface f_2 { fun apply_3(input: Any?): Boolean }
