// Stand-in for a triple with public fields.
package tuples

class Trio(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?)
