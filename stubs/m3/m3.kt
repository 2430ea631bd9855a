// Stand-in for a result holder (a found class, or the JPEG metadata quirk) and a buffered disk cache.
package m3

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk

class m_2 {
  @JvmField val kind: Int
  @JvmField val y: Any?

  constructor(kind: Int, y: Any?) { this.kind = kind; this.y = y }
  constructor(quirks: H.H0_2) : this(14, quirks.d(IncorrectJpegMetadataQuirk::class.java))
}

/** The staging area of a buffered disk cache: entries not yet written. */
class StagingArea {
  @JvmField val entries = HashMap<o2.a_2, Any?>()
  fun u(key: o2.a_2) = synchronized(entries) { entries.remove(key) }
}

/** A buffered disk cache: its staging area [g] and its storage cache [a]. */
class b_2(@JvmField val a: Any, @JvmField val g: StagingArea = StagingArea())
