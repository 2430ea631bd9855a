package app.http

import java.io.Closeable
import java.io.InputStream

class ResponseBody(private val stream: InputStream) { fun source(): InputStream = stream }

// A response whose body is read once; closing it closes the body.
class HttpResponse(@JvmField val body: ResponseBody?) : Closeable {
  override fun close() { body?.source()?.close() }
}
