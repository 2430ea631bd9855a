// Stand-in for the record-descriptor library: plain holders of a record's class, annotations, properties, types and methods.
package S8

class m_2(@JvmField val type: Class<*>, @JvmField val nullable: Boolean, @JvmField val arguments: List<m_2>?, @JvmField val descriptor: Any?)

object p_2 {
  @JvmStatic fun a(type: Class<*>, nullable: Boolean, descriptor: Any?) = m_2(type, nullable, null, descriptor)
  @JvmStatic fun b(type: Class<*>, nullable: Boolean, arguments: List<m_2>) = m_2(type, nullable, arguments, null)
  @JvmField val i = a(String::class.java, false, null)
  @JvmField val k = a(Boolean::class.java, false, null)
  @JvmField val l = a(Boolean::class.javaObjectType, true, null)
}

class h_2(@JvmField val name: String, @JvmField val annotations: Array<out Any>, @JvmField val type: m_2, @JvmField val index: Int, @JvmField val accessor: Any)

class f_2(@JvmField val type: Class<*>, @JvmField val annotations: Array<out Any>, @JvmField val properties: Array<out h_2>, @JvmField val methods: Array<out Any>)
