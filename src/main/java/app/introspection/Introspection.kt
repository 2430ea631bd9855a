package app.introspection

import S8.p_2
import expo.modules.filesystem.FileSystemFileEventType

// The filesystem records' descriptors: the descriptor library's holders under the names used here.
typealias PropertyAccessor = definitions.PropertyAccessor
typealias ClassDescriptor = S8.f_2
typealias PropertyDescriptor = S8.h_2

object Types {
  @JvmStatic fun classType(type: Class<*>, nullable: Boolean, descriptor: Any?) = p_2.a(type, nullable, descriptor)
  @JvmStatic fun genericType(type: Class<*>, nullable: Boolean, arguments: List<S8.m_2>) = p_2.b(type, nullable, arguments)
  @JvmField val BOOLEAN = p_2.k
  @JvmField val NULLABLE_STRING = classType(String::class.java, true, null)
  @JvmField val LONG = classType(Long::class.java, false, null)
  @JvmField val NULLABLE_LONG = classType(Long::class.javaObjectType, true, null)
  // The element type of a watch's event list.
  @JvmField val ELEMENT = classType(FileSystemFileEventType::class.java, false, null)
}
