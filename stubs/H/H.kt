// Stand-in for CameraX's config and quirk types.
package H

interface I0 { fun q(): Y_2 }

interface d1_2 {
  fun v(): u0_2
  fun y(): e1_2
}

open class Y_2

class H0_2(private val quirks: List<Any>) { fun d(type: Class<*>): Any? = quirks.firstOrNull { type.isInstance(it) } }

open class u0_2(@JvmField val options: MutableMap<Any, Any?> = LinkedHashMap()) {
  fun c(option: Any, fallback: Any?): Any? = if (options.containsKey(option)) options[option] else fallback
}

class v0_2 : u0_2() { fun p(option: Any, value: Any?) { options[option] = value } }

interface e1_2 { companion object { @JvmField val I: Any = "camerax.core.useCase.captureType" } }

enum class g1_2 { IMAGE_CAPTURE, PREVIEW, VIDEO_CAPTURE, STREAM_SHARING }

object B0_2 { @JvmStatic fun f(config: u0_2) = u0_2(LinkedHashMap(config.options)) }
