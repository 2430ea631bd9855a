// Stand-in for React Native's inspector flags.
package com.facebook.react.devsupport

object InspectorFlags { @JvmField var frameRecording = false; @JvmStatic fun getFrameRecordingEnabled() = frameRecording }
