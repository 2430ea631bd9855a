/*
 * Reads and writes the encoding and append properties of WritingOptions by index, 0 and 1. It
 * builds a static descriptor that names each property with the same index and one shared accessor
 * instance. For example, a lookup of "append" yields index 1, which the getter and setter route to
 * the append property.
 */
package app.filesystem.bindings2

import A8.P_2
import expo.modules.filesystem.legacy.EncodingType
import expo.modules.filesystem.legacy.WritingOptions

class WritingOptionsBinding : S8.i {
    override fun `__pika$PropertyGet`(obj: Any?, index: Int): Any? {
        return when(index){ 
            0 -> (obj as WritingOptions).encoding
            1 -> (obj as WritingOptions).append
            else -> throw IndexOutOfBoundsException(index.toString())
        }
        
    }
    override fun `__pika$PropertySet`(obj: Any?, index: Int, value: Any?): Unit {
        when(index){ 
            // Both setters require non-null values, so passing null for encoding or append throws
            // on the cast.
            0 -> (obj as WritingOptions).encoding = value as EncodingType
            1 -> (obj as WritingOptions).append = value as Boolean
            else -> throw IndexOutOfBoundsException(index.toString())
        }
    }
    
    /**
     * The descriptor is created once with the class, and each property entry reuses the binding
     * from let instead of allocating its own.
     */
    companion object {
        // Class annotations, property descriptors sharing one accessor instance, and function slots
        @JvmField
        val descriptor: S8.f_2 = WritingOptionsBinding().let { binding ->
            S8.f_2(
                WritingOptions::class.java,
                arrayOf(P.a_2(13, P_2::class.java, emptyMap<String, Any?>(), false)),
                arrayOf(
                    S8.h_2("encoding", arrayOf(P.a_2(13, t8.a_2::class.java, emptyMap<String, Any?>(), false)), S8.p_2.a(EncodingType::class.java, false, null), 0, binding),
                    S8.h_2("append", arrayOf(P.a_2(13, t8.a_2::class.java, emptyMap<String, Any?>(), false)), S8.p_2.k, 1, binding)
                ),
                arrayOf(o2.d_2(), o2.d_2(), o2.d_2(), o2.d_2(), o2.d_2(), o2.d_2())
            )
        }
    }
}
