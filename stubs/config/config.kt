// Stand-in for a configuration source.
package config

interface ConfigSource
