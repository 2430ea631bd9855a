// Stand-in for Kotlin reflection's class loading helpers.
package Q7

object k_2 {
  @JvmStatic fun S(loader: ClassLoader, name: String): Class<*>? = try { Class.forName(name, false, loader) } catch (e: ClassNotFoundException) { null }
}
