// Stand-in for the app's WebView, which hands web messages to c.
package o7

import android.content.Context
import android.webkit.WebView

abstract class g_2(context: Context) : WebView(context) { abstract fun c(message: String, origin: String) }
