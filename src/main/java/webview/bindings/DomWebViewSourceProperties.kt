/*
 * Exposes the nullable uri of DomWebViewSource to index-based callers: classInfo lists it as
 * property 0, and the get and set methods below switch on that same index.
 */
package webview.bindings

import annotations.FieldMarker
import app.media.MediaDispatcher
import members.MemberSlot
import meta.DescriptorMode
import records.RecordMarker
import reflection.ClassInfo
import reflection.PropertyAccessor
import reflection.PropertyInfo
import reflection.PropertyTypes
import expo.modules.webview.DomWebViewSource

/** Index-based property access and metadata for [DomWebViewSource]. */
object DomWebViewSourceProperties : PropertyAccessor {
    /**
     * JvmField makes classInfo a plain static field; uri's PropertyInfo carries index 0 and this
     * accessor, so the branches below must keep that number.
     */
    @JvmField
    val classInfo = ClassInfo(DomWebViewSource::class.java, arrayOf(MediaDispatcher(13, RecordMarker::class.java, DescriptorMode.DEFAULT, false)), arrayOf(PropertyInfo("uri", arrayOf(MediaDispatcher(13, FieldMarker::class.java, DescriptorMode.DEFAULT, false)), PropertyTypes.NULLABLE_STRING, 0, this)), arrayOf(MemberSlot(), MemberSlot(), MemberSlot(), MemberSlot(), MemberSlot()))

    override fun `__pika$PropertyGet`(target: Any?, index: Int): Any? {
        return when (index) {
            0 -> (target as DomWebViewSource).uri
            else -> throw IndexOutOfBoundsException(index.toString())
        }
    }

    /**
     * Null is accepted for uri because the cast is to String?; any other index, such as 1, throws
     * IndexOutOfBoundsException with the message "1".
     */
    override fun `__pika$PropertySet`(target: Any?, index: Int, value: Any?) {
        when (index) {
            0 -> (target as DomWebViewSource).uri = value as String?
            else -> throw IndexOutOfBoundsException(index.toString())
        }
    }
}
