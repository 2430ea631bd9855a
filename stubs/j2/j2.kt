// Stand-in for the shrunk factory interface.
package j2

interface a_2 { fun create(): Any }
