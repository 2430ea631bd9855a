// Stand-in for shrunk reflection helpers: class loading and building a record from its values.
package Q7

object k_2 {
  @JvmStatic fun S(loader: ClassLoader, name: String): Class<*>? = try { Class.forName(name, false, loader) } catch (e: ClassNotFoundException) { null }

  // Builds the record from its values: each property present is set through the record's accessor, and a null is refused where the type is not nullable.
  @JvmStatic fun Q(value: t8.d_2, data: S8.f_2): Any {
    val record = data.type.getDeclaredConstructor().newInstance()
    for (p in data.properties) if (p.name in value.values) {
      require(value.values[p.name] != null || p.type.nullable) { "Cannot assign null to the non-nullable property ${p.name}" }
      (p.accessor as S8.i).`__pika$PropertySet`(record, p.index, value.values[p.name])
    }
    return record
  }
}
