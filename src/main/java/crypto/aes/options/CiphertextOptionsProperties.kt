/*
 * Describes the two fields of CiphertextOptions, includeTag and outputFormat, to the definitions
 * layer and reads or writes them by numeric id. The descriptor pairs each field's name, field
 * marker and type with an id and passes this object as the accessor. The ids given to each
 * PropertyDefinition must therefore equal the branches in `__pika$PropertyGet` and
 * `__pika$PropertySet` that handle them.
 */
package crypto.aes.options

import annotations.AnyDispatcher
import common.Visibility
import definitions.ClassDefinition
import definitions.PropertyAccessor
import definitions.PropertyDefinition
import definitions.TypeDescriptors
import expo.modules.crypto.aes.enums.DataFormat
import expo.modules.crypto.aes.records.CiphertextOptions
import markers.FieldMarker
import methods.MethodDefinition
import runtime.ModuleContext

public object CiphertextOptionsProperties : PropertyAccessor {
    @JvmField
    public val descriptor: ClassDefinition = run {
        val annotations = arrayOf(
            AnyDispatcher(13, ModuleContext::class.java, Visibility.PUBLIC, false)
        )
        // Id 0 is the id both when blocks use for includeTag, so changing it here without changing
        // them makes them read or write the wrong field.
        val includeTag = PropertyDefinition(
            "includeTag",
            arrayOf(
                AnyDispatcher(13, FieldMarker::class.java, Visibility.PUBLIC, false)
            ),
            TypeDescriptors.BOOLEAN,
            0,
            this
        )
        val outputFormat = PropertyDefinition(
            "outputFormat",
            arrayOf(
                AnyDispatcher(13, FieldMarker::class.java, Visibility.PUBLIC, false)
            ),
            TypeDescriptors.of(DataFormat::class.java, false, null),
            1,
            this
        )
        // The property array lists includeTag then outputFormat, the same order as their ids 0 and
        // 1.
        ClassDefinition(
            CiphertextOptions::class.java,
            annotations,
            arrayOf(includeTag, outputFormat),
            arrayOf(
                MethodDefinition(), MethodDefinition(), MethodDefinition(),
                MethodDefinition(), MethodDefinition(), MethodDefinition()
            )
        )
    }

    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun `__pika$PropertyGet`(instance: Any?, id: Int): Any? {
        // An unknown id such as 2 throws IndexOutOfBoundsException carrying the id, and an
        // instance that is not a CiphertextOptions, null included, fails the cast.
        return when (id) {
            0 -> (instance as CiphertextOptions).includeTag
            1 -> (instance as CiphertextOptions).outputFormat
            else -> throw IndexOutOfBoundsException(id.toString())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun `__pika$PropertySet`(instance: Any, id: Int, value: Any?) {
        when (id) {
            // includeTag takes a non-null Boolean, so a null value fails the cast instead of being
            // stored.
            0 -> (instance as CiphertextOptions).includeTag = value as Boolean
            1 -> (instance as CiphertextOptions).outputFormat = value as DataFormat
            else -> throw IndexOutOfBoundsException(id.toString())
        }
    }
}
