// Stand-in for disk-cache digest holders and write locks.
package diskcache

import java.security.MessageDigest
import java.util.concurrent.locks.ReentrantLock

class DigestContainer(@JvmField val messageDigest: MessageDigest)

class WriteLock {
  @JvmField val lock = ReentrantLock()
  @JvmField var interestedThreads = 0
}
