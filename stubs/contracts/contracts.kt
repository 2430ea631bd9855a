// Stand-in for an activity-result contract.
package contracts

import android.content.Intent
import java.io.Serializable

interface ActivityContract {
  fun createCropIntent(activity: activity.HostActivity, input: Serializable): Intent
  fun parseCropResult(input: Serializable, resultCode: Int, intent: Intent?): Any
  fun submitResult(input: Serializable, result: Any?)
}
