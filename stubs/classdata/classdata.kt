// Stand-in for class data found for a class id.
package classdata

import binaryclasses.BinaryClass
import names.ClassIdentifier

class ClassDataEntry(@JvmField val binaryClass: BinaryClass)

interface ClassDataSource { fun findClassData(classId: ClassIdentifier): ClassDataEntry? }
