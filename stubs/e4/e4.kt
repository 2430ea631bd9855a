// Stand-in for a map supplier.
package e4

interface a_2 { fun a(): Map<*, *> }
