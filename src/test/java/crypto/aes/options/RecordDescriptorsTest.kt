/*
 * Builds records of several accessor families from JavaScript-style values and checks their
 * descriptors: property order and names, declared types with generic arguments, and the accessor
 * behind each property. Properties are reached by position through `__pika$PropertyGet` and
 * `__pika$PropertySet`. The last test checks that an out-of-range position fails the same way
 * whatever the target is.
 */
package crypto.aes.options

import android.app.Application
import app.filesystem.bindings.FileInfoProperties
import app.imagepicker.bridge.ImagePickerAssetDescriptor
import expo.modules.crypto.aes.records.EncryptOptions
import expo.modules.crypto.aes.records.SealedDataConfig
import expo.modules.fetch.NativeRequestInit
import expo.modules.filesystem.FileInfo
import expo.modules.imagepicker.ImagePickerAsset
import expo.modules.kotlin.types.EitherOfThree
import expo.modules.webview.ScrollToParam
import webview.bindings.ScrollToParamProperties
import O7.RequestInitDescriptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordDescriptorsTest {
  private fun names(d: S8.f_2) = d.properties.map { it.name }

  /**
   * The pairs become a map, wrapped by t8.d_2, and the Adapter over the descriptor turns it into a
   * record instance.
   */
  private fun build(d: S8.f_2, vararg values: Pair<String, Any?>) = app.imaging.Adapter(d).f(t8.d_2(mapOf(*values)))

  // One record of each accessor family, built from its values as JavaScript passes them.
  @Test fun recordsBuildFromTheirValues() {
    val sealed = build(SealedDataConfigProperties.descriptor, "ivLength" to 16, "tagLength" to 12) as SealedDataConfig
    assertEquals(listOf(16, 12), listOf(sealed.ivLength, sealed.tagLength))
    // md5 is not given and comes back null, and size keeps its Long value.
    val info = build(FileInfoProperties.descriptor, "exists" to true, "uri" to "file:///kas.txt", "size" to 2048L) as FileInfo
    assertEquals(listOf(true, "file:///kas.txt", 2048L, null), listOf(info.exists, info.uri, info.size, info.md5))
    // y is left out and reads 0.0.
    val scroll = build(ScrollToParamProperties.classInfo, "x" to 1.5, "animated" to false) as ScrollToParam
    assertEquals(listOf(1.5, 0.0, false), listOf(scroll.x, scroll.y, scroll.animated))
    // fileSize is passed explicitly as null and stays null, while most of the 12 properties are
    // left out.
    val asset = build(ImagePickerAssetDescriptor.assetDescriptor, "uri" to "file:/a.jpg", "width" to 4, "rotation" to 90, "fileSize" to null) as ImagePickerAsset
    assertEquals(listOf("file:/a.jpg", 4, 90, null), listOf(asset.uri, asset.width, asset.rotation, asset.fileSize))
    val init = build(RequestInitDescriptor.descriptor, "headers" to listOf("a" to "b"), "method" to "POST") as NativeRequestInit
    assertEquals(listOf(listOf("a" to "b"), "POST"), listOf(init.headers, init.method))
    // A null input gives null, not a record.
    assertNull(app.imaging.Adapter(RequestInitDescriptor.descriptor).f(null))
  }

  @Test fun definitionsFamily() {
    // Position 1 reads the second constructor argument, here 16.
    assertEquals(16, SealedDataConfigProperties.`__pika$PropertyGet`(SealedDataConfig(12, 16), 1))
    val d = EncryptOptionsProperties.descriptor
    assertEquals(EncryptOptions::class.java, d.type)
    assertEquals(listOf("nonce", "tagLength", "additionalData"), names(d))
    // The first property, nonce, is declared as EitherOfThree with three type arguments.
    assertEquals(EitherOfThree::class.java, d.properties[0].type.type)
    assertEquals(3, d.properties[0].type.arguments!!.size)
    // Each property's accessor is the EncryptOptionsProperties object itself.
    assertSame(EncryptOptionsProperties, d.properties[2].accessor)
  }

  @Test fun s8Family() {
    val d = RequestInitDescriptor.descriptor
    assertEquals(listOf("credentials", "headers", "method", "redirect"), names(d))
    // headers is declared as List<Pair<String, String>>, checked one generic level at a time.
    val headers = d.properties[1].type
    assertEquals(List::class.java, headers.type)
    val pair = headers.arguments!!.single()
    assertEquals(Pair::class.java, pair.type)
    assertEquals(listOf(String::class.java, String::class.java), pair.arguments!!.map { it.type })
  }

  @Test fun descriptorFamily() {
    val d = ImagePickerAssetDescriptor.assetDescriptor
    assertEquals(ImagePickerAsset::class.java, d.type)
    // There are 12 properties, and rotation is the last one, at position 11.
    assertEquals(12, d.properties.size)
    assertEquals("rotation", d.properties[11].name)
  }

  /**
   * Position 99 throws IndexOutOfBoundsException with the message "99", even with a null, plain
   * Any or String target, so the position is checked before the target is cast.
   */
  @Test fun unknownIndexThrowsBeforeAnyCast() {
    val a: S8.i = RequestInitDescriptor()
    for (e in listOf(
      assertThrows(IndexOutOfBoundsException::class.java) { SealedDataConfigProperties.`__pika$PropertyGet`(null, 99) },
      assertThrows(IndexOutOfBoundsException::class.java) { EncryptOptionsProperties.`__pika$PropertySet`(Any(), 99, 1) },
      assertThrows(IndexOutOfBoundsException::class.java) { a.`__pika$PropertyGet`(null, 99) },
      assertThrows(IndexOutOfBoundsException::class.java) { a.`__pika$PropertySet`("x", 99, null) },
    )) assertEquals("99", e.message)
  }
}
