// Stand-in for the layout nodes an offset applies to, and the URL builder used to redact URLs.
package shared

interface Node
class FixedNode : Node
class OffsetNode(@JvmField val offset: Int, @JvmField val node: Node) : Node
fun interface OffsetSource { fun offset(): Int }

class UrlBuilder(@JvmField val kind: Int) {
  private var url: String? = null
  /** Resolves [link] against [base]; a link that does not resolve throws IllegalArgumentException. */
  fun parse(base: http.Url, link: String) { url = base.toUri().resolve(link).toString() }
  fun build() = http.Url(url!!)
}
