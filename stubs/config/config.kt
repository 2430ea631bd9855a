// Stand-in for a configuration source, settings, options, the target options and a zoom value.
package config

interface ConfigSource

class Settings
class Options

object TargetOptions {
  @JvmField val TARGET_NAME = core.ConfigOption("camerax.core.target.name")
  @JvmField val TARGET_CLASS = core.ConfigOption("camerax.core.target.class")
}

/** A zoom value for the zoom control. */
open class ZoomValue(ratio: Float) : M.a_2(ratio)
