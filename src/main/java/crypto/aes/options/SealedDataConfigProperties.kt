/*
 * Gives the definitions layer id-based access to the ivLength (id 0) and tagLength (id 1) fields
 * of SealedDataConfig, both plain Int values. descriptor records the name, field marker, INT type
 * and id for each field and names this object as the accessor. The get and set methods dispatch on
 * those same ids.
 */
package crypto.aes.options

import annotations.AnyDispatcher
import common.Visibility
import definitions.ClassDefinition
import definitions.PropertyAccessor
import definitions.PropertyDefinition
import definitions.TypeDescriptors
import expo.modules.crypto.aes.records.SealedDataConfig
import markers.FieldMarker
import methods.MethodDefinition
import runtime.ModuleContext

public object SealedDataConfigProperties : PropertyAccessor {
    @JvmField
    public val descriptor: ClassDefinition = run {
        val annotations = arrayOf(
            AnyDispatcher(13, ModuleContext::class.java, Visibility.PUBLIC, false)
        )
        val ivLength =
            PropertyDefinition(
                "ivLength",
                arrayOf(
                    AnyDispatcher(13, FieldMarker::class.java, Visibility.PUBLIC, false)
                ),
                TypeDescriptors.INT,
                0,
                this
            )
        // tagLength is typed INT here, not NULLABLE_INT as in EncryptOptions, so it cannot be
        // null.
        val tagLength =
            PropertyDefinition(
                "tagLength",
                arrayOf(
                    AnyDispatcher(13, FieldMarker::class.java, Visibility.PUBLIC, false)
                ),
                TypeDescriptors.INT,
                1,
                this
            )
        ClassDefinition(
            SealedDataConfig::class.java,
            annotations,
            arrayOf(ivLength, tagLength),
            arrayOf(
                MethodDefinition(), MethodDefinition(), MethodDefinition(),
                MethodDefinition(), MethodDefinition(), MethodDefinition()
            )
        )
    }

    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun `__pika$PropertyGet`(instance: Any?, id: Int): Any? {
        // An unknown id throws IndexOutOfBoundsException and an instance that is not a
        // SealedDataConfig fails the cast, so callers must pass ids taken from descriptor.
        return when (id) {
            0 -> (instance as SealedDataConfig).ivLength
            1 -> (instance as SealedDataConfig).tagLength
            else -> throw IndexOutOfBoundsException(id.toString())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun `__pika$PropertySet`(instance: Any, id: Int, value: Any?) {
        when (id) {
            // Both setters cast to non-null Int, so a null value for either id throws rather than
            // clearing the length.
            0 -> (instance as SealedDataConfig).ivLength = value as Int
            1 -> (instance as SealedDataConfig).tagLength = value as Int
            else -> throw IndexOutOfBoundsException(id.toString())
        }
    }
}
