// Stand-in for Glide's encoder, options and key updater.
package M1

import java.io.File
import java.security.MessageDigest

class i

interface b_2 { fun g(data: Any, file: File, options: i): Boolean }

interface g_2 { fun n(keyBytes: ByteArray, value: Any, digest: MessageDigest) }
