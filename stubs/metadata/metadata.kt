// Stand-in for the descriptor library annotation holder.
package metadata

typealias Field = P.a_2
