// Stand-in for the image manipulator's records.
package expo.modules.imagemanipulator

class CropRect(val originX: Double = 0.0, val originY: Double = 0.0, val width: Double = 0.0, val height: Double = 0.0)
