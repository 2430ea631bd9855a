// Stand-in for a descriptor member slot.
package members

typealias MemberSlot = o2.d_2
