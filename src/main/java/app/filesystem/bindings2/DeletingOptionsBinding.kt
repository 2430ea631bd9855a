/*
 * Gives index-based read and write access to the single idempotent property of DeletingOptions. It
 * also builds one static descriptor that pairs that property name with index 0 and with a shared
 * instance of this accessor, so the getter and setter below must keep the descriptor's numbering.
 */
package app.filesystem.bindings2

import A8.P_2
import expo.modules.filesystem.legacy.DeletingOptions

class DeletingOptionsBinding : S8.i {
    override fun `__pika$PropertyGet`(obj: Any?, index: Int): Any? {
        return when(index){ 
            0 -> (obj as DeletingOptions).idempotent
            else -> throw IndexOutOfBoundsException(index.toString())
        }
        
    }
    override fun `__pika$PropertySet`(obj: Any?, index: Int, value: Any?): Unit {
        when(index){ 
            // value must be a non-null Boolean: null or any other type throws on the cast instead
            // of changing the flag.
            0 -> (obj as DeletingOptions).idempotent = value as Boolean
            else -> throw IndexOutOfBoundsException(index.toString())
        }
    }
    
    companion object {
        // Class annotations, property descriptors sharing one accessor instance, and function slots
        @JvmField
        val descriptor: S8.f_2 = DeletingOptionsBinding().let { binding ->
            S8.f_2(
                DeletingOptions::class.java,
                arrayOf(P.a_2(13, P_2::class.java, emptyMap<String, Any?>(), false)),
                arrayOf(
                    S8.h_2("idempotent", arrayOf(P.a_2(13, t8.a_2::class.java, emptyMap<String, Any?>(), false)), S8.p_2.k, 0, binding)
                ),
                arrayOf(o2.d_2(), o2.d_2(), o2.d_2(), o2.d_2(), o2.d_2())
            )
        }
    }
}
