// Stand-in for the image picker contract's input and results.
package Y7

import android.net.Uri
import expo.modules.imagepicker.ImagePickerOptions
import expo.modules.imagepicker.MediaType
import java.io.Serializable

class e_2(@JvmField val x: ImagePickerOptions) : Serializable

sealed class i

class f_2 private constructor() : i() { companion object { @JvmField val a = f_2() } }

class g_2 private constructor() : i() { companion object { @JvmField val a = g_2() } }

class h_2(@JvmField val a: List<Pair<MediaType?, Uri>>) : i()
class a_2(@JvmField val x: String, @JvmField val y: ImagePickerOptions) : Serializable
