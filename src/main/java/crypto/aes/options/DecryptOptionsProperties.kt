/*
 * Exposes the output format and the optional additional data of DecryptOptions as id-numbered
 * properties. The descriptor records each field's name, field marker, type and id, with this
 * object as the accessor. The two overridden methods then read or write the field matching that id
 * on a DecryptOptions instance. Ids 0 and 1 must stay the same in the descriptor and in both when
 * blocks.
 */
package crypto.aes.options

import annotations.AnyDispatcher
import common.Lists
import common.Visibility
import definitions.ClassDefinition
import definitions.Definitions
import definitions.PropertyAccessor
import definitions.PropertyDefinition
import definitions.TypeDescriptors
import expo.modules.crypto.aes.enums.DataFormat
import expo.modules.crypto.aes.records.DecryptOptions
import expo.modules.kotlin.types.Either
import markers.FieldMarker
import runtime.ModuleContext

public object DecryptOptionsProperties : PropertyAccessor {
    @JvmField
    public val descriptor: ClassDefinition = run {
        val annotations = arrayOf(
            AnyDispatcher(13, ModuleContext::class.java, Visibility.PUBLIC, false)
        )
        val output = PropertyDefinition(
            "output",
            arrayOf(
                AnyDispatcher(13, FieldMarker::class.java, Visibility.PUBLIC, false)
            ),
            TypeDescriptors.of(DataFormat::class.java, false, null),
            0,
            this
        )
        // The Either type list names ByteArray before String, the same order as the
        // Either<ByteArray, String> cast in the setter.
        val additionalData =
            PropertyDefinition(
                "additionalData",
                arrayOf(
                    AnyDispatcher(13, FieldMarker::class.java, Visibility.PUBLIC, false)
                ),
                TypeDescriptors.parameterized(
                    Either::class.java,
                    true,
                    Lists.of(TypeDescriptors.of(ByteArray::class.java, false, null), TypeDescriptors.STRING)
                ),
                1,
                this
            )
        // This descriptor takes its method list from Definitions.DEFAULT_METHODS, while the other
        // option descriptors here build their own MethodDefinition arrays.
        ClassDefinition(
            DecryptOptions::class.java,
            annotations,
            arrayOf(output, additionalData),
            Definitions.DEFAULT_METHODS
        )
    }

    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun `__pika$PropertyGet`(instance: Any?, id: Int): Any? {
        // Ids outside 0 and 1 throw IndexOutOfBoundsException with the id as the message.
        return when (id) {
            0 -> (instance as DecryptOptions).output
            1 -> (instance as DecryptOptions).additionalData
            else -> throw IndexOutOfBoundsException(id.toString())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun `__pika$PropertySet`(instance: Any, id: Int, value: Any?) {
        when (id) {
            // output takes a non-null DataFormat, so a null value fails the cast.
            0 -> (instance as DecryptOptions).output = value as DataFormat
            // A null value clears additionalData. Type arguments are erased, so this cast checks
            // only that the value is an Either, not its ByteArray and String parts.
            1 -> (instance as DecryptOptions).additionalData =
                value as Either<ByteArray, String>?

            else -> throw IndexOutOfBoundsException(id.toString())
        }
    }
}
