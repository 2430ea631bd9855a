/*
 * Gives index access to OnRenderProcessGoneEvent's url, title and didCrash as 0, 1 and 2. The
 * order differs from OnMessageEventProperties, where title is 0 and url is 1, so an index from one
 * accessor does not name the same property in the other.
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
import expo.modules.webview.OnRenderProcessGoneEvent

/** Index-based property access and metadata for [OnRenderProcessGoneEvent]. */
object OnRenderProcessGoneEventProperties : PropertyAccessor {
    /**
     * didCrash is typed BOOLEAN while the other two are STRING; its index 2 is the branch that
     * returns and stores a Boolean.
     */
    @JvmField
    val classInfo = ClassInfo(OnRenderProcessGoneEvent::class.java, arrayOf(MediaDispatcher(13, RecordMarker::class.java, DescriptorMode.DEFAULT, false)), arrayOf(PropertyInfo("url", arrayOf(MediaDispatcher(13, FieldMarker::class.java, DescriptorMode.DEFAULT, false)), PropertyTypes.STRING, 0, this), PropertyInfo("title", arrayOf(MediaDispatcher(13, FieldMarker::class.java, DescriptorMode.DEFAULT, false)), PropertyTypes.STRING, 1, this), PropertyInfo("didCrash", arrayOf(MediaDispatcher(13, FieldMarker::class.java, DescriptorMode.DEFAULT, false)), PropertyTypes.BOOLEAN, 2, this)), arrayOf(MemberSlot(), MemberSlot(), MemberSlot(), MemberSlot(), MemberSlot(), MemberSlot(), MemberSlot()))

    /**
     * didCrash comes back boxed as a Boolean because the return type is Any?.
     */
    override fun `__pika$PropertyGet`(target: Any?, index: Int): Any? {
        return when (index) {
            0 -> (target as OnRenderProcessGoneEvent).url
            1 -> (target as OnRenderProcessGoneEvent).title
            2 -> (target as OnRenderProcessGoneEvent).didCrash
            else -> throw IndexOutOfBoundsException(index.toString())
        }
    }

    /**
     * The value must already be the String or Boolean that the index expects: for example, writing
     * "true" to index 2 fails the Boolean cast, and null fails every branch.
     */
    override fun `__pika$PropertySet`(target: Any?, index: Int, value: Any?) {
        when (index) {
            0 -> (target as OnRenderProcessGoneEvent).url = value as String
            1 -> (target as OnRenderProcessGoneEvent).title = value as String
            2 -> (target as OnRenderProcessGoneEvent).didCrash = value as Boolean
            else -> throw IndexOutOfBoundsException(index.toString())
        }
    }
}
