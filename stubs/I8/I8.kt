// Stand-in for the encoder config builder.
package I8

import i0.c_2 as EncoderConfig

/**
 * A null required field throws NullPointerException, not AutoValue's IllegalStateException.
 */
class i {
  @JvmField var Y: String? = null
  @JvmField var x: Int? = null
  @JvmField var y: Any? = null
  @JvmField var X: Any? = null
  @JvmField var Z: Int? = null
  @JvmField var e0: i0.d_2? = null
  @JvmField var f0: Int? = null
  @JvmField var g0: Int? = null
  @JvmField var h0: Int? = null
  @JvmField var i0: Int? = null
  fun c() = EncoderConfig(Y!!, x!!, y, X, Z!!, e0!!, f0!!, g0!!, h0!!, this.i0!!)
}
