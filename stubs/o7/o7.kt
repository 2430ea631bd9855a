// Stand-in for the app's WebView.
package o7

import android.content.Context
import android.webkit.WebView

open class g_2(context: Context) : WebView(context)
