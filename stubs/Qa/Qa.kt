// Stand-in for the HTTP client library: a client built from a builder (interceptors, cookie jar), call callbacks, responses.
package Qa

import java.io.Closeable
import java.io.IOException
import java.io.InputStream

class C_2(builder: Builder) {
  class Builder {
    @JvmField val c = mutableListOf<Any>()
    @JvmField var i0: Any? = null
  }

  @JvmField val c: List<Any> = builder.c.toList()
  @JvmField val i0: Any? = builder.i0

  fun a() = Builder().also { it.c.addAll(c); it.i0 = i0 }
}

interface i {
  fun Q(call: Ua.i, response: I_2)
  fun R(call: Ua.i, e: IOException)
}

class I_2 @JvmOverloads constructor(@JvmField val Z: Int, @JvmField val g0: K_2?, @JvmField val f0: u_2 = u_2(emptyList()))

// Headers: names keep their order and case; a lookup ignores case and gives the last value.
class u_2(private val pairs: List<Pair<String, String>>) {
  fun size() = pairs.size
  fun g(index: Int) = pairs[index].first
  fun e(name: String): String? = pairs.lastOrNull { it.first.equals(name, true) }?.second
}

class K_2(private val stream: InputStream) : Closeable {
  fun e() = stream
  override fun close() = stream.close()
}

open class G_2

class E_2(@JvmField val source: G_2?, @JvmField val kind: Int, @JvmField val listener: Any?) : G_2()
