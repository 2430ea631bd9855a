// Stand-in for the image picker's shrunk source-choice callback.
package Da

fun interface e0_2 {
  fun invoke(choice: Any?): Any?
}
