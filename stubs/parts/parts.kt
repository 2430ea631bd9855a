// Stand-in for an assembly part.
package parts

class Part
