// Stand-in for Kotlin's charsets.
package Ba

import java.nio.charset.Charset

object a_2 { @JvmField val a: Charset = Charsets.UTF_8 }
