// Stands for a one-argument function and a database step.
package functions

typealias UnaryFunction = kotlin.jvm.functions.Function1<Any?, Any?>
fun interface DatabaseFunction { fun applyTo(obj: Any?): Any? }
