/*
 * Packs many small, unrelated behaviours into one class. Each constructor stores a `kind` number
 * and a `target` object, and most methods cast `target` to the type they need, so a method called
 * on an instance built for another purpose fails with ClassCastException. The behaviours are: a
 * cold flow that runs a stored block; a big-endian reader over a ByteBuffer (`o`, `h`, `n`,
 * `skip`) whose reads all advance the same buffer position; a WebView message listener that turns
 * support-library boundary objects into a `WebMessage`; camera intent building and result parsing
 * for image picking; bitmap flipping; ContentInfo accessors; annotation argument visitors; and
 * latch-based or task-based result completion.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.delegate

import D1.g_2
import D1.h_2
import D1.n_2
import Qa.I_2
import S1.C_2
import S1.s_2
import S1.t_2
import S1.y_2
import android.app.Activity
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.Image
import android.net.Uri
import android.provider.MediaStore
import android.view.Choreographer
import android.view.ContentInfo
import android.webkit.WebView
import androidx.datastore.core.DataStore
import app.bridge.MultiTypeAdapter
import app.imagepicker.WebMessage
import expo.modules.imagemanipulator.FlipType
import expo.modules.imagepicker.CameraType
import expo.modules.imagepicker.ImagePickerOptions
import expo.modules.imagepicker.MediaType
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import z9.L_2

/**
 * Shared implementation of several small interfaces; [kind] selects which behaviour
 * an instance provides and [target] holds the object it works on.
 */
class TypedDelegate :
  WebMessageListenerBoundaryInterface,
  Flow<Any?>,
  L.a_2,
  O0.e_2,
  j2.a_2,
  Qa.i,
  L_2,
  t_2,
  KotlinJvmBinaryClass.AnnotationArgumentVisitor,
  a8.a_2,
  V1.h_2,
  W7.b_2,
  g8.f_2,
  DataStore<Any?>,
  g8.e_2 {

  /**
   * Only `toString` reads this directly; every other method relies on `target` already holding the
   * matching type.
   */
  @JvmField
  val kind: Int

  /**
   * Assigned by the constructors; its runtime type must match whichever interface method callers
   * use.
   */
  @JvmField
  var target: Any?

  constructor(kind: Int, target: Any?) {
    this.kind = kind
    this.target = target
  }

  override fun visitAnnotation(name: Name?, classId: ClassId): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
    return null
  }

  override fun visitClassLiteral(name: Name?, classLiteralValue: ClassLiteralValue) {
  }

  /**
   * Valid only for instances built from a block (kind 6). `SafeCollector` checks that emissions
   * stay in the collecting coroutine's context. The `finally` releases the intercepted
   * continuation even when the block throws.
   */
  override suspend fun collect(collector: FlowCollector<Any?>) {
    val safeCollector = SafeCollector(collector, coroutineContext)
    try {
      (target as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
    } finally {
      safeCollector.releaseIntercepted()
    }
  }

  override fun I0(factory: y_2): s_2 {
    return S1.b_2(target as Resources, C_2.b)
  }

  /**
   * "data" and "filePartClassNames" get a visitor built with 0, and "strings" gets one built with
   * 1. Any other name returns null, so that array is not visited.
   */
  override fun visitArray(name: Name?): KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor? {
    val identifier = name?.asString()
    if ("data" != identifier && "filePartClassNames" != identifier) {
      if ("strings" == identifier) {
        return S9.d_2(this, 1)
      }
      return null
    }
    return S9.d_2(this, 0)
  }

  /**
   * The success path resumes unconditionally, while `R` below resumes with a failure only when
   * `x()` is false.
   */
  override fun Q(call: Ua.i, response: I_2) {
    (target as Da.h_2<Any?>).resumeWith(Result.success(response))
  }

  override fun R(call: Ua.i, e: IOException) {
    val continuation = target as Da.h_2<Any?>
    if (!continuation.x()) {
      continuation.resumeWith(Result.failure(e))
    }
  }

  override fun a(): ClipData {
    return (target as ContentInfo).clip
  }

  override fun apply(input: Any?): N6.a_2 {
    return L.k_2.e((target as q.a_2).apply_2(input))
  }

  /**
   * Wraps the cause in ExecutionException, stores it in `X`, then counts down the same latch that
   * `f` uses. Once the latch reaches zero, any further call to `b` or `f` throws instead of
   * overwriting the stored outcome.
   */
  override fun b(e: Exception) {
    val result = target as U7.b_2
    val error = ExecutionException(e)
    val latch = result.x
    if (latch.count == 0L) {
      throw RuntimeException("Result has already been set!")
    }
    result.X = error
    latch.countDown()
  }

  override suspend fun updateData(transform: suspend (t: Any?) -> Any?): Any? {
    return (target as DataStore<Any?>).updateData(Y0.c_2(transform, null, 0) as suspend (Any?) -> Any?)
  }

  override fun create(): Any {
    val dependencies = target as D0.d_2
    return O1.i(dependencies.c as O1.l_2, dependencies.d as g8.k_2)
  }

  /**
   * HORIZONTAL scales x by -1, so the leftmost column ends up rightmost; VERTICAL does the same
   * for rows. `createBitmap` shifts the mirrored result back into a width by height bitmap, and
   * `true` enables filtering.
   */
  override fun e(bitmap: Bitmap): Bitmap {
    val width = bitmap.width
    val height = bitmap.height
    val matrix = Matrix()
    when (target as FlipType) {
      FlipType.VERTICAL -> matrix.postScale(1.0f, -1.0f)
      FlipType.HORIZONTAL -> matrix.postScale(-1.0f, 1.0f)
      else -> throw NoWhenBranchMatchedException()
    }
    return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
  }

  override fun f(bitmap: Bitmap) {
    val result = target as U7.b_2
    val latch = result.x
    if (latch.count == 0L) {
      throw RuntimeException("Result has already been set!")
    }
    result.y = bitmap
    latch.countDown()
  }

  override fun g(): Int {
    return (target as ContentInfo).source
  }

  override val data: Flow<Any?>
    get() = (target as DataStore<Any?>).data

  override fun getSupportedFeatures(): Array<String> {
    return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
  }

  @Throws(V1.g_2::class)
  override fun h(): Int {
    // Kotlin evaluates the left `o()` first, so it supplies the high byte: 0x12 then 0x34 gives
    // 0x1234 = 4660. If only one byte remains, that byte is consumed before the second read
    // throws.
    return (o().toInt() shl 8) or o().toInt()
  }

  override fun i(): Int {
    return (target as ContentInfo).flags
  }

  override fun j(): ContentInfo {
    return target as ContentInfo
  }

  /**
   * The intent action comes from the requested media types, and the output URI is parsed from
   * `input.x`. A video action also gets the duration limit.
   */
  override fun k(context: h.i, serializable: Serializable): Intent {
    val input = serializable as Y7.a_2
    val options: ImagePickerOptions = input.y
    val intent = Intent(options.nativeMediaTypes.toCameraIntentAction())
      .putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(input.x))
    if (options.nativeMediaTypes.toCameraIntentAction() == MediaStore.ACTION_VIDEO_CAPTURE) {
      intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, options.videoMaxDuration)
    }
    // Several extra names are set together for each lens choice, so front and back always send
    // matching values across all three.
    if (options.cameraType == CameraType.FRONT) {
      intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
      intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
      intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
      return intent
    }
    intent.putExtra("android.intent.extras.LENS_FACING_BACK", 1)
    intent.putExtra("android.intent.extras.CAMERA_FACING", 0)
    intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", false)
    return intent
  }

  /**
   * A cancelled result returns `Y7.f_2.a` without touching the URI. Otherwise the media type of
   * the same output URI is read through the content resolver, and the type is paired with the URI.
   */
  override fun l(serializable: Serializable, resultCode: Int, intent: Intent?): Any {
    val input = serializable as Y7.a_2
    if (resultCode == Activity.RESULT_CANCELED) {
      return Y7.f_2.a
    }
    val uri = Uri.parse(input.x)!!
    // Throws IllegalArgumentException when the app context is unavailable; a null media type at
    // the next step throws a NullPointerException through `!!`.
    val context: Context = (target as r8.a_2).appContext.b.f()
      ?: throw IllegalArgumentException("React Application Context is null")
    val contentResolver: ContentResolver = context.contentResolver
    val type: MediaType = com.bumptech.glide.f_2.I(contentResolver, uri)!!
    return Y7.h_2(I2.a_2.n(Pair(type, uri)))
  }

  override fun m(serializable: Serializable, result: Any?) {
    val input = serializable as Y7.e_2
    X7.l_2.b(target as X7.l_2, result as Y7.i, input.x)
  }

  /**
   * Copies at most the remaining bytes and returns -1 once nothing can be copied. With 3 bytes
   * left and `byteCount` 10, it copies 3 and returns 3, and the next call returns -1. A
   * `byteCount` of 0 also returns -1.
   */
  override fun n(buffer: ByteArray, byteCount: Int): Int {
    val byteBuffer = target as ByteBuffer
    val count = Math.min(byteCount, byteBuffer.remaining())
    if (count == 0) {
      return -1
    }
    byteBuffer.get(buffer, 0, count)
    return count
  }

  @Throws(V1.g_2::class)
  override fun o(): Short {
    val byteBuffer = target as ByteBuffer
    if (byteBuffer.remaining() < 1) {
      throw V1.g_2()
    }
    // Masking with 0xff makes the byte unsigned, so 0xFF yields 255 rather than -1. Fewer than one
    // remaining byte throws V1.g_2.
    return (byteBuffer.get().toInt() and 0xff).toShort()
  }

  override fun onPostMessage(
    view: WebView,
    message: InvocationHandler,
    sourceOrigin: Uri,
    isMainFrame: Boolean,
    replyProxy: InvocationHandler,
  ) {
    val webMessage = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
      WebMessageBoundaryInterface::class.java, message,
    )
    val ports = webMessage.ports
    val portsCompat = arrayOfNulls<MultiTypeAdapter>(ports.size)
    for (i in ports.indices) {
      val port = ports[i]
      val portCompat = MultiTypeAdapter(1, false)
      portCompat.target = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
        WebMessagePortBoundaryInterface::class.java, port,
      )
      portsCompat[i] = portCompat
    }
    val messageCompat: WebMessage?
    if (n_2.a.b()) {
      val messagePayload = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
        WebMessagePayloadBoundaryInterface::class.java,
        webMessage.messagePayload,
      )
      val type = messagePayload.type
      if (type != 0) {
        if (type != 1) {
          messageCompat = null
        } else {
          val arrayBuffer = messagePayload.asArrayBuffer
          // Only the message type is recorded; the buffer contents are not kept.
          val arrayBufferMessage = WebMessage()
          Objects.requireNonNull(arrayBuffer)
          arrayBufferMessage.data = null
          arrayBufferMessage.type = 1
          messageCompat = arrayBufferMessage
        }
      } else {
        messageCompat = WebMessage(messagePayload.asString)
      }
    } else {
      messageCompat = WebMessage(webMessage.data)
    }
    // A null message, from an unknown payload type, is dropped without reaching the listener.
    if (messageCompat != null) {
      val replyProxyBoundaryInterface: IsomorphicObjectBoundaryInterface =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(
          JsReplyProxyBoundaryInterface::class.java, replyProxy,
        )
      val jsReplyProxy = replyProxyBoundaryInterface.getOrCreatePeer(
        g_2(0, replyProxyBoundaryInterface),
      ) as h_2
      val listener = (target as a3.c_2).y as o7.g_2
      val messageType = messageCompat.type
      // Only string messages are delivered. An array-buffer message (type 1) reaches this check
      // and throws IllegalStateException naming "ArrayBuffer" as expected and "String" as
      // received.
      if (messageType != 0) {
        throw IllegalStateException(
          "Wrong data accessor type detected. " +
            (if (messageType != 0) (if (messageType != 1) "Unknown" else "ArrayBuffer") else "String") +
            " expected, but got " + "String",
        )
      }
      // The listener is taken from the `y` field of `target` and receives the text along with the
      // sender's origin as a string.
      listener.c(messageCompat.data as String, sourceOrigin.toString())
    }
  }

  override fun visitEnd() {
  }

  /**
   * These read the plane of an `android.media.Image`: `pixelStride` is the byte distance between
   * adjacent pixels in a row, and `rowStride` is the distance between rows.
   */
  fun getBuffer(): ByteBuffer {
    return (target as Image.Plane).buffer
  }

  fun getPixelStride(): Int {
    return (target as Image.Plane).pixelStride
  }

  fun getRowStride(): Int {
    return (target as Image.Plane).rowStride
  }

  override fun skip(total: Long): Long {
    val byteBuffer = target as ByteBuffer
    // Clamps to the remaining bytes: with 5 left and `total` 8, it moves 5 and returns 5.
    val count = Math.min(byteBuffer.remaining().toLong(), total).toInt()
    (byteBuffer as Buffer).position(byteBuffer.position() + count)
    return count.toLong()
  }

  override fun visitEnum(name: Name?, enumClassId: ClassId, enumEntryName: Name) {
  }

  /**
   * Only kinds 11 and 17 have custom text; kind 17 prints the delegate followed by the key set of
   * the map read from it.
   */
  override fun toString(): String {
    return when (kind) {
      11 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
      17 -> {
        val delegate = target as M9.r_2
        "$delegate: " + (W5.a_2.n(delegate.h0, M9.r_2.l0[0]) as Map<*, *>).keys
      }
      else -> super.toString()
    }
  }

  fun cancel() {
    // Succeeds only when `i()` returns true; otherwise throws.
    if (!(target as H4.g_2).i()) {
      throw IllegalStateException("Cannot cancel a completed task.")
    }
  }

  fun setException(e: Exception) {
    val task = target as H4.g_2
    // Under the task's lock, an unfinished task (`b` false) is marked finished and gets the
    // exception stored. Waiting threads are woken and `h()` runs. A second call finds `b` true and
    // throws after leaving the lock.
    synchronized(task.a) {
      if (!task.b) {
        task.b = true
        task.e = e
        (task.a as Object).notifyAll()
        task.h()
        return
      }
    }
    throw IllegalStateException("Cannot set the error on a completed task.")
  }

  override fun visit(name: Name?, value: Any?) {
    val visitor = target as S9.e_2
    val identifier = name?.asString()
    if ("version" == identifier) {
      // A "version" value is kept only when it is an IntArray. "multifileClassName" is stored when
      // it is a String and cleared to null for any other value.
      if (value is IntArray) {
        visitor.x = value
        return
      }
    } else if ("multifileClassName" == identifier) {
      visitor.y = if (value is String) value else null
    }
  }

  fun setResult(result: Any?) {
    // Throws when `j(result)` returns false.
    if (!(target as H4.g_2).j(result)) {
      throw IllegalStateException("Cannot set the result of a completed task.")
    }
  }

  constructor(kind: Int, flag: Boolean) {
    this.kind = kind
    // Leaves `target` null, so only methods that do not read `target` can be used on this
    // instance.
    this.target = null
  }

  constructor(component: J6.h_2) {
    kind = 8
    // The providers are built in dependency order: the second one takes the first, and the fourth
    // takes the second and third. Each is wrapped by `K6.b_2.a` before it is passed on.
    val module = k7.c_2(component)
    val baseProvider = K6.b_2.a(J6.e_2(module, 1))
    val dependentProvider = K6.b_2.a(B3.a_2(module, 16, baseProvider))
    val secondProvider = K6.b_2.a(J6.e_2(module, 0))
    val combinedProvider = K6.b_2.a(J5.m_2(dependentProvider, secondProvider, module, 5))
    target = K6.b_2.a(MultiTypeAdapter(7, combinedProvider))
  }

  constructor(flipType: FlipType) {
    kind = 25
    target = flipType
  }

  constructor(kind: Int) {
    this.kind = kind
    // Kind 18 gets an `S1.p_2` built with 500, kind 29 gets the main-thread-independent
    // Choreographer of the calling thread, and every other kind gets a new `H4.g_2`.
    target = when (kind) {
      18 -> S1.p_2(500L)
      29 -> Choreographer.getInstance()
      else -> H4.g_2()
    }
  }

  constructor(context: Context) {
    kind = 15
    target = G0.b_2(context, 1)
  }

  constructor(block: suspend FlowCollector<Any?>.() -> Unit) {
    kind = 6
    target = block
  }

  constructor(threadFactory: Ra.a_2) {
    kind = 22
    // Has zero core threads, no practical thread cap and a 60-second idle timeout. The
    // SynchronousQueue hands each task straight to an idle thread or starts a new one.
    target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
  }

  constructor(info: ContentInfo) {
    kind = 11
    target = info
  }

  constructor(buffer: ByteBuffer) {
    kind = 24
    target = buffer
    // Sets big-endian order on the caller's own buffer, which changes that buffer's order for
    // every other holder as well.
    buffer.order(ByteOrder.BIG_ENDIAN)
  }
}
