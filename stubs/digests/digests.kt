// Stand-in for the pooled SHA-256 digest factory.
package digests

import diskcache.DigestContainer
import java.security.MessageDigest

class DigestFactory : () -> Any { override fun invoke(): Any = DigestContainer(MessageDigest.getInstance("SHA-256")) }
