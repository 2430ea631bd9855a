// Stand-in for a class read through reflection.
package binaryclasses

class BinaryClass(@JvmField val klass: Class<*>)
