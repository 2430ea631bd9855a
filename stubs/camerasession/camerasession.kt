// Stand-in for a capture session's state.
package camerasession

class CaptureSessionState
