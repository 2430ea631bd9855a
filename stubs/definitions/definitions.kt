// Stand-in for the record-descriptor library under its readable names; the holders and the accessor are those of S8.
package definitions

import S8.p_2

typealias PropertyAccessor = S8.i

typealias ClassDefinition = S8.f_2
typealias PropertyDefinition = S8.h_2

object TypeDescriptors {
  @JvmStatic fun of(type: Class<*>, nullable: Boolean, descriptor: Any?) = p_2.a(type, nullable, descriptor)
  @JvmStatic fun parameterized(type: Class<*>, nullable: Boolean, arguments: List<S8.m_2>) = p_2.b(type, nullable, arguments)
  @JvmField val BOOLEAN = p_2.k
  @JvmField val STRING = p_2.i
  @JvmField val INT = of(Int::class.java, false, null)
  @JvmField val NULLABLE_INT = of(Int::class.javaObjectType, true, null)
  @JvmField val DOUBLE = of(Double::class.java, false, null)
}

object Definitions {
  @JvmField val DEFAULT_METHODS = arrayOf<Any>()
}
