/*
 * Gives indexed access to the debounce and events fields of WatchOptions. The getter and setter
 * switch on an index. The descriptor records each field's name, type and index, with this object
 * as the accessor, so a lookup by name ends in the matching branch.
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
import app.util.Lists
import expo.modules.filesystem.WatchOptions

/**
 * Property accessors and descriptor for [expo.modules.filesystem.WatchOptions].
 */
object WatchOptionsProperties : PropertyAccessor {
  /**
   * A null or non-WatchOptions target makes the cast throw, and an index other than 0 or 1 throws
   * IndexOutOfBoundsException.
   */
  override fun `__pika$PropertyGet`(target: Any?, index: kotlin.Int): Any? = when (index) {
    0 -> (target as WatchOptions).debounce
    1 -> (target as WatchOptions).events
    else -> throw IndexOutOfBoundsException(index.toString())
  }

  override fun `__pika$PropertySet`(target: Any, index: kotlin.Int, value: Any?) {
    when (index) {
      // debounce is a non-null Long, so a null value is rejected by the cast.
      0 -> (target as WatchOptions).debounce = value as kotlin.Long
      // This cast checks only that the value is a List or null. Element types are erased at
      // runtime, so a list holding other element types is not caught here.
      1 -> (target as WatchOptions).events = value as kotlin.collections.List<expo.modules.filesystem.FileSystemFileEventType>?
      else -> throw IndexOutOfBoundsException(index.toString())
    }
  }

  val descriptor: ClassDescriptor = ClassDescriptor(
    WatchOptions::class.java,
    arrayOf(MediaDispatcher(13, RecordAnnotation::class.java, EmptyArguments.INSTANCE, false)),
    arrayOf(
      PropertyDescriptor(
      "debounce",
      arrayOf(MediaDispatcher(13, FieldAnnotation::class.java, EmptyArguments.INSTANCE, false)),
      Types.LONG,
      0,
      this
    ),
      PropertyDescriptor(
      "events",
      arrayOf(MediaDispatcher(13, FieldAnnotation::class.java, EmptyArguments.INSTANCE, false)),
      Types.genericType(
    kotlin.collections.List::class.java, true, Lists.of(
      Types.ELEMENT
    )
  ),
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
