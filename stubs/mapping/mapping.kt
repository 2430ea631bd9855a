// Stand-in for a value mapper.
package mapping

fun interface Mapper { fun map(input: Any?): Any? }
