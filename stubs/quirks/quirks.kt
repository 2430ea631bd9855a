// Stand-in for CameraX's device quirk registry.
package quirks

object QuirkRegistry { @JvmField val DEVICE = Quirks(emptyList()) }

class Quirks(private val all: List<Any>) { fun get(type: Class<*>): Any? = all.firstOrNull { type.isInstance(it) } }
