// Stand-in for a shrunk marker interface.
package W7

interface b_2
