// Stand-in for the image manipulator's transformer types.
package manipulator

import android.graphics.Bitmap

interface BitmapTransformer { fun transform(bitmap: Bitmap): Bitmap }
interface ManipulatorAction
class ManipulatorContext
