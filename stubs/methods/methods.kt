// Stand-in for a descriptor method slot.
package methods

typealias MethodDefinition = o2.d_2
