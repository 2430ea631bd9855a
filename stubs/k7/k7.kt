// Stand-in for the soft keyboard helper.
package k7

import android.view.View

class c_2(@JvmField val view: View)
