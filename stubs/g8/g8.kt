// Stand-in for the shrunk activity-result contract parts.
package g8

import android.content.Intent
import java.io.Serializable

interface e_2 {
  fun k(context: h.i, serializable: Serializable): Intent
  fun l(serializable: Serializable, resultCode: Int, intent: Intent?): Any
}
interface f_2 { fun m(serializable: Serializable, result: Any?) }
class k_2
