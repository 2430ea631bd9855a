// Stand-in for activity-result contracts.
package g8

import android.content.Intent
import java.io.Serializable

interface e_2 {
  fun k(context: h.i, input: Serializable): Intent
  fun l(input: Serializable, resultCode: Int, intent: Intent?): Any
}

interface f_2 { fun m(input: Serializable, output: Any?) }
class k_2
