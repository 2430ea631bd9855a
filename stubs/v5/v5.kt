// Stand-in for a transport backend.
package v5

interface f_2
