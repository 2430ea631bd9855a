// Stand-in for a service client and its binder proxy.
package service

import android.os.IBinder

open class ServiceProxy(remote: IBinder, descriptor: String) : binder.BinderProxy(remote, descriptor)
open class ServiceClient(@JvmField val proxy: ServiceProxy) : com.google.android.gms.common.internal.a_2() {
  override fun q(): Any = proxy
}
