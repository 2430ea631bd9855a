// Stand-in for Glide's keys, options and encoders.
package loadkeys

import java.io.File
import java.security.MessageDigest

interface CacheKey { fun updateDigest(digest: MessageDigest) }

class LoadOptions

interface ResultEncoder {
  fun encode(resource: Any, file: File, options: LoadOptions?): Boolean
  fun getEncodeStrategy(options: LoadOptions?): Int
}
