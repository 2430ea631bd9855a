// Stand-in for a shrunk multi-role builder.
package com.google.firebase.messaging

class v_2 {
  @JvmField val kind: Int
  @JvmField var X: Any? = null
  @JvmField var y: Any? = null
  @JvmField var Y: Any? = null
  @JvmField var Z: Any? = null

  constructor(kind: Int, unused: Boolean) { this.kind = kind }
  constructor(owner: Any, signature: Any) { kind = 0; X = owner; y = signature }

  companion object { @JvmField val e0 = Any() }
}

class G_2
