// Stand-in for the annotation argument scope.
package scope

enum class Scope { DEFAULT }
