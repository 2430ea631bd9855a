// Stand-in for the shrunk context-bound helper.
package G0

import android.content.Context

class b_2(@JvmField val a: Context, @JvmField val kind: Int)
