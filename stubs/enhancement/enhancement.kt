// Stand-in for predefined Java function signature enhancements.
package enhancement

class TypeQualifierInfo

class FunctionEnhancement(@JvmField val returnInfo: TypeQualifierInfo?, @JvmField val parametersInfo: List<TypeQualifierInfo?>, @JvmField val extras: Any?)

class SignatureRegistry { @JvmField val signatures: MutableMap<String, FunctionEnhancement> = LinkedHashMap() }

class FunctionBuilder(@JvmField val owner: Any, @JvmField val name: String, @JvmField val label: String?) {
  @JvmField val parameters = ArrayList<Pair<String, TypeQualifierInfo?>>()
  @JvmField var returnType: Pair<String, TypeQualifierInfo?> = Pair("V", null)
  @JvmField var extras: Any? = null
  fun parameter(type: String, info: TypeQualifierInfo? = null) { parameters.add(type to info) }
  fun returns(type: String, info: TypeQualifierInfo? = null) { returnType = type to info }
}
