// Stand-in for a CameraX feature group.
package D

data class c_2(@JvmField val features: Set<Any?>)
