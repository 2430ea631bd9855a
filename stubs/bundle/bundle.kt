// Stand-in for bundleOf: hands on to Bundle's own puts.
package bundle

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

object Bundles {
  @JvmStatic fun bundleOf(vararg pairs: Pair<String, Any?>) = Bundle().apply {
    // Numbers and booleans go through putSerializable, unlike androidx's bundleOf.
    for ((k, v) in pairs) when (v) {
      null -> putString(k, null)
      is Parcelable -> putParcelable(k, v)
      is String -> putString(k, v)
      is Serializable -> putSerializable(k, v)
      else -> throw IllegalArgumentException("Illegal value type ${v.javaClass.name} for key \"$k\"")
    }
  }
}
