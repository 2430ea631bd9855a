// Stand-in for activity-result contracts.
package g8

import android.content.Intent
import java.io.Serializable

interface e_2 {
  fun k(context: h.i, input: Serializable): Intent
  fun l(input: Serializable, resultCode: Int, intent: Intent?): Any
}

interface f_2 { fun m(input: Serializable, output: Any?) }
class k_2 { @JvmField val written = ArrayList<Pair<Any?, Map.Entry<*, *>>>(); fun w(output: R.o_2, entry: Map.Entry<*, *>) { written.add(output to entry) } }
