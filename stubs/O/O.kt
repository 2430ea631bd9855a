// Stand-in for CameraX's device quirks.
package O

class a_2 { companion object { @JvmField val a = H.H0_2(emptyList()) } }
