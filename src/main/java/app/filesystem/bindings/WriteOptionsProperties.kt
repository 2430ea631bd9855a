/*
 * Exposes the encoding and append fields of WriteOptions through index-based get and set methods.
 * It also builds a descriptor that names each field with its type and index and points back to
 * this object, so generic code can resolve a name to the index these methods switch on.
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
import expo.modules.filesystem.WriteOptions

/**
 * Property accessors and descriptor for [expo.modules.filesystem.WriteOptions].
 */
object WriteOptionsProperties : PropertyAccessor {
  /**
   * A null or non-WriteOptions target fails the cast, and indices other than 0 and 1 throw
   * IndexOutOfBoundsException.
   */
  override fun `__pika$PropertyGet`(target: Any?, index: kotlin.Int): Any? = when (index) {
    0 -> (target as WriteOptions).encoding
    1 -> (target as WriteOptions).append
    else -> throw IndexOutOfBoundsException(index.toString())
  }

  override fun `__pika$PropertySet`(target: Any, index: kotlin.Int, value: Any?) {
    when (index) {
      // Both fields are non-null, so a null value throws at the cast, as does a value of another
      // type.
      0 -> (target as WriteOptions).encoding = value as expo.modules.filesystem.EncodingType
      1 -> (target as WriteOptions).append = value as kotlin.Boolean
      else -> throw IndexOutOfBoundsException(index.toString())
    }
  }

  /**
   * Indices 0 and 1 here must match the get and set branches for encoding and append.
   */
  val descriptor: ClassDescriptor = ClassDescriptor(
    WriteOptions::class.java,
    arrayOf(MediaDispatcher(13, RecordAnnotation::class.java, EmptyArguments.INSTANCE, false)),
    arrayOf(
      PropertyDescriptor(
      "encoding",
      arrayOf(MediaDispatcher(13, FieldAnnotation::class.java, EmptyArguments.INSTANCE, false)),
      Types.classType(
    expo.modules.filesystem.EncodingType::class.java, false, null
  ),
      0,
      this
    ),
      PropertyDescriptor(
      "append",
      arrayOf(MediaDispatcher(13, FieldAnnotation::class.java, EmptyArguments.INSTANCE, false)),
      Types.BOOLEAN,
      1,
      this
    ),
    ),
    arrayOf(
      Slot(),
      Slot(),
      Slot(),
      Slot(),
      Slot(),
      Slot()
    )
  )
}
