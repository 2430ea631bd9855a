// Stand-in for the image manipulator's options and crop rectangle.
package expo.modules.imagemanipulator

enum class FlipType { VERTICAL, HORIZONTAL }
class ResizeOptions(val width: Int?, val height: Int?)
class CropRect(val originX: Double = 0.0, val originY: Double = 0.0, val width: Double = 0.0, val height: Double = 0.0)
