/*
 * Gives indexed get and set access to the two properties of ImagePickerResponse: canceled at index
 * 0 and assets at index 1. The companion descriptor maps each name and type to its index and to
 * one shared accessor. The type of assets names ImagePickerAssetDescriptor.assetDescriptor for its
 * element type, which links this descriptor to the asset descriptor.
 */
package app.imagepicker.bridge

import modules.ExpoModule
import properties.ExpoProperty
import expo.modules.imagepicker.ImagePickerAsset
import expo.modules.imagepicker.ImagePickerResponse
import app.media.MediaDispatcher
import reflection.ClassDescriptor
import reflection.EmptyDescriptors
import reflection.PropertyAccessor
import reflection.PropertyDescriptor
import reflection.TypeFactory

class ImagePickerResponseAccessor : PropertyAccessor {
  /**
   * Any index other than 0 or 1 throws IndexOutOfBoundsException with the index as its message.
   */
  override fun `__pika$PropertyGet`(objHolder: Any?, index: Int): Any? {
    return when (index) {
      0 -> (objHolder as ImagePickerResponse).canceled
      // assets is nullable, so a null read means no list is set, which is different from an empty
      // list.
      1 -> (objHolder as ImagePickerResponse).assets
      else -> throw IndexOutOfBoundsException(index.toString())
    }
  }

  override fun `__pika$PropertySet`(objHolder: Any?, index: Int, value: Any?) {
    when (index) {
      0 -> (objHolder as ImagePickerResponse).canceled = value as Boolean
      // This cast checks only for a list and accepts null. Element types are erased, so a list of
      // other objects is accepted here and fails only when an element is used as an
      // ImagePickerAsset.
      1 -> (objHolder as ImagePickerResponse).assets = value as MutableList<ImagePickerAsset>?
      else -> throw IndexOutOfBoundsException(index.toString())
    }
  }

  /**
   * The extras slot here is EmptyDescriptors.extras. The assets entry passes a descriptor as the
   * third argument of TypeFactory.of, where the options descriptor passes null.
   */
  companion object {
    // One accessor instance is shared by every property descriptor of the class.
    @JvmField
    val descriptor = ImagePickerResponseAccessor().let { accessor ->
      ClassDescriptor(
        ImagePickerResponse::class.java,
        arrayOf(MediaDispatcher(
          13,
          ExpoModule::class.java,
          emptyMap<String, Any?>(),
          false
        )),
        arrayOf(
          PropertyDescriptor(
            "canceled",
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
            "assets",
            arrayOf(MediaDispatcher(
              13,
              ExpoProperty::class.java,
              emptyMap<String, Any?>(),
              false
            )),
            TypeFactory.parameterized(MutableList::class.java, true, listOf(TypeFactory.of(ImagePickerAsset::class.java, false, ImagePickerAssetDescriptor.assetDescriptor))),
            1,
            accessor
          )
        ),
        EmptyDescriptors.extras
      )
    }
  }
}
