// Stand-in for the shrunk bitmap transformation.
package a8

import android.graphics.Bitmap

interface a_2 { fun e(bitmap: Bitmap): Bitmap }
