// Placeholder until the camera screen lands: only the member that GpsCameraModule needs.
package church.apostoliccommunity.accmobile

import android.app.Activity

class GpsCameraActivity : Activity() {
  companion object {
    @JvmStatic @Volatile var active: GpsCameraActivity? = null
  }
}
