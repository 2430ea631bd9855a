/*
 * Exposes the fifteen properties of ImagePickerOptions through integer indexes, so that generic
 * code can read and write them without reflecting on each field. The companion's descriptor gives
 * each property a name, a type, an index and the single shared accessor. A caller holding a
 * PropertyDescriptor passes an options object and that index to the get or set method, which picks
 * the field with a when on the index. The index in each descriptor and the branch number in both
 * methods must stay in step, because nothing else links a name to its field.
 */
package app.imagepicker.bridge

import modules.ExpoModule
import properties.ExpoProperty
import expo.modules.imagepicker.CameraType
import expo.modules.imagepicker.CropShape
import expo.modules.imagepicker.DefaultTab
import expo.modules.imagepicker.ImagePickerOptions
import expo.modules.imagepicker.JSMediaTypes
import expo.modules.imagepicker.MediaTypes
import app.media.MediaDispatcher
import extras.ExtraDescriptor
import reflection.ClassDescriptor
import reflection.EmptyDescriptors
import reflection.PropertyAccessor
import reflection.PropertyDescriptor
import reflection.TypeFactory

/**
 * Holds no state, so the one instance inside the descriptor can serve any number of
 * ImagePickerOptions objects.
 */
class ImagePickerOptionsAccessor : PropertyAccessor {
  /**
   * Returns the current value of property index as Any?, so primitive fields come back boxed.
   * objHolder must be an ImagePickerOptions or the cast fails. Any index outside 0 to 14 throws
   * IndexOutOfBoundsException with the index as its message. For example, index 2 yields quality
   * as a boxed Double.
   */
  override fun `__pika$PropertyGet`(objHolder: Any?, index: Int): Any? {
    return when (index) {
      0 -> (objHolder as ImagePickerOptions).allowsEditing
      1 -> (objHolder as ImagePickerOptions).allowsMultipleSelection
      2 -> (objHolder as ImagePickerOptions).quality
      3 -> (objHolder as ImagePickerOptions).selectionLimit
      4 -> (objHolder as ImagePickerOptions).base64
      5 -> (objHolder as ImagePickerOptions).exif
      6 -> (objHolder as ImagePickerOptions).mediaTypes
      7 -> (objHolder as ImagePickerOptions).videoMaxDuration
      // aspect can be null, so a null result here is a real value and not a missing index.
      8 -> (objHolder as ImagePickerOptions).aspect
      9 -> (objHolder as ImagePickerOptions).shape
      10 -> (objHolder as ImagePickerOptions).cameraType
      11 -> (objHolder as ImagePickerOptions).orderedSelection
      12 -> (objHolder as ImagePickerOptions).defaultTab
      13 -> (objHolder as ImagePickerOptions).legacy
      // nativeMediaTypes can be read like any other index, but the setter rejects it, so it is the
      // one get-only entry.
      14 -> (objHolder as ImagePickerOptions).nativeMediaTypes
      else -> throw IndexOutOfBoundsException(index.toString())
    }
  }

  /**
   * Writes value into property index of objHolder after casting value to the field's declared
   * type. A value of the wrong type, or null for a non-nullable field, fails the cast before the
   * assignment runs. Each branch touches one field, so a failed call leaves every field as it was.
   */
  override fun `__pika$PropertySet`(objHolder: Any?, index: Int, value: Any?) {
    when (index) {
      0 -> (objHolder as ImagePickerOptions).allowsEditing = value as Boolean
      1 -> (objHolder as ImagePickerOptions).allowsMultipleSelection = value as Boolean
      // Only a boxed Double passes this cast; an Int such as 1 is not widened to 1.0 and fails.
      2 -> (objHolder as ImagePickerOptions).quality = value as Double
      3 -> (objHolder as ImagePickerOptions).selectionLimit = value as Int
      4 -> (objHolder as ImagePickerOptions).base64 = value as Boolean
      5 -> (objHolder as ImagePickerOptions).exif = value as Boolean
      // The cast checks the runtime array class, so an Array<Any> is rejected even when every
      // element is a JSMediaTypes.
      6 -> (objHolder as ImagePickerOptions).mediaTypes = value as Array<JSMediaTypes>
      7 -> (objHolder as ImagePickerOptions).videoMaxDuration = value as Int
      // aspect is the only nullable target in this setter. The Pair's Int components are erased,
      // so this cast does not check them, and a mismatched pair fails only when its parts are
      // read.
      8 -> (objHolder as ImagePickerOptions).aspect = value as Pair<Int, Int>?
      9 -> (objHolder as ImagePickerOptions).shape = value as CropShape
      10 -> (objHolder as ImagePickerOptions).cameraType = value as CameraType
      11 -> (objHolder as ImagePickerOptions).orderedSelection = value as Boolean
      12 -> (objHolder as ImagePickerOptions).defaultTab = value as DefaultTab
      13 -> (objHolder as ImagePickerOptions).legacy = value as Boolean
      // This throws whatever value is passed, so callers must treat index 14 as read-only.
      14 -> throw UnsupportedOperationException("Property 'nativeMediaTypes' does not have a backing field and cannot be set.")
      else -> throw IndexOutOfBoundsException(index.toString())
    }
  }

  companion object {
    // One accessor instance is shared by every property descriptor of the class.
    @JvmField
    val descriptor = ImagePickerOptionsAccessor().let { accessor ->
      ClassDescriptor(
        ImagePickerOptions::class.java,
        arrayOf(MediaDispatcher(
          13,
          ExpoModule::class.java,
          emptyMap<String, Any?>(),
          false
        )),
        arrayOf(
          PropertyDescriptor(
            "allowsEditing",
            arrayOf(MediaDispatcher(
              13,
              ExpoProperty::class.java,
              emptyMap<String, Any?>(),
              false
            )),
            TypeFactory.BOOLEAN,
            0,
            accessor
          ),
          PropertyDescriptor(
            "allowsMultipleSelection",
            arrayOf(MediaDispatcher(
              13,
              ExpoProperty::class.java,
              emptyMap<String, Any?>(),
              false
            )),
            TypeFactory.BOOLEAN,
            1,
            accessor
          ),
          PropertyDescriptor(
            "quality",
            arrayOf(MediaDispatcher(
              13,
              ExpoProperty::class.java,
              emptyMap<String, Any?>(),
              false
            )),
            TypeFactory.DOUBLE,
            2,
            accessor
          ),
          PropertyDescriptor(
            "selectionLimit",
            arrayOf(MediaDispatcher(
              13,
              ExpoProperty::class.java,
              emptyMap<String, Any?>(),
              false
            )),
            TypeFactory.INT,
            3,
            accessor
          ),
          PropertyDescriptor(
            "base64",
            arrayOf(MediaDispatcher(
              13,
              ExpoProperty::class.java,
              emptyMap<String, Any?>(),
              false
            )),
            TypeFactory.BOOLEAN,
            4,
            accessor
          ),
          PropertyDescriptor(
            "exif",
            arrayOf(MediaDispatcher(
              13,
              ExpoProperty::class.java,
              emptyMap<String, Any?>(),
              false
            )),
            TypeFactory.BOOLEAN,
            5,
            accessor
          ),
          PropertyDescriptor(
            "mediaTypes",
            arrayOf(MediaDispatcher(
              13,
              ExpoProperty::class.java,
              emptyMap<String, Any?>(),
              false
            )),
            TypeFactory.parameterized(Array<Any>::class.java, false, listOf(TypeFactory.of(JSMediaTypes::class.java, false, null))),
            6,
            accessor
          ),
          PropertyDescriptor(
            "videoMaxDuration",
            EmptyDescriptors.annotations,
            TypeFactory.INT,
            7,
            accessor
          ),
          PropertyDescriptor(
            "aspect",
            arrayOf(MediaDispatcher(
              13,
              ExpoProperty::class.java,
              emptyMap<String, Any?>(),
              false
            )),
            TypeFactory.parameterized(Pair::class.java, true, listOf(TypeFactory.INT, TypeFactory.INT)),
            8,
            accessor
          ),
          PropertyDescriptor(
            "shape",
            arrayOf(MediaDispatcher(
              13,
              ExpoProperty::class.java,
              emptyMap<String, Any?>(),
              false
            )),
            TypeFactory.of(CropShape::class.java, false, null),
            9,
            accessor
          ),
          PropertyDescriptor(
            "cameraType",
            arrayOf(MediaDispatcher(
              13,
              ExpoProperty::class.java,
              emptyMap<String, Any?>(),
              false
            )),
            TypeFactory.of(CameraType::class.java, false, null),
            10,
            accessor
          ),
          PropertyDescriptor(
            "orderedSelection",
            arrayOf(MediaDispatcher(
              13,
              ExpoProperty::class.java,
              emptyMap<String, Any?>(),
              false
            )),
            TypeFactory.BOOLEAN,
            11,
            accessor
          ),
          PropertyDescriptor(
            "defaultTab",
            arrayOf(MediaDispatcher(
              13,
              ExpoProperty::class.java,
              emptyMap<String, Any?>(),
              false
            )),
            TypeFactory.of(DefaultTab::class.java, false, null),
            12,
            accessor
          ),
          PropertyDescriptor(
            "legacy",
            arrayOf(MediaDispatcher(
              13,
              ExpoProperty::class.java,
              emptyMap<String, Any?>(),
              false
            )),
            TypeFactory.BOOLEAN,
            13,
            accessor
          ),
          PropertyDescriptor(
            "nativeMediaTypes",
            EmptyDescriptors.annotations,
            TypeFactory.of(MediaTypes::class.java, false, null),
            14,
            accessor
          )
        ),
        arrayOf(ExtraDescriptor(), ExtraDescriptor())
      )
    }
  }
}
