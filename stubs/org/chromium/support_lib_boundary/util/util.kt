// Stand-in for the WebView boundary reflection helper: wraps a handler in a proxy of the class.
package org.chromium.support_lib_boundary.util

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object BoundaryInterfaceReflectionUtil {
  @JvmStatic fun <T> castToSuppLibClass(cls: Class<T>, handler: InvocationHandler?): T =
    cls.cast(handler?.let { Proxy.newProxyInstance(cls.classLoader, arrayOf(cls), it) })
}
