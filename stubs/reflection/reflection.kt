// Stand-in for the record-descriptor library under its reflection names; the holders are those of S8.
package reflection

import S8.p_2

typealias PropertyAccessor = S8.i
typealias ClassInfo = S8.f_2
typealias ClassDescriptor = S8.f_2
typealias PropertyInfo = S8.h_2
typealias PropertyDescriptor = S8.h_2

object PropertyTypes {
  @JvmField val STRING = p_2.i
  @JvmField val NULLABLE_STRING = p_2.a(String::class.java, true, null)
  @JvmField val BOOLEAN = p_2.k
  @JvmField val DOUBLE = definitions.TypeDescriptors.DOUBLE
}

typealias TypeFactory = definitions.TypeDescriptors

object EmptyDescriptors {
  @JvmField val annotations = arrayOf<Any>()
  @JvmField val extras = arrayOf<Any>()
}
