// Stand-in for the shrunk blocking decode result: a latch with a bitmap or an error.
package U7

import android.graphics.Bitmap
import java.util.concurrent.CountDownLatch

class b_2 {
  @JvmField val x = CountDownLatch(1)
  @JvmField var y: Bitmap? = null
  @JvmField var X: Exception? = null
}
