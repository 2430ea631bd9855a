// Stand-in for a result holder (a found class, or the JPEG metadata quirk) and a buffered disk cache.
package m3

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk

class m_2 {
  @JvmField val kind: Int
  @JvmField val y: Any?

  constructor(kind: Int, y: Any?) { this.kind = kind; this.y = y }
  constructor(quirks: H.H0_2) : this(14, quirks.d(IncorrectJpegMetadataQuirk::class.java))
}

/** A buffered disk cache: its staging area [g] (the project's image map) and its storage cache [a]; [e] writes an entry to storage. */
class b_2(@JvmField val a: Any, @JvmField val g: app.imaging.Adapter = app.imaging.Adapter(0, HashMap<Any?, Any?>())) {
  @JvmField val written = HashMap<o2.a_2, Any?>()
  fun e(key: o2.a_2, value: t3.i) { written[key] = value }
}
