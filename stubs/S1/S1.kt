// Stand-in for Glide's model loaders.
package S1

import android.content.res.AssetManager
import android.content.res.Resources

/**
 * s_2 has no members, so these loaders build no load data, unlike Glide's ModelLoader.
 */
interface s_2

interface y_2 { fun a(model: Class<*>, data: Class<*>): s_2 }

interface t_2 {
  fun I0(factory: y_2): s_2
  fun p() {}
}

interface a_2 { fun H(manager: AssetManager, path: String): com.bumptech.glide.load.data.d_2 }

class b_2 : s_2 {
  @JvmField val source: Any
  @JvmField val delegate: Any?

  constructor(assets: AssetManager, kind: Int, factory: a_2) { source = assets; delegate = factory }
  constructor(resources: Resources, uriLoader: s_2) { source = resources; delegate = uriLoader }
}

class B_2(@JvmField val size: Int)

class c_2(@JvmField val kind: Int, @JvmField val cache: B_2) : s_2

class C_2 : s_2 { companion object { @JvmField val b = C_2() } }
class p_2(@JvmField val a: Long)
