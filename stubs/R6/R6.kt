// Stand-in for component qualifiers and version extractors.
package R6

interface e_2 { fun b(context: android.content.Context): String }
data class r_2(val type: Class<*>) { companion object { @JvmStatic fun a(type: Class<*>) = r_2(type) } }
