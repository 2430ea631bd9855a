package app.network

import app.requests.HttpRequest
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlin.concurrent.thread

// One call of a request on a client: enqueue opens it on a background thread and reports the response or the failure.
class HttpCall(@JvmField val client: Qa.C_2?, @JvmField val request: HttpRequest, @JvmField val forWebSocket: Boolean) : Ua.i() {
  @Volatile private var connection: URLConnection? = null

  fun enqueue(callback: Qa.i) {
    thread(isDaemon = true) {
      try {
        val conn = URL(request.url).openConnection().also { connection = it }
        if (k0) throw IOException("Canceled")
        val code = (conn as? HttpURLConnection)?.responseCode ?: 200
        callback.Q(this, Qa.I_2(code, Qa.K_2(conn.getInputStream())))
      } catch (e: IOException) {
        callback.R(this, e)
      }
    }
  }

  override fun cancel() {
    k0 = true
    (connection as? HttpURLConnection)?.disconnect()
  }
}
