// Stand-in for a component assembled from its parts.
package assembly

class AssemblyPart
class Assembly(@JvmField val parts: List<Any?>) {
  constructor(a: parts.Part, b: parts.Part, c: parts.Part, d: parts.Part, e: AssemblyPart, f: AssemblyPart, g: manipulator.ManipulatorContext) :
    this(listOf(a, b, c, d, e, f, g))
}
