// Stand-in for the annotation argument mode.
package meta

enum class DescriptorMode { DEFAULT }
