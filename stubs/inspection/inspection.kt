// Stand-in for the inspector's frame callback: kind 2 hands frames to the inspector target.
package inspection

class FrameCallback(@JvmField val kind: Int, @JvmField val target: Any?)
