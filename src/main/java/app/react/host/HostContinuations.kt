package app.react.host

import H4.a_2
import H4.g_2
import com.facebook.react.runtime.ReactHostImpl

/** After a pending destroy, reloads the host for [reason]. */
class HostReasonContinuation(@JvmField val host: ReactHostImpl, @JvmField val reason: String, @JvmField val kind: Int) : a_2 {
  override fun a(task: g_2): Any? = host.g(reason)
}

/** Hands the finished task's value on, or rethrows its error. */
class TaskContinuation(@JvmField val kind: Int) : a_2 {
  override fun a(task: g_2): Any? = task.e?.let { throw it } ?: task.d
}

/** Reports a failed reload to the host; a good one passes its value on. */
class HostContinuation(@JvmField val host: ReactHostImpl, @JvmField val kind: Int) : a_2 {
  override fun a(task: g_2): Any? = task.e?.let { host.h(it); null } ?: task.d
}
