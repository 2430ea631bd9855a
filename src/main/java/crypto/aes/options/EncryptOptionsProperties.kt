/*
 * Maps the three EncryptOptions fields nonce, tagLength and additionalData to ids 0, 1 and 2 for
 * the definitions layer. The descriptor, built once, holds each field's name, field marker, type
 * and id, with this object passed as the accessor. `__pika$PropertyGet` and `__pika$PropertySet`
 * then switch on those same ids to read or assign the field on an EncryptOptions. Each of the
 * three setter casts is to a nullable type, so null is stored as is.
 */
package crypto.aes.options

import annotations.AnyDispatcher
import common.Lists
import common.Visibility
import definitions.ClassDefinition
import definitions.PropertyAccessor
import definitions.PropertyDefinition
import definitions.TypeDescriptors
import expo.modules.crypto.aes.records.EncryptOptions
import expo.modules.kotlin.types.Either
import expo.modules.kotlin.types.EitherOfThree
import markers.FieldMarker
import methods.MethodDefinition
import runtime.ModuleContext

public object EncryptOptionsProperties : PropertyAccessor {
    @JvmField
    public val descriptor: ClassDefinition = run {
        val annotations = arrayOf(
            AnyDispatcher(13, ModuleContext::class.java, Visibility.PUBLIC, false)
        )
        // The nonce may hold one of three types, listed as String, ByteArray, Int, and this order
        // must match the EitherOfThree<String, ByteArray, Int> cast in the setter.
        val nonce =
            PropertyDefinition(
                "nonce",
                arrayOf(
                    AnyDispatcher(13, FieldMarker::class.java, Visibility.PUBLIC, false)
                ),
                TypeDescriptors.parameterized(
                    EitherOfThree::class.java,
                    true,
                    Lists.of(
                        TypeDescriptors.STRING,
                        TypeDescriptors.of(ByteArray::class.java, false, null),
                        TypeDescriptors.INT
                    )
                ),
                0,
                this
            )
        // NULLABLE_INT matches the Int? cast in the setter, so tagLength can be left null.
        val tagLength = PropertyDefinition(
            "tagLength",
            arrayOf(
                AnyDispatcher(13, FieldMarker::class.java, Visibility.PUBLIC, false)
            ),
            TypeDescriptors.NULLABLE_INT,
            1,
            this
        )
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
                2,
                this
            )
        // The property array order nonce, tagLength, additionalData mirrors ids 0, 1, 2, and the
        // descriptor carries a single MethodDefinition.
        ClassDefinition(
            EncryptOptions::class.java,
            annotations,
            arrayOf(nonce, tagLength, additionalData),
            arrayOf(MethodDefinition())
        )
    }

    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun `__pika$PropertyGet`(instance: Any?, id: Int): Any? {
        // An id of 3 or more, or a negative id, throws IndexOutOfBoundsException.
        return when (id) {
            0 -> (instance as EncryptOptions).nonce
            1 -> (instance as EncryptOptions).tagLength
            2 -> (instance as EncryptOptions).additionalData
            else -> throw IndexOutOfBoundsException(id.toString())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun `__pika$PropertySet`(instance: Any, id: Int, value: Any?) {
        when (id) {
            // Only the outer EitherOfThree type is checked at runtime, because its type arguments
            // are erased.
            0 -> (instance as EncryptOptions).nonce =
                value as EitherOfThree<String, ByteArray, Int>?

            1 -> (instance as EncryptOptions).tagLength = value as Int?
            2 -> (instance as EncryptOptions).additionalData =
                value as Either<ByteArray, String>?

            else -> throw IndexOutOfBoundsException(id.toString())
        }
    }
}
