// Stand-in for a shrunk multi-role builder (also the messaging service starter) and the wakeful service start.
package com.google.firebase.messaging

class v_2 {
  @JvmField val kind: Int
  @JvmField var X: Any? = null
  @JvmField var y: Any? = null
  @JvmField var Y: Any? = null
  @JvmField var Z: Any? = null

  constructor(kind: Int, unused: Boolean) { this.kind = kind }
  constructor(owner: Any, signature: Any) { kind = 0; X = owner; y = signature }

  /** Whether the app holds the wake-lock permission, read once (as the service starter). */
  fun N(context: android.content.Context): Boolean = (Y as Boolean?) ?: (context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0).also { Y = it }

  companion object {
    private val starter by lazy { v_2(1, false).apply { Z = java.util.ArrayDeque<android.content.Intent>() } }
    /** The shared service starter: its queue of intents [Z] and cached service class name [y]. */
    @JvmStatic fun C(): v_2 = starter
  }
}

/** Starts a service while holding a wake lock (no lock is held here). */
object E_2 {
  @JvmStatic fun c(context: android.content.Context, intent: android.content.Intent): android.content.ComponentName? = context.startService(intent)
  /** Ends a wakeful intent: its wake-lock mark is dropped. */
  @JvmStatic fun b(intent: android.content.Intent) = intent.removeExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent")
}

/** A pending message task: [b] completes it. */
class H_2(@JvmField val b: i6.i)

/** The messaging service: the intents it handled and those it finished. */
open class g_2 {
  @JvmField val handled = ArrayList<android.content.Intent>()
  @JvmField val finished = ArrayList<android.content.Intent>()
  open fun handleIntent(intent: android.content.Intent) { handled.add(intent) }
  fun a(intent: android.content.Intent) { finished.add(intent) }
}

/** Pending token requests by key [b]. */
class i(@JvmField val b: collection.KeyMap = collection.KeyMap())

class G_2
