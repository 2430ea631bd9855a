/*
 * Maps FileInfo's six fields to integer indices so generic code can read and write them without
 * reflection. The getter and setter switch on the index. The descriptor ties each field's name and
 * type to that same index, with this object as the accessor. A caller finds a name in the
 * descriptor, takes its index and passes it with the instance to the getter or setter, so the
 * indices must stay aligned across all three.
 */
package app.filesystem.bindings

import app.descriptors.Slot
import app.fields.FieldAnnotation
import app.introspection.ClassDescriptor
import app.introspection.PropertyAccessor
import app.introspection.PropertyDescriptor
import app.introspection.Types
import app.media.MediaDispatcher
import app.records.RecordAnnotation
import app.util.EmptyArguments
import expo.modules.filesystem.FileInfo

/**
 * Property accessors and descriptor for [expo.modules.filesystem.FileInfo].
 */
object FileInfoProperties : PropertyAccessor {
  /**
   * Each branch casts the target, so a null or non-FileInfo target throws. Any index outside 0 to
   * 5 throws IndexOutOfBoundsException, with the index as its message.
   */
  override fun `__pika$PropertyGet`(target: Any?, index: kotlin.Int): Any? = when (index) {
    0 -> (target as FileInfo).exists
    1 -> (target as FileInfo).uri
    2 -> (target as FileInfo).md5
    3 -> (target as FileInfo).size
    4 -> (target as FileInfo).modificationTime
    5 -> (target as FileInfo).creationTime
    else -> throw IndexOutOfBoundsException(index.toString())
  }

  /**
   * The value cast must fit the field type: index 0 takes a non-null Boolean and rejects null,
   * while indices 1 to 5 accept null.
   */
  override fun `__pika$PropertySet`(target: Any, index: kotlin.Int, value: Any?) {
    when (index) {
      0 -> (target as FileInfo).exists = value as kotlin.Boolean
      1 -> (target as FileInfo).uri = value as kotlin.String?
      2 -> (target as FileInfo).md5 = value as kotlin.String?
      3 -> (target as FileInfo).size = value as kotlin.Long?
      4 -> (target as FileInfo).modificationTime = value as kotlin.Long?
      5 -> (target as FileInfo).creationTime = value as kotlin.Long?
      else -> throw IndexOutOfBoundsException(index.toString())
    }
  }

  /**
   * Each PropertyDescriptor's index selects its getter and setter branch, so reordering only one
   * side sends values to the wrong field. For example, "size" carries 3, and branch 3 reads and
   * writes size.
   */
  val descriptor: ClassDescriptor = ClassDescriptor(
    FileInfo::class.java,
    arrayOf(MediaDispatcher(13, RecordAnnotation::class.java, EmptyArguments.INSTANCE, false)),
    arrayOf(
      PropertyDescriptor(
      "exists",
      arrayOf(MediaDispatcher(13, FieldAnnotation::class.java, EmptyArguments.INSTANCE, false)),
      Types.BOOLEAN,
      0,
      this
    ),
      PropertyDescriptor(
      "uri",
      arrayOf(MediaDispatcher(13, FieldAnnotation::class.java, EmptyArguments.INSTANCE, false)),
      Types.NULLABLE_STRING,
      1,
      this
    ),
      PropertyDescriptor(
      "md5",
      arrayOf(MediaDispatcher(13, FieldAnnotation::class.java, EmptyArguments.INSTANCE, false)),
      Types.NULLABLE_STRING,
      2,
      this
    ),
      PropertyDescriptor(
      "size",
      arrayOf(MediaDispatcher(13, FieldAnnotation::class.java, EmptyArguments.INSTANCE, false)),
      Types.NULLABLE_LONG,
      3,
      this
    ),
      PropertyDescriptor(
      "modificationTime",
      arrayOf(MediaDispatcher(13, FieldAnnotation::class.java, EmptyArguments.INSTANCE, false)),
      Types.NULLABLE_LONG,
      4,
      this
    ),
      PropertyDescriptor(
      "creationTime",
      arrayOf(MediaDispatcher(13, FieldAnnotation::class.java, EmptyArguments.INSTANCE, false)),
      Types.NULLABLE_LONG,
      5,
      this
    ),
    ),
    arrayOf(
      Slot(),
      Slot(),
      Slot(),
      Slot(),
      Slot(),
      Slot(),
      Slot(),
      Slot(),
      Slot(),
      Slot()
    )
  )
}
