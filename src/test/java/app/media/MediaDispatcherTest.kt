/*
 * Tests MediaDispatcher, whose constructors take different argument shapes and which serves,
 * depending on them, as a grouped pool map, a cache-key hasher, a disk lock pool and decode and
 * encode glue. It also serves as an image-load continuation, a Kotlin metadata name lookup, a
 * signature builder, a protobuf extension writer, a set of small toString builders and camera
 * recording callbacks. Each test builds the variant it needs and checks its outputs, sometimes
 * reaching into the primary and secondary fields to seed state or inspect it. Key is a minimal
 * PoolKey whose toString supplies the names in the map's printed form.
 */
package app.media

import android.graphics.Bitmap
import android.net.Uri
import bitmappool.BitmapStore
import bitmappool.PoolKey
import coroutines.SuspendedCall
import diskcache.WriteLock
import enhancement.FunctionBuilder
import enhancement.SignatureRegistry
import executors.SerialExecutor
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.exception.UnexpectedException
import glideutil.ExceptionCapturingStream
import imageerrors.ImageSourceException
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.concurrent.ExecutionException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import loadkeys.CacheKey
import namestable.NameKind
import namestable.QualifiedNameEntry
import namestable.QualifiedNameList
import namestable.StringList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import protoio.ProtoWriter
import protolite.ExtendableProto
import protolite.ExtensionField
import protolite.WireFieldType
import recording.EncoderSetup
import recording.FallbackRule
import recording.FileRecordingOptions
import recording.RecorderState
import recording.RecordingRecord
import recording.VideoRecorder

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaDispatcherTest {
  data class Key(val name: String) : PoolKey {
    override fun offer() {}
    override fun toString() = name
  }

  /**
   * Runs the block and returns whatever it threw, cast unchecked to T, and fails the test when
   * nothing was thrown. A wrong T only surfaces where the result is used, as a ClassCastException.
   */
  private fun <T> thrown(block: () -> Unit): T {
    try { block() } catch (e: Throwable) { @Suppress("UNCHECKED_CAST") return e as T }
    throw AssertionError("nothing thrown")
  }

  @Test fun groupedPoolMapIsLastInFirstOutAndEvictsTheLeastRecentGroup() {
    val map = MediaDispatcher(1)
    // Two values go under A and one under B. get(A) then returns the most recently added a2, which
    // leaves one A and one B, as the printed counts show.
    map.put(Key("A"), "a1"); map.put(Key("A"), "a2"); map.put(Key("B"), "b1")
    assertEquals("a2", map.get(Key("A")))
    assertEquals("GroupedLinkedMap( {A:1}, {B:1} )", map.toString())
    // B was not touched after its put while get(A) just used A, so the least recent group B gives
    // up b1 first, and the remaining a1 comes next.
    assertEquals("b1", map.removeLast())
    assertEquals("a1", map.removeLast())
    // The emptied B group has been dropped, while the emptied A group is still listed with a count
    // of zero.
    assertEquals("GroupedLinkedMap( {A:0} )", map.toString())
    assertNull(map.get(Key("Z")))
  }

  @Test fun safeKeyIsTheMemoisedSha256AndReleasedLocksGoBackToThePool() {
    var digests = 0
    val key = object : CacheKey { override fun updateDigest(digest: MessageDigest) { digests++; digest.update("key".toByteArray()) } }
    val keys = MediaDispatcher(6)
    // The expected key is the lowercase hex SHA-256 of the bytes the key writes into the digest.
    val expected = MessageDigest.getInstance("SHA-256").digest("key".toByteArray()).joinToString("") { "%02x".format(it) }
    assertEquals(expected, keys.getSafeKey(key))
    assertEquals(expected, keys.getSafeKey(key))
    // The second call must reuse the stored string, so updateDigest ran only once.
    assertEquals(1, digests)

    val locks = MediaDispatcher(5)
    // The lock is held twice by this thread and has two interested threads, so each release undoes
    // one hold.
    val lock = WriteLock().apply { interestedThreads = 2; lock.lock(); lock.lock() }
    @Suppress("UNCHECKED_CAST") (locks.primary as HashMap<String, WriteLock>)["s"] = lock
    // The first release leaves one hold, so this thread still owns the lock.
    locks.release("s")
    assertTrue(lock.lock.isHeldByCurrentThread)
    locks.release("s")
    // The second release fully unlocks, removes the entry from the primary map and hands the lock
    // back to the queue behind secondary.
    assertTrue(!lock.lock.isLocked && (locks.primary as HashMap<*, *>).isEmpty())
    assertSame(lock, ((locks.secondary as app.imagepicker.ImagePickerBridge).target as ArrayDeque<*>).peek())
  }

  @Test fun decodeAndEncodeGlue() {
    val pooled = ArrayList<Bitmap>()
    val store = object : BitmapStore { override fun put(bitmap: Bitmap) { pooled.add(bitmap) } }
    val stream = ExceptionCapturingStream("x".byteInputStream()).apply { exception = IOException("read failed") }
    val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
    // The stream carries a captured read failure, so decode completion is expected to give the
    // bitmap to the store and then throw that IOException.
    val e = thrown<IOException> { MediaDispatcher(0, null, stream, false).onDecodeComplete(store, bitmap) }
    assertEquals("read failed" to listOf(bitmap), e.message to pooled)
    assertEquals(2, MediaDispatcher(0, null, null, false).getEncodeStrategy(null))
  }

  @Test fun imageLoadResultsResumeTheCoroutine() {
    val uri = Uri.parse("file:///a.png")
    val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    // Builds a dispatcher around a SuspendedCall holding the coroutine's continuation, runs the
    // block inside suspendCoroutine and returns the outcome as a Result.
    fun load(block: (MediaDispatcher) -> Unit): Result<Any?> = runBlocking {
      runCatching { suspendCoroutine<Any?> { block(MediaDispatcher(0, SuspendedCall(it), uri, false)) } }
    }
    assertSame(bitmap, load { it.onImageLoaded(bitmap) }.getOrThrow())
    // An ImageSourceException becomes an error naming the uri, whose cause is a coded exception
    // that wraps the underlying IOException.
    val source = load { it.onImageFailed(ImageSourceException("no source", IOException("io"))) }.exceptionOrNull()!!
    assertEquals("Could not load the image: file:///a.png", source.message)
    assertEquals("ERR_UNSPECIFIED_ANDROID_EXCEPTION" to "io", (source.cause as CodedException).code to source.cause!!.cause!!.message)
    // Any other throwable is wrapped as an UnexpectedException under the outer error.
    assertTrue(load { it.onImageFailed(IllegalStateException()) }.exceptionOrNull()!!.cause is UnexpectedException)
    val coded = CodedException("E", "m", null)
    // A CodedException is used unchanged as the cause.
    assertSame(coded, load { it.onImageFailed(coded) }.exceptionOrNull()!!.cause)
  }

  @Test fun kotlinMetadataNamesSignaturesAndExtensions() {
    val strings = StringList(listOf("kotlin", "collections", "Map", "Entry", "local"))
    // Each entry names its parent entry by index and its string by index, with strings 0 kotlin, 1
    // collections, 2 Map, 3 Entry and 4 local, and the root has parent -1.
    val names = QualifiedNameList(listOf(
      QualifiedNameEntry(-1, 0, NameKind.PACKAGE), QualifiedNameEntry(0, 1, NameKind.PACKAGE),
      QualifiedNameEntry(1, 2, NameKind.CLASS), QualifiedNameEntry(2, 3, NameKind.CLASS), QualifiedNameEntry(3, 4, NameKind.LOCAL)))
    val lookup = MediaDispatcher(strings, names)
    // Index 3 walks its parents 3, 2, 1, 0. Package parts are joined with slashes and class parts
    // with a dot, which gives kotlin/collections/Map.Entry.
    assertEquals("kotlin/collections/Map.Entry", lookup.getQualifiedName(3))
    // Only the entry of kind LOCAL counts as a local name.
    assertEquals(listOf(false, true), listOf(lookup.isLocalName(3), lookup.isLocalName(4)))

    val registry = SignatureRegistry()
    // The builder describes Map.get taking an Object and returning an Object, and this is
    // registered as one key made of owner, name and JVM descriptor.
    MediaDispatcher(registry, "java/util/Map").function("get", null) { b -> (b as FunctionBuilder).apply { parameter("java/lang/Object"); returns("java/lang/Object") } }
    assertEquals(setOf("java/util/Map.get(Ljava/lang/Object;)Ljava/lang/Object;"), registry.signatures.keys)

    val proto = ExtendableProto()
    // Fields are inserted as 20, 5, 10, and the writer is expected to emit them in number order
    // and stop at the first one numbered past 12.
    for (n in listOf(20, 5, 10)) proto.fields.entries.put(ExtensionField(n, WireFieldType.INT32, false), n)
    val out = ByteArrayOutputStream()
    val writer = MediaDispatcher(proto)
    writer.writeUntil(12, ProtoWriter(out))
    // Each INT32 field is a tag, the field number shifted left by 3 with wire type 0, followed by
    // its varint value: 40 then 5 for field 5, and 80 then 10 for field 10.
    assertEquals(listOf(5 shl 3, 5, 10 shl 3, 10), out.toByteArray().map { it.toInt() })
    // The next unwritten entry, with value 20, is kept in secondary.
    assertEquals(20, (writer.secondary as Map.Entry<*, *>).value)
  }

  @Test fun smallValueBuilders() {
    val helper = MediaDispatcher("owner")
    helper.add("x", 1); helper.add("y", null)
    // The prefix is the simple class name of the owner object, here String, not the owner's value,
    // and a null value prints as null.
    assertEquals("String{x=1, y=null}", helper.toString())
    assertEquals("QualitySelector{preferredQualities=[HD], fallbackStrategy=HIGHER}", MediaDispatcher(listOf("HD"), FallbackRule.HIGHER).toString())
    val options: FileRecordingOptions = MediaDispatcher(File("v.mp4")).build()
    // A builder given only a file leaves the size limit at 0.
    assertEquals(File("v.mp4") to 0L, options.settings.file to options.settings.fileSizeLimit)
  }

  @Test fun snapshotFailsAndEncoderSetupRetriesUntilTheMaximum() {
    // Snapshot is unsupported here, so the returned future fails and get wraps the cause in an
    // ExecutionException.
    val e = thrown<ExecutionException> { MediaDispatcher(0, null, null, false).snapshot(90, 0).get() }
    assertEquals("Snapshot not supported by external SurfaceProcessor", e.cause!!.message)

    val recorder = VideoRecorder(SerialExecutor { it.run() })
    val pending = RecordingRecord()
    recorder.state = RecorderState.PENDING_RECORDING
    recorder.pendingRecording = pending
    val setup = EncoderSetup(recorder, 1)
    val failure = MediaDispatcher(setup, 27, null)
    // The first failure schedules a retry and keeps the recorder pending. The second failure gives
    // up: the state becomes ERROR, streamId resets to -1 and the pending recording is finalized
    // with 7.
    failure.onFailure(IOException("setup"))
    assertTrue(setup.retryCount == 1 && setup.retryFuture != null && recorder.state == RecorderState.PENDING_RECORDING)
    failure.onFailure(IOException("setup"))
    assertEquals(listOf(RecorderState.ERROR, -1, listOf(pending to 7)), listOf(recorder.state, recorder.streamId, recorder.finalized))
  }

  @Test fun errorPaths() {
    val locks = MediaDispatcher(5)
    @Suppress("UNCHECKED_CAST") (locks.primary as HashMap<String, WriteLock>)["k"] = WriteLock()
    // Releasing a known key whose lock is not held fails with a message giving the key and the
    // interested-thread count.
    assertEquals("Cannot release a lock that is not held, safeKey: k, interestedThreads: 0", thrown<IllegalStateException> { locks.release("k") }.message)
    // An unknown key fails the null check before any lock work is done.
    assertEquals("Argument must not be null", thrown<NullPointerException> { locks.release("none") }.message)
    // An empty quality list with no fallback is rejected at construction.
    assertEquals("No preferred quality and fallback strategy.", thrown<IllegalArgumentException> { MediaDispatcher(emptyList<Any>(), FallbackRule.NONE) }.message)
    val recorder = VideoRecorder(SerialExecutor { it.run() }).apply { state = RecorderState.RECORDING }
    // Setup failures are handled only while a recording is pending, so in RECORDING an
    // AssertionError names the state and the error.
    val error = thrown<AssertionError> { MediaDispatcher(EncoderSetup(recorder, 0), 27, null).onFailure(IOException("x")) }
    assertEquals("Encountered encoder setup error while in unexpected state RECORDING: java.io.IOException: x", error.message)
  }
}
