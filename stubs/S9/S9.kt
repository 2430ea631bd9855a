// Stand-in for the shrunk Kotlin class-header reader: the header and its string-array visitor.
package S9

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue

class e_2 {
  @JvmField var x: IntArray? = null
  @JvmField var y: String? = null
  @JvmField var data: Array<String>? = null
  @JvmField var strings: Array<String>? = null
}

/** Collects the visited strings and stores them as the header's data (mode 0) or strings (1). */
class d_2(@JvmField val owner: app.delegate.TypedDelegate, @JvmField val mode: Int) : KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor {
  private val values = ArrayList<String>()
  override fun visit(value: Any?) { if (value is String) values.add(value) }
  override fun visitEnum(enumClassId: ClassId, enumEntryName: kotlin.reflect.jvm.internal.impl.name.Name) {}
  override fun visitClassLiteral(value: ClassLiteralValue) {}
  override fun visitAnnotation(classId: ClassId): KotlinJvmBinaryClass.AnnotationArgumentVisitor? = null
  override fun visitEnd() {
    val header = owner.target as e_2
    if (mode == 0) header.data = values.toTypedArray() else header.strings = values.toTypedArray()
  }
}
