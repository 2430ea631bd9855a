package app.imaging

import android.net.Uri

/** A captured image as the camera handed it over: where it was saved. */
open class ImageFrame(@JvmField val savedUri: Uri? = null)
