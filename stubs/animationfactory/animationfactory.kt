// Stand-in for Fresco's animated factory supplier.
package animationfactory

class FactorySupplier(@JvmField val kind: Int, @JvmField val factory: Any?)
