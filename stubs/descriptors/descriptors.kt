// Stand-in for metadata versions and the name table reader.
package descriptors

object MetadataVersions { @JvmField val CURRENT = V9.f_2(intArrayOf(2, 1, 0)) }

interface NameLookup {
  fun getString(index: Int): String
  fun getQualifiedName(index: Int): String
  fun isLocalName(index: Int): Boolean
}
