/*
 * Gives a record-descriptor layer named read and write access to the fields of an ImagePickerAsset
 * by integer index. The getter and setter map each index from 0 to 11 to one asset property. The
 * companion builds one RecordDescriptor whose PropertyDescriptors carry those same indices and all
 * share a single accessor instance. A caller finds a property by name in the descriptor, then
 * reads or writes it through the accessor using the stored index. The indices in the descriptor
 * and in both when blocks must stay in step, or a name will reach the wrong field.
 */
package app.imagepicker.bridge

import android.os.Bundle
import annotations.RecordField
import descriptor.DescriptorDefaults
import descriptor.PropertyAccessor
import descriptor.PropertyDescriptor
import descriptor.RecordDescriptor
import descriptor.TypeDescriptors
import expo.modules.imagepicker.ImagePickerAsset
import expo.modules.imagepicker.MediaType
import marker.FieldMarker
import metadata.Field
import scope.Scope

/**
 * Index-based property accessor for [ImagePickerAsset], together with the
 * [RecordDescriptor] that lists its 12 properties in index order.
 */
internal class ImagePickerAssetDescriptor : PropertyAccessor {
    /**
     * Casts obj to ImagePickerAsset in each branch, so an object of another type throws
     * ClassCastException. Any index outside 0 to 11 throws IndexOutOfBoundsException with the
     * index as its message. For example, index 3 returns the asset's width as a boxed Int, and
     * index 9 returns its exif Bundle or null.
     */
    override fun `__pika$PropertyGet`(obj: Any?, index: Int): Any? {
        return when (index) {
            0 -> (obj as ImagePickerAsset).assetId
            1 -> (obj as ImagePickerAsset).type
            2 -> (obj as ImagePickerAsset).uri
            3 -> (obj as ImagePickerAsset).width
            4 -> (obj as ImagePickerAsset).height
            5 -> (obj as ImagePickerAsset).fileName
            6 -> (obj as ImagePickerAsset).fileSize
            7 -> (obj as ImagePickerAsset).mimeType
            8 -> (obj as ImagePickerAsset).base64
            9 -> (obj as ImagePickerAsset).exif
            10 -> (obj as ImagePickerAsset).duration
            11 -> (obj as ImagePickerAsset).rotation
            else -> throw IndexOutOfBoundsException(index.toString())
        }
    }

    /**
     * Each branch casts value to the exact declared type of its property before assigning it.
     * Nullable properties accept null. A value of the wrong boxed type fails the cast: for
     * example, passing an Int 2048 at index 6 fails, because fileSize takes only a Long.
     */
    override fun `__pika$PropertySet`(obj: Any?, index: Int, value: Any?) {
        when (index) {
            // Index order here must match both the getter and the descriptor list: 0 is assetId, 1
            // is type, 2 is uri, and so on.
            0 -> (obj as ImagePickerAsset).assetId = value as String?
            1 -> (obj as ImagePickerAsset).type = value as MediaType?
            2 -> (obj as ImagePickerAsset).uri = value as String
            // width and height are cast to non-null Int, so passing null or a Long here throws
            // instead of assigning. uri at index 2 likewise rejects null.
            3 -> (obj as ImagePickerAsset).width = value as Int
            4 -> (obj as ImagePickerAsset).height = value as Int
            5 -> (obj as ImagePickerAsset).fileName = value as String?
            6 -> (obj as ImagePickerAsset).fileSize = value as Long?
            7 -> (obj as ImagePickerAsset).mimeType = value as String?
            8 -> (obj as ImagePickerAsset).base64 = value as String?
            9 -> (obj as ImagePickerAsset).exif = value as Bundle?
            10 -> (obj as ImagePickerAsset).duration = value as Int?
            11 -> (obj as ImagePickerAsset).rotation = value as Int?
            else -> throw IndexOutOfBoundsException(index.toString())
        }
    }

    /**
     * The companion holds one descriptor, built once when the companion is first initialized and
     * then shared by every user.
     */
    companion object {
        @JvmField
        val assetDescriptor = run {
            // A single accessor instance serves every property.
            val accessor = ImagePickerAssetDescriptor()
            // The arguments are, in order: the record class, the record-level marker field array,
            // the property list in index order, and an empty trailing array. Each
            // PropertyDescriptor gives a name, its field metadata, a type descriptor, its index
            // and the shared accessor. The nullability in each type descriptor mirrors the
            // setter's cast. For example, uri uses nonNullString and width and height use intType,
            // while fileSize uses a nullable boxed Long.
            RecordDescriptor(
                ImagePickerAsset::class.java,
                arrayOf(Field(13, FieldMarker::class.java, Scope.DEFAULT, false)),
                arrayOf(
                    PropertyDescriptor(
                        "assetId",
                        arrayOf(Field(13, RecordField::class.java, Scope.DEFAULT, false)),
                        TypeDescriptors.nullableString,
                        0,
                        accessor,
                    ),
                    PropertyDescriptor(
                        "type",
                        arrayOf(Field(13, RecordField::class.java, Scope.DEFAULT, false)),
                        TypeDescriptors.of(MediaType::class.java, true, null),
                        1,
                        accessor,
                    ),
                    PropertyDescriptor(
                        "uri",
                        arrayOf(Field(13, RecordField::class.java, Scope.DEFAULT, false)),
                        TypeDescriptors.nonNullString,
                        2,
                        accessor,
                    ),
                    PropertyDescriptor(
                        "width",
                        arrayOf(Field(13, RecordField::class.java, Scope.DEFAULT, false)),
                        TypeDescriptors.intType,
                        3,
                        accessor,
                    ),
                    PropertyDescriptor(
                        "height",
                        arrayOf(Field(13, RecordField::class.java, Scope.DEFAULT, false)),
                        TypeDescriptors.intType,
                        4,
                        accessor,
                    ),
                    PropertyDescriptor(
                        "fileName",
                        arrayOf(Field(13, RecordField::class.java, Scope.DEFAULT, false)),
                        TypeDescriptors.nullableString,
                        5,
                        accessor,
                    ),
                    PropertyDescriptor(
                        "fileSize",
                        arrayOf(Field(13, RecordField::class.java, Scope.DEFAULT, false)),
                        TypeDescriptors.of(Long::class.javaObjectType, true, null),
                        6,
                        accessor,
                    ),
                    PropertyDescriptor(
                        "mimeType",
                        arrayOf(Field(13, RecordField::class.java, Scope.DEFAULT, false)),
                        TypeDescriptors.nullableString,
                        7,
                        accessor,
                    ),
                    PropertyDescriptor(
                        "base64",
                        arrayOf(Field(13, RecordField::class.java, Scope.DEFAULT, false)),
                        TypeDescriptors.nullableString,
                        8,
                        accessor,
                    ),
                    PropertyDescriptor(
                        "exif",
                        arrayOf(Field(13, RecordField::class.java, Scope.DEFAULT, false)),
                        TypeDescriptors.of(Bundle::class.java, true, null),
                        9,
                        accessor,
                    ),
                    PropertyDescriptor(
                        "duration",
                        arrayOf(Field(13, RecordField::class.java, Scope.DEFAULT, false)),
                        TypeDescriptors.nullableInt,
                        10,
                        accessor,
                    ),
                    PropertyDescriptor(
                        "rotation",
                        arrayOf(Field(13, RecordField::class.java, Scope.DEFAULT, false)),
                        TypeDescriptors.nullableInt,
                        11,
                        accessor,
                    ),
                ),
                DescriptorDefaults.EMPTY_ARRAY,
            )
        }
    }
}
