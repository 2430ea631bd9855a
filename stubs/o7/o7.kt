// Stand-in for the shrunk web-message listener.
package o7

fun interface g_2 { fun c(message: String, origin: String) }
