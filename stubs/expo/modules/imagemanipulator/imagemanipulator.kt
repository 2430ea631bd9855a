// Stand-in for the image manipulator's options.
package expo.modules.imagemanipulator

enum class FlipType { VERTICAL, HORIZONTAL }
class ResizeOptions(val width: Int?, val height: Int?)
