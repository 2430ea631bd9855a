/*
 * Maps indices 0 to 3 onto the md5, cache, headers and sessionType properties of
 * DownloadOptionsLegacy for both reading and writing. A static descriptor lists each property name
 * with the same index and one shared accessor instance. The index order in the getter, the setter
 * and the descriptor must agree, because changing one without the others would read or write the
 * wrong property.
 */
package app.filesystem.bindings2

import A8.P_2
import expo.modules.filesystem.legacy.DownloadOptionsLegacy
import expo.modules.filesystem.legacy.SessionType

class DownloadOptionsBinding : S8.i {
    override fun `__pika$PropertyGet`(obj: Any?, index: Int): Any? {
        return when(index){ 
            0 -> (obj as DownloadOptionsLegacy).md5
            1 -> (obj as DownloadOptionsLegacy).cache
            2 -> (obj as DownloadOptionsLegacy).headers
            3 -> (obj as DownloadOptionsLegacy).sessionType
            else -> throw IndexOutOfBoundsException(index.toString())
        }
        
    }
    /**
     * The headers cast cannot check the map's key and value types at run time, so a map with
     * non-String entries passes here and fails only when an entry is later used as a String.
     */
    @Suppress("UNCHECKED_CAST")
    override fun `__pika$PropertySet`(obj: Any?, index: Int, value: Any?): Unit {
        when(index){ 
            // md5 and sessionType need non-null values, while cache and headers accept null as
            // declared by their nullable casts.
            0 -> (obj as DownloadOptionsLegacy).md5 = value as Boolean
            1 -> (obj as DownloadOptionsLegacy).cache = value as Boolean?
            2 -> (obj as DownloadOptionsLegacy).headers = value as Map<String, String>?
            3 -> (obj as DownloadOptionsLegacy).sessionType = value as SessionType
            else -> throw IndexOutOfBoundsException(index.toString())
        }
    }
    
    companion object {
        // Class annotations, property descriptors sharing one accessor instance, and function slots
        @JvmField
        val descriptor: S8.f_2 = DownloadOptionsBinding().let { binding ->
            S8.f_2(
                DownloadOptionsLegacy::class.java,
                arrayOf(P.a_2(13, P_2::class.java, emptyMap<String, Any?>(), false)),
                arrayOf(
                    S8.h_2("md5", arrayOf(P.a_2(13, t8.a_2::class.java, emptyMap<String, Any?>(), false)), S8.p_2.k, 0, binding),
                    S8.h_2("cache", arrayOf(P.a_2(13, t8.a_2::class.java, emptyMap<String, Any?>(), false)), S8.p_2.l, 1, binding),
                    S8.h_2("headers", arrayOf(P.a_2(13, t8.a_2::class.java, emptyMap<String, Any?>(), false)), S8.p_2.b(Map::class.java, true, listOf<S8.m_2>(S8.p_2.i, S8.p_2.i)), 2, binding),
                    S8.h_2("sessionType", arrayOf(P.a_2(13, t8.a_2::class.java, emptyMap<String, Any?>(), false)), S8.p_2.a(SessionType::class.java, false, null), 3, binding)
                ),
                arrayOf(o2.d_2(), o2.d_2(), o2.d_2(), o2.d_2(), o2.d_2(), o2.d_2(), o2.d_2(), o2.d_2())
            )
        }
    }
}
