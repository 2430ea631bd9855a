// Stand-in for JVM signature helpers of the Kotlin metadata reader.
package jvmsignatures

import binaryclasses.BinaryClass
import classdata.ClassDataEntry

class BinaryClassDeserializer {
  class Components { @JvmField val settings = Any() }
  fun components() = Components()
  fun readClassData(binaryClass: BinaryClass) = ClassDataEntry(binaryClass)
}

object DescriptorMapper : (Any?) -> CharSequence {
  override fun invoke(type: Any?): CharSequence = type.toString().let { if (it.length > 1) "L$it;" else it }
}

class JvmMemberSignature(@JvmField val signature: String) { override fun toString() = signature }
