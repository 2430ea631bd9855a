/*
 * Maps OnMessageEvent's three string properties to indices in classInfo: title is 0, url is 1 and
 * data is 2. The get and set methods dispatch on those same indices, so the metadata and the when
 * branches must change together.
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
import expo.modules.webview.OnMessageEvent

/** Index-based property access and metadata for [OnMessageEvent]. */
object OnMessageEventProperties : PropertyAccessor {
    /**
     * Each PropertyInfo's index is the number its branch below uses, and the array lists them in
     * that order.
     */
    @JvmField
    val classInfo = ClassInfo(OnMessageEvent::class.java, arrayOf(MediaDispatcher(13, RecordMarker::class.java, DescriptorMode.DEFAULT, false)), arrayOf(PropertyInfo("title", arrayOf(MediaDispatcher(13, FieldMarker::class.java, DescriptorMode.DEFAULT, false)), PropertyTypes.STRING, 0, this), PropertyInfo("url", arrayOf(MediaDispatcher(13, FieldMarker::class.java, DescriptorMode.DEFAULT, false)), PropertyTypes.STRING, 1, this), PropertyInfo("data", arrayOf(MediaDispatcher(13, FieldMarker::class.java, DescriptorMode.DEFAULT, false)), PropertyTypes.STRING, 2, this)), arrayOf(MemberSlot(), MemberSlot(), MemberSlot(), MemberSlot(), MemberSlot(), MemberSlot(), MemberSlot()))

    /**
     * The target is cast in each branch, so a target of another type throws before any field is
     * read; an index of 3 or more throws IndexOutOfBoundsException.
     */
    override fun `__pika$PropertyGet`(target: Any?, index: Int): Any? {
        return when (index) {
            0 -> (target as OnMessageEvent).title
            1 -> (target as OnMessageEvent).url
            2 -> (target as OnMessageEvent).data
            else -> throw IndexOutOfBoundsException(index.toString())
        }
    }

    /**
     * Each cast is to non-null String, so a null value throws instead of being stored.
     */
    override fun `__pika$PropertySet`(target: Any?, index: Int, value: Any?) {
        when (index) {
            0 -> (target as OnMessageEvent).title = value as String
            1 -> (target as OnMessageEvent).url = value as String
            2 -> (target as OnMessageEvent).data = value as String
            else -> throw IndexOutOfBoundsException(index.toString())
        }
    }
}
