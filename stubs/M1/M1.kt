// Stand-in for Glide's option key updater.
package M1

import java.security.MessageDigest

interface g_2 { fun n(keyBytes: ByteArray, value: Any, digest: MessageDigest) }
