// Stand-in for the file-system picker's input, results and errors.
package P7

import android.net.Uri
import expo.modules.kotlin.exception.CodedException
import java.io.Serializable

enum class a0_2 { FILE, DIRECTORY }

class c0_2(@JvmField val kind: Int) : CodedException("ERR_$kind", "Operation $kind failed", null)

class j(@JvmField val x: Uri?, @JvmField val y: List<String>, @JvmField val X: Boolean, @JvmField val Y: a0_2) : Serializable

sealed class i

class k_2 private constructor() : i() { companion object { @JvmField val a = k_2() } }

class l_2(@JvmField val paths: List<Any?>) : i()
