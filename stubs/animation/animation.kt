// Stand-in for an animated image's backend.
package animation

interface AnimatedImage {
  fun getFrameCount(): Int
  fun getLoopCount(): Int
}
class AnimationBackend(@JvmField val image: AnimatedImage)
