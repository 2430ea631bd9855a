// Stand-in for the descriptor library's common helpers.
package common

enum class Visibility { PUBLIC }

object Lists {
  @JvmStatic fun <T> of(vararg items: T): List<T> = items.asList()
}
