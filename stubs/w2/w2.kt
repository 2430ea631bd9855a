// Stand-in for an image pipeline config.
package w2

class c_2
