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

// 3A check of a capture result: focus, exposure and white balance have settled.
object U_2 {
  @JvmStatic fun j(r: android.hardware.camera2.TotalCaptureResult?, torchAsFlash: Boolean): Boolean {
    if (r == null) return false
    val af = r.get(android.hardware.camera2.CaptureResult.CONTROL_AF_STATE)
    val ae = r.get(android.hardware.camera2.CaptureResult.CONTROL_AE_STATE)
    val awb = r.get(android.hardware.camera2.CaptureResult.CONTROL_AWB_STATE)
    return (af == null || af in intArrayOf(0, 2, 4, 5)) && (torchAsFlash || ae == null || ae in 2..4) && (awb == null || awb in 2..3)
  }
}

interface E_2 { fun supportsGroup(group: D.c_2): Boolean }
