// Stand-in for a supplier.
package i2

interface g_2 { fun get(): Any }
