/*
 * Reads and writes ScrollToParam's x, y and animated by index 0, 1 and 2, with classInfo typing
 * the first two as DOUBLE and the last as BOOLEAN.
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
import expo.modules.webview.ScrollToParam

/** Index-based property access and metadata for [ScrollToParam]. */
object ScrollToParamProperties : PropertyAccessor {
    /**
     * The PropertyInfo indices here must stay equal to the when branches below, or a lookup of x
     * would read y.
     */
    @JvmField
    val classInfo = ClassInfo(ScrollToParam::class.java, arrayOf(MediaDispatcher(13, RecordMarker::class.java, DescriptorMode.DEFAULT, false)), arrayOf(PropertyInfo("x", arrayOf(MediaDispatcher(13, FieldMarker::class.java, DescriptorMode.DEFAULT, false)), PropertyTypes.DOUBLE, 0, this), PropertyInfo("y", arrayOf(MediaDispatcher(13, FieldMarker::class.java, DescriptorMode.DEFAULT, false)), PropertyTypes.DOUBLE, 1, this), PropertyInfo("animated", arrayOf(MediaDispatcher(13, FieldMarker::class.java, DescriptorMode.DEFAULT, false)), PropertyTypes.BOOLEAN, 2, this)), arrayOf(MemberSlot(), MemberSlot(), MemberSlot(), MemberSlot(), MemberSlot(), MemberSlot(), MemberSlot()))

    /**
     * x and y are returned as boxed Double values and animated as a boxed Boolean.
     */
    override fun `__pika$PropertyGet`(target: Any?, index: Int): Any? {
        return when (index) {
            0 -> (target as ScrollToParam).x
            1 -> (target as ScrollToParam).y
            2 -> (target as ScrollToParam).animated
            else -> throw IndexOutOfBoundsException(index.toString())
        }
    }

    /**
     * The casts convert nothing: an Int such as 5 passed for x fails the Double cast, so callers
     * must pass 5.0; null also fails every branch.
     */
    override fun `__pika$PropertySet`(target: Any?, index: Int, value: Any?) {
        when (index) {
            0 -> (target as ScrollToParam).x = value as Double
            1 -> (target as ScrollToParam).y = value as Double
            2 -> (target as ScrollToParam).animated = value as Boolean
            else -> throw IndexOutOfBoundsException(index.toString())
        }
    }
}
