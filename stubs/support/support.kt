// Stand-in for a held value and object pool.
package support

open class ObjectHolder(@JvmField var value: Any? = null) {
  open fun acquire(): Any? = value
  open fun release(item: Any?): Boolean { value = item; return true }
}
