// Stand-in for React Native's pixel conversion.
package units

object PixelConversions { @JvmStatic fun toDip(px: Int): Float = px / android.content.res.Resources.getSystem().displayMetrics.density }
