// Stand-in for a result holder (a found class, or the JPEG metadata quirk).
package m3

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk

class m_2 {
  @JvmField val kind: Int
  @JvmField val y: Any?

  constructor(kind: Int, y: Any?) { this.kind = kind; this.y = y }
  constructor(quirks: H.H0_2) : this(14, quirks.d(IncorrectJpegMetadataQuirk::class.java))
}
