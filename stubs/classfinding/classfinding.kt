// Stand-in for the Kotlin class finder entry point.
package classfinding

import app.imagepicker.ImagePickerBridge
import binaryclasses.BinaryClass
import names.ClassIdentifier

object ClassFinders {
  @JvmStatic fun findBinaryClass(finder: ImagePickerBridge, classId: ClassIdentifier, version: V9.f_2): BinaryClass? =
    finder.loadClassMetadata(classId as Y9.b_2, version)?.y as BinaryClass?
}
