// Stand-in for class ids of runtime classes.
package reflectnames

import names.ClassIdentifier

object ClassIds {
  @JvmStatic fun fromClass(klass: Class<*>): ClassIdentifier {
    val pkg = klass.`package`?.name ?: ""
    return Y9.b_2(Y9.c_2(Y9.d_2(pkg)), Y9.c_2(Y9.d_2(klass.name.removePrefix(if (pkg.isEmpty()) "" else "$pkg.").replace('$', '.'))))
  }
}
