// Stand-in for protobuf-lite extension fields.
package protolite

import java.io.ByteArrayOutputStream
import java.util.TreeMap
import protoio.ProtoWriter

/**
 * Only nine types: protobuf's sint, uint, enum, sfixed, float and double field types have no entry
 * here.
 */
enum class WireFieldType(@JvmField val wireType: Int) { INT32(0), INT64(0), BOOL(0), FIXED64(1), STRING(2), BYTES(2), MESSAGE(2), GROUP(3), FIXED32(5) }

class ExtensionField(@JvmField val number: Int, @JvmField val type: WireFieldType, @JvmField val repeated: Boolean)

interface ProtoMessage { fun writeTo(output: ProtoWriter) }

class SortedEntrySet(private val set: Set<Map.Entry<ExtensionField, Any?>>) : AbstractSet<Map.Entry<ExtensionField, Any?>>() {
  override val size get() = set.size
  override fun iterator() = set.iterator()
}

class SortedFields {
  private val map = TreeMap<ExtensionField, Any?>(compareBy { it.number })
  fun put(field: ExtensionField, value: Any?) { map[field] = value }
  fun entrySet() = SortedEntrySet(map.entries)
}

class FieldCollection {
  @JvmField val entries = SortedFields()
  companion object {
    @JvmField val EMPTY = FieldCollection()
    @JvmStatic fun writeValue(output: ProtoWriter, type: WireFieldType, value: Any?) {
      fun le(v: Long, n: Int) = output.writeRaw(ByteArray(n) { (v ushr (8 * it)).toByte() })
      when (type) {
        WireFieldType.BOOL -> output.writeVarint(if (value as Boolean) 1 else 0)
        WireFieldType.INT32, WireFieldType.INT64 -> output.writeVarint((value as Number).toLong())
        WireFieldType.FIXED32 -> le((value as Number).toLong(), 4)
        WireFieldType.FIXED64 -> le((value as Number).toLong(), 8)
        WireFieldType.GROUP -> (value as ProtoMessage).writeTo(output)
        else -> {
          val bytes = when (value) {
            is String -> value.toByteArray()
            is ByteArray -> value
            else -> ByteArrayOutputStream().also { (value as ProtoMessage).writeTo(ProtoWriter(it)) }.toByteArray()
          }
          output.writeVarint(bytes.size.toLong())
          output.writeRaw(bytes)
        }
      }
    }
  }
}

class ExtendableProto { @JvmField val fields = FieldCollection() }
