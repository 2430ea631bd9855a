// Stand-in for a provider.
package w5

interface b_2 { fun get(): Any? }
