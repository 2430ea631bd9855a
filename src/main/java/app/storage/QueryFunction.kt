/*
 * A function from one arbitrary value to another.
 */
package app.storage

fun interface QueryFunction { fun apply(value: Any?): Any? }
