// Stand-in for CameraX's dual-surface processor node: its GL renderer [x] and whether it is released [e0].
package S

open class e_2(@JvmField val x: processing.GlRenderer = processing.GlRenderer()) { @JvmField var e0 = false }
