// Stand-in for CameraX's target config options.
package M

object m_2 {
  @JvmField val P: Any = "camerax.core.target.name"
  @JvmField val Q: Any = "camerax.core.target.class"
}

class e_2(message: String?) : Exception(message)
