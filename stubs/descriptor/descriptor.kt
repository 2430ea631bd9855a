// Stand-in for the record-descriptor library under its descriptor names; the holders are those of S8.
package descriptor

import S8.p_2

typealias PropertyAccessor = S8.i
typealias RecordDescriptor = S8.f_2
typealias PropertyDescriptor = S8.h_2

object TypeDescriptors {
  @JvmStatic fun of(type: Class<*>, nullable: Boolean, descriptor: Any?) = p_2.a(type, nullable, descriptor)
  @JvmField val nonNullString = p_2.i
  @JvmField val nullableString = of(String::class.java, true, null)
  @JvmField val intType = of(Int::class.java, false, null)
  @JvmField val nullableInt = of(Int::class.javaObjectType, true, null)
}

object DescriptorDefaults {
  @JvmField val EMPTY_ARRAY = arrayOf<Any>()
}
