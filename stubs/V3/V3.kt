// Stand-in for a value type's kind.
package V3

interface e_2 { fun c(): o8.c_2 }
