// Stand-in for Kotlin class ids and names.
package names

abstract class ClassIdentifier

class SimpleName(private val name: String) { fun asString() = name }
