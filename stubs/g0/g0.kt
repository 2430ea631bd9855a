// Stand-in for the video quirks of this device (none unless a test sets them).
package g0

object a_2 { @JvmField var a = H.H0_2(emptyList()) }
