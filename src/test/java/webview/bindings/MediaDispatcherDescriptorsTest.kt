/*
 * Exercises the reflection and introspection accessor families. Each property is set at its
 * position and read back through its accessor. The tests also cover a read-only position on
 * ImagePickerOptions, the descriptors nested in generic arguments, and the out-of-range error.
 */
package webview.bindings

import android.app.Application
import app.filesystem.bindings.FileInfoProperties
import app.filesystem.bindings.WatchOptionsProperties
import app.imagepicker.bridge.ImagePickerAssetDescriptor
import app.imagepicker.bridge.ImagePickerOptionsAccessor
import app.imagepicker.bridge.ImagePickerResponseAccessor
import app.media.MediaDispatcher
import expo.modules.filesystem.FileInfo
import expo.modules.filesystem.FileSystemFileEventType
import expo.modules.filesystem.WatchOptions
import expo.modules.imagepicker.ImagePickerAsset
import expo.modules.imagepicker.ImagePickerOptions
import expo.modules.imagepicker.JSMediaTypes
import expo.modules.imagepicker.MediaTypes
import expo.modules.webview.ScrollToParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The descriptors whose annotations are held by MediaDispatcher (kind 13).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaDispatcherDescriptorsTest {
  private fun names(d: S8.f_2) = d.properties.map { it.name }

  @Test fun reflectionFamily() {
    val d = ScrollToParamProperties.classInfo
    assertEquals(listOf("x", "y", "animated"), names(d))
    // The first annotation on the ScrollToParam descriptor is a MediaDispatcher of kind 13.
    assertEquals(13, (d.annotations[0] as MediaDispatcher).kind)
    val p = ScrollToParam()
    d.properties.zip(listOf(1.5, 2.5, false)).forEach { (prop, v) ->
      val a = prop.accessor as S8.i
      a.`__pika$PropertySet`(p, prop.index, v)
      assertEquals(v, a.`__pika$PropertyGet`(p, prop.index))
    }
    val options = ImagePickerOptions()
    val a = ImagePickerOptionsAccessor.descriptor.properties[6].accessor as S8.i
    // Position 6 takes an array of JSMediaTypes, and position 14 then reads it back as
    // MediaTypes.VIDEOS. Writing position 14 throws UnsupportedOperationException.
    a.`__pika$PropertySet`(options, 6, arrayOf(JSMediaTypes.VIDEOS))
    assertEquals(MediaTypes.VIDEOS, a.`__pika$PropertyGet`(options, 14))
    assertThrows(UnsupportedOperationException::class.java) { a.`__pika$PropertySet`(options, 14, MediaTypes.ALL) }
    assertThrows(IndexOutOfBoundsException::class.java) { a.`__pika$PropertySet`(null, 99, null) }
    val assets = ImagePickerResponseAccessor.descriptor.properties[1].type.arguments!!.single()
    assertEquals(ImagePickerAsset::class.java, assets.type)
    // The element type of response property 1 holds the very same asset descriptor instance.
    assertSame(ImagePickerAssetDescriptor.assetDescriptor, assets.descriptor)
  }

  @Test fun introspectionFamily() {
    val d = FileInfoProperties.descriptor
    assertEquals(listOf("exists", "uri", "md5", "size", "modificationTime", "creationTime"), names(d))
    val info = FileInfo()
    // md5 and creationTime accept null and read back null.
    d.properties.zip(listOf(true, "file:/a", null, 3L, 4L, null)).forEach { (prop, v) ->
      FileInfoProperties.`__pika$PropertySet`(info, prop.index, v)
      assertEquals(v, FileInfoProperties.`__pika$PropertyGet`(info, prop.index))
    }
    val events = WatchOptionsProperties.descriptor.properties[1].type.arguments!!.single()
    assertEquals(FileSystemFileEventType::class.java, events.type)
    val watch = WatchOptions()
    // Property 1 takes a list of FileSystemFileEventType, and the set value is then visible on
    // watch.events.
    WatchOptionsProperties.`__pika$PropertySet`(watch, 1, listOf(FileSystemFileEventType.DELETED))
    assertEquals(listOf(FileSystemFileEventType.DELETED), watch.events)
    assertThrows(IndexOutOfBoundsException::class.java) { FileInfoProperties.`__pika$PropertyGet`(null, 99) }
  }
}
