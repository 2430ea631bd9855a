// Stand-in for Fresco's image decode options.
package decodeoptions

class DecodeSettings(@JvmField val bitmapConfig: android.graphics.Bitmap.Config = android.graphics.Bitmap.Config.ARGB_8888)
