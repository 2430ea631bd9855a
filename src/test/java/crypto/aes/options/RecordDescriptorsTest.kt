package crypto.aes.options

import android.app.Application
import app.imagepicker.bridge.ImagePickerAssetDescriptor
import expo.modules.crypto.aes.records.EncryptOptions
import expo.modules.crypto.aes.records.SealedDataConfig
import expo.modules.fetch.NativeRequestInit
import expo.modules.fetch.NativeRequestRedirect
import expo.modules.imagepicker.ImagePickerAsset
import expo.modules.kotlin.types.Either
import expo.modules.kotlin.types.EitherOfThree
import O7.RequestInitDescriptor
import org.junit.Assert.assertEquals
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

  // Sets each value through the accessor that the descriptor holds, then reads it back.
  private fun roundTrip(d: S8.f_2, record: Any, vararg values: Any?) = d.properties.forEachIndexed { n, p ->
    assertEquals(n, p.index)
    when (val a = p.accessor) {
      is S8.i -> { a.`__pika$PropertySet`(record, n, values[n]); assertEquals(values[n], a.`__pika$PropertyGet`(record, n)) }
      is definitions.PropertyAccessor -> { a.`__pika$PropertySet`(record, n, values[n]); assertEquals(values[n], a.`__pika$PropertyGet`(record, n)) }
    }
  }

  @Test fun definitionsFamily() {
    assertEquals(16, SealedDataConfigProperties.`__pika$PropertyGet`(SealedDataConfig(12, 16), 1))
    val d = EncryptOptionsProperties.descriptor
    assertEquals(EncryptOptions::class.java, d.type)
    assertEquals(listOf("nonce", "tagLength", "additionalData"), names(d))
    assertEquals(EitherOfThree::class.java, d.properties[0].type.type)
    assertEquals(3, d.properties[0].type.arguments!!.size)
    assertSame(EncryptOptionsProperties, d.properties[2].accessor)
    roundTrip(d, EncryptOptions(), EitherOfThree<String, ByteArray, Int>(7), null, Either<ByteArray, String>("ad"))
  }

  @Test fun s8Family() {
    val d = RequestInitDescriptor.descriptor
    assertEquals(listOf("credentials", "headers", "method", "redirect"), names(d))
    val headers = d.properties[1].type
    assertEquals(List::class.java, headers.type)
    val pair = headers.arguments!!.single()
    assertEquals(Pair::class.java, pair.type)
    assertEquals(listOf(String::class.java, String::class.java), pair.arguments!!.map { it.type })
    val init = NativeRequestInit()
    roundTrip(d, init, init.credentials, listOf("a" to "b"), "POST", NativeRequestRedirect.MANUAL)
  }

  @Test fun descriptorFamily() {
    val d = ImagePickerAssetDescriptor.assetDescriptor
    assertEquals(ImagePickerAsset::class.java, d.type)
    assertEquals(12, d.properties.size)
    assertEquals("rotation", d.properties[11].name)
    roundTrip(d, ImagePickerAsset(), "id", null, "file:/a.jpg", 4, 3, "a.jpg", 9L, "image/jpeg", null, null, null, 90)
  }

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
