// Stand-in for Kotlin metadata string and qualified-name tables.
package namestable

enum class NameKind { CLASS, PACKAGE, LOCAL }

class QualifiedNameEntry(@JvmField val parentIndex: Int, @JvmField val shortNameIndex: Int, @JvmField val kind: NameKind?)

class QualifiedNameList(@JvmField val entries: List<QualifiedNameEntry>)

class StringList(@JvmField val strings: List<String>)
