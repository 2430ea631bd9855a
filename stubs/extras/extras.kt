// Stand-in for a descriptor extra slot.
package extras

typealias ExtraDescriptor = o2.d_2
