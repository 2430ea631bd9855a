// Stand-in for the shrunk content-info compat interface.
package O0

import android.content.ClipData
import android.view.ContentInfo

interface e_2 {
  fun a(): ClipData
  fun g(): Int
  fun i(): Int
  fun j(): ContentInfo
}
