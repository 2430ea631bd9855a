// Stand-in for a constant value of an annotation argument.
package da

class f_2(@JvmField val value: Any?)
