// Stand-in for library version components and a config snapshot.
package versions

data class NamedVersion(@JvmField val name: String, @JvmField val version: String)
fun interface VersionExtractor { fun extract(context: android.content.Context): String }
class OptionsSnapshot(@JvmField val config: H.u0_2)
