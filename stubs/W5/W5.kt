// Stand-in for Kotlin reflection's binary class factory.
package W5

import binaryclasses.BinaryClass

object a_2 {
  @JvmStatic fun a(klass: Class<*>): BinaryClass? = if (klass.isAnnotationPresent(Metadata::class.java)) BinaryClass(klass) else null
  @JvmStatic fun n(value: () -> Any?, property: Any?): Any? = value()
}
