// Stand-in for the HTTP client's URL, cookie and cookie-jar types.
package http

import java.net.URI

class Url(@JvmField val url: String) {
  @JvmField val host: String = URI(url).host
  fun toUri(): URI = URI(url)
  override fun toString() = url
}

class WebCookie(
  @JvmField val name: String, @JvmField val value: String, @JvmField val expiresAt: Long, @JvmField val domain: String,
  @JvmField val path: String, @JvmField val secure: Boolean, @JvmField val httpOnly: Boolean,
  @JvmField val persistent: Boolean, @JvmField val hostOnly: Boolean,
) {
  /** The Set-Cookie form; the obsolete RFC 2965 form puts a dot before the domain. */
  fun format(obsolete: Boolean) = buildString {
    append(name).append('=').append(value)
    if (!hostOnly) append("; domain=").append(if (obsolete) ".$domain" else domain)
    append("; path=").append(path)
    if (secure) append("; secure")
    if (httpOnly) append("; httponly")
  }
  override fun equals(other: Any?) = other is WebCookie && other.name == name && other.value == value && other.domain == domain
  override fun hashCode() = name.hashCode()
  override fun toString() = format(false)
}

interface CookieStorage {
  fun saveFromResponse(url: Url, list: List<*>)
  fun loadCookies(url: Url): List<*>
}
