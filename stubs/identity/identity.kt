// Stand-in for an identity wrapper: equal only to a wrapper of the same object.
package identity

data class Identifier(@JvmField val value: Any?)
