// Stand-in for the Kotlin class header reader.
package S9

class c_2(@JvmField val owner: Any, @JvmField val kind: Int) : R9.m_2

enum class a_2(@JvmField val id: Int) {
  UNKNOWN(0), CLASS(1), FILE_FACADE(2), SYNTHETIC_CLASS(3), MULTIFILE_CLASS(4), MULTIFILE_CLASS_PART(5);

  companion object { @JvmField val X: Map<Int, a_2> = entries.associateBy { it.id } }
}

class e_2 {
  @JvmField var f0: a_2? = null
  @JvmField var x: IntArray? = null
  @JvmField var y: String? = null
  @JvmField var X = 0
  @JvmField var data: Array<String>? = null
  @JvmField var strings: Array<String>? = null
}

/** Collects the visited strings and stores them as the header's data (mode 0) or strings (1). */
class d_2(@JvmField val owner: app.delegate.TypedDelegate, @JvmField val mode: Int) :
  kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor {
  private val values = ArrayList<String>()
  override fun visit(value: Any?) { if (value is String) values.add(value) }
  override fun visitEnum(enumClassId: kotlin.reflect.jvm.internal.impl.name.ClassId, enumEntryName: kotlin.reflect.jvm.internal.impl.name.Name) {}
  override fun visitClassLiteral(value: kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue) {}
  override fun visitAnnotation(classId: kotlin.reflect.jvm.internal.impl.name.ClassId) = null
  override fun visitEnd() {
    val header = owner.target as e_2
    if (mode == 0) header.data = values.toTypedArray() else header.strings = values.toTypedArray()
  }
}
