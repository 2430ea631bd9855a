// Stands for SoLoader: keeps its mapping and context; a JVM loads no Android native libraries.
package com.facebook.soloader

import android.content.Context
import java.io.IOException

object SoLoader {
  @JvmField var o: Any? = null
  @JvmStatic var context: Context? = null; private set
  @JvmStatic @Throws(IOException::class) fun init(context: Context, flags: Int) { this.context = context }
}
