// Stand-in for CameraX video device quirks.
package androidx.camera.video.internal.compat.quirk

class MediaCodecDefaultDataSpaceQuirk
class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
