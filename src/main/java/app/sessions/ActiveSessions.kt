package app.sessions

/** The capture targets whose sessions are open. */
class ActiveSessions { @JvmField val targets = HashSet<app.bridge.CaptureTarget>() }
