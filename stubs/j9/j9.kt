// Stand-in for a flag set once.
package j9

/** A flag set once. */
class o_2 { @JvmField var x = false }
