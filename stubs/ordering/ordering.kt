// Stand-in for the package ordering: by class name.
package ordering

class SortComparator(@JvmField val kind: Int) : Comparator<Any> {
  override fun compare(a: Any, b: Any) = a.javaClass.name.compareTo(b.javaClass.name)
}
