// Stand-in for a progress-reporting response wrapper.
package R7

interface l_2

interface z_2 { fun w(source: Qa.E_2): Qa.G_2 }
