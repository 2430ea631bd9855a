// Stand-in for a value source.
package K6

interface c_2 { fun f(): Any? }
