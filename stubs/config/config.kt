// Stand-in for a configuration source, settings and options.
package config

interface ConfigSource

class Settings
class Options
