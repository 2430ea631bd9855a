/*
 * A callback that receives a typeface once it has been retrieved.
 */
package app.fonts

import android.graphics.Typeface

fun interface FontCallback { fun onFontRetrieved(typeface: Typeface) }
