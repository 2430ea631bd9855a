/*
 * A function from one arbitrary value to another.
 */
package app.mapping

fun interface Transform { fun apply(value: Any?): Any? }
