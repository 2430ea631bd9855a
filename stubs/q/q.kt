// Stand-in for a function interface.
package q

interface a_2 { fun apply_2(input: Any?): Any? }
