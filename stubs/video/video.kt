// Stand-in for CameraX's video capture host and its stream-update callback.
package video

class VideoCaptureHost
typealias StreamUpdateCallback = b0.H_2
