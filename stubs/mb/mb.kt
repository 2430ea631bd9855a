// Stand-in for the boundary interface reflection helper.
package mb

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object b_2 {
  @JvmStatic fun b(type: Class<*>, handler: InvocationHandler?): Any? = handler?.let { Proxy.newProxyInstance(type.classLoader, arrayOf(type), it) }
}
