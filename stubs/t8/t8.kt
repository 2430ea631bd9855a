// Stand-in for the record field marker annotation.
package t8

annotation class a_2

/** A record's values by property name, as JavaScript passes them. */
class d_2(@JvmField val values: Map<String, Any?>)
